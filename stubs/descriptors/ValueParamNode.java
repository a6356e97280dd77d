// Stand-in for the reflection runtime's descriptor of a value parameter.
package descriptors;

public class ValueParamNode {
}
