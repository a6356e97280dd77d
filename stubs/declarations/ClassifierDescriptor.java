// Stand-in for the reflection runtime's classifier descriptor.
package declarations;

public interface ClassifierDescriptor {
    ClassifierDescriptor getOriginal();
}
