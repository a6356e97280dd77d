// Stand-in for the reflection runtime's supertype neighbour source.
package declarations;

public interface ClassifierDescriptorSource {
    Iterable collectSupertypes(Object module);
}
