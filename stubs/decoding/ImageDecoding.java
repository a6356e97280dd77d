// Stand-in for the image library's decoder interface.
package decoding;

import decode.DecodeOptions;
import image.DecodedImage;
import image.EncodedFrame;
import image.ImageQuality;

public interface ImageDecoding {
    DecodedImage decode(EncodedFrame frame, int length, ImageQuality quality, DecodeOptions options);
}
