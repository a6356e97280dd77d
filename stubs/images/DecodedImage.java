// Stand-in for the image library's decoded image.
package images;

public interface DecodedImage {
}
