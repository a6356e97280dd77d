// Stand-in for the reflection runtime's declaration visitor.
package loaders;

import declarations.CallableDeclaration;
import descriptors.AnnotationArgs;
import descriptors.AnnotationNode;
import descriptors.ClassNode;
import descriptors.ConstructorNode;
import descriptors.EnumEntryNode;
import descriptors.FunctionNode;
import descriptors.PackageNode;
import descriptors.PropertyNode;
import descriptors.TypeAliasNode;
import descriptors.TypeNode;
import descriptors.TypeParamNode;
import descriptors.ValueParamNode;

public interface ModuleListener {
    Object resolveAnnotation(AnnotationNode node, Object arg);
    Object delegateFunction(FunctionNode node, Object arg);
    Object resolveClass(ClassNode node, Object arg);
    Object resolveConstructor(ConstructorNode node, Object arg);
    Object resolveVariant(TypeNode node, Object arg);
    Object resolveTypeAlias(Object node, AnnotationArgs arg);
    Object resolveValueParam(ValueParamNode node, Object arg);
    Object resolveEnumEntry(EnumEntryNode node, Object arg);
    Object resolveTypeParam(TypeParamNode node, Object arg);
    Object resolveTypeAliasNode(TypeAliasNode node, Object arg);
    Object createPropertyInstance(PropertyNode node, Object data);
    Object resolvePackage(PackageNode node, Object arg);
    Object visitTypeParameter(CallableDeclaration node, Object arg);
}
