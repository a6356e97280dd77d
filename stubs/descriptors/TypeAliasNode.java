// Stand-in for the reflection runtime's descriptor of a type alias.
package descriptors;

public class TypeAliasNode {
}
