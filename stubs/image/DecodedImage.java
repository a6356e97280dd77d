// Stand-in for the image library's decoded animated image.
package image;

import com.facebook.animated.gif.GifImage;
import decode.DecodeOptions;

public class DecodedImage {
    public final Object sourceInfo;
    public final GifImage image;
    public final DecodeOptions options;

    public DecodedImage(Object sourceInfo, GifImage image, DecodeOptions options) {
        this.sourceInfo = sourceInfo;
        this.image = image;
        this.options = options;
    }
}
