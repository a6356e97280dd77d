// Stand-in for the reflection runtime's descriptor of a type parameter.
package descriptors;

public class TypeParamNode {
}
