// Stand-in for the image library's bitmap pool.
package pools;

public interface BitmapSource {
    Object get(int minBytes);

    void releaseBitmap(Object bitmap);
}
