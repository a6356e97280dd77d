// Stand-in for the animated image library's builder of decoded animated images.
package animated;

import callback.IndexedCallback;
import com.facebook.animated.gif.GifImage;
import decode.DecodeOptions;
import image.DecodedImage;

public class AnimatedImageBuilder {
    /** The GIF decoder in use; null when GIF decoding is not available. */
    public static Object decoder = GifImage.class;

    public final IndexedCallback callback;
    public final Object a;
    public final boolean k;

    public AnimatedImageBuilder(IndexedCallback callback, Object a, boolean k) {
        this.callback = callback;
        this.a = a;
        this.k = k;
    }

    public static DecodedImage create(Object sourceInfo, DecodeOptions options, GifImage image) {
        return new DecodedImage(sourceInfo, image, options);
    }
}
