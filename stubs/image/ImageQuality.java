// Stand-in for the image library's quality info (passed through only).
package image;

public class ImageQuality {
}
