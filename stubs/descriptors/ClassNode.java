// Stand-in for the reflection runtime's descriptor of a class declaration.
package descriptors;

public class ClassNode {
}
