// Stand-in for the image library's decode options.
package decode;

import android.graphics.Bitmap;

public class DecodeOptions {
    public Bitmap.Config bitmapConfig;
}
