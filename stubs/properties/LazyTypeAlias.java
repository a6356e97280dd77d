// Stand-in for the reflection runtime's lazily resolved declaration.
package properties;

import declarations.CallableDeclaration;

public class LazyTypeAlias {
    public final DescriptorResolver container;
    public final CallableDeclaration declaration;

    public LazyTypeAlias(DescriptorResolver container, CallableDeclaration declaration) {
        this.container = container;
        this.declaration = declaration;
    }
}
