// Stand-in for the reflection runtime's read-only property with one receiver.
package properties;

import descriptors.PropertyNode;

public class GetterProperty {
    public final DescriptorResolver container;
    public final PropertyNode descriptor;

    public GetterProperty(DescriptorResolver container, PropertyNode descriptor) {
        this.container = container;
        this.descriptor = descriptor;
    }
}
