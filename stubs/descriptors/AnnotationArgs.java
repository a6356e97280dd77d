// Stand-in for the reflection runtime's descriptor of annotation arguments.
package descriptors;

public class AnnotationArgs {
}
