// Stand-in for the reflection runtime's class descriptor.
package declarations;

import types.TypeConstructor;

public interface ClassDescriptor extends ClassifierDescriptor {
    TypeConstructor getTypeConstructor();
}
