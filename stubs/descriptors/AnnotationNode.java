// Stand-in for the reflection runtime's descriptor of an annotation.
package descriptors;

public class AnnotationNode {
}
