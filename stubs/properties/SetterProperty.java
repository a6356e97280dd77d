// Stand-in for the reflection runtime's read-only property with two receivers.
package properties;

import descriptors.PropertyNode;

public class SetterProperty {
    public final DescriptorResolver container;
    public final PropertyNode descriptor;

    public SetterProperty(DescriptorResolver container, PropertyNode descriptor) {
        this.container = container;
        this.descriptor = descriptor;
    }
}
