// Stand-in for the reflection runtime's mutable property with two receivers.
package properties;

import descriptors.PropertyNode;

public class ExtensionProperty {
    public final DescriptorResolver container;
    public final PropertyNode descriptor;

    public ExtensionProperty(DescriptorResolver container, PropertyNode descriptor) {
        this.container = container;
        this.descriptor = descriptor;
    }
}
