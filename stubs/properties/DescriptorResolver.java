// Stand-in for the reflection runtime's declaration container.
package properties;

public class DescriptorResolver {
}
