// Stand-in for the reflection runtime's mutable property with no receiver.
package properties;

import descriptors.PropertyNode;

public class LazyJavaProperty {
    public final DescriptorResolver container;
    public final PropertyNode descriptor;

    public LazyJavaProperty(DescriptorResolver container, PropertyNode descriptor) {
        this.container = container;
        this.descriptor = descriptor;
    }
}
