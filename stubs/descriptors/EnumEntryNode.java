// Stand-in for the reflection runtime's descriptor of an enum entry.
package descriptors;

public class EnumEntryNode {
}
