// Stand-in for the reflection runtime's read-only property with no receiver.
package properties;

import descriptors.PropertyNode;

public class FieldProperty {
    public final DescriptorResolver container;
    public final PropertyNode descriptor;

    public FieldProperty(DescriptorResolver container, PropertyNode descriptor) {
        this.container = container;
        this.descriptor = descriptor;
    }
}
