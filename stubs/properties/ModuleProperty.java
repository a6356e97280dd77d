// Stand-in for the reflection runtime's mutable property with one receiver.
package properties;

import descriptors.PropertyNode;

public class ModuleProperty {
    public final DescriptorResolver container;
    public final PropertyNode descriptor;

    public ModuleProperty(DescriptorResolver container, PropertyNode descriptor) {
        this.container = container;
        this.descriptor = descriptor;
    }
}
