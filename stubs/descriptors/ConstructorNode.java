// Stand-in for the reflection runtime's descriptor of a constructor.
package descriptors;

public class ConstructorNode {
}
