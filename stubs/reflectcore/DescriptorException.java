// Stand-in for the reflection runtime's descriptor error.
package reflectcore;

public class DescriptorException extends RuntimeException {
    public DescriptorException(String message, int kind) {
        super(message);
    }
}
