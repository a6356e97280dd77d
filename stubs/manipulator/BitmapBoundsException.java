// Stand-in for the image manipulator's out-of-bounds crop error.
package manipulator;

public class BitmapBoundsException extends RuntimeException {
    public BitmapBoundsException(int kind) {
        super("crop rectangle exceeds bitmap bounds");
    }
}
