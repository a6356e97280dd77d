// Stand-in for the reflection runtime's type constructor.
package types;

import declarations.ClassifierDescriptor;

import java.util.Collection;

public interface TypeConstructor {
    Collection<KotlinType> getSupertypes();

    ClassifierDescriptor getDeclarationDescriptor();
}
