// Stand-in for the image cache's value-size calculator.
package imagecache;

public interface ImageSizeCalculator {
    int indexOfDescriptor(Object value);
}
