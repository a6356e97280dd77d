// Stand-in for the image library's drawable factory.
package drawables;

import android.graphics.drawable.Drawable;

import images.DecodedImage;

public interface ImageDrawableFactory {
    boolean supports(DecodedImage image);

    Drawable createDrawable(DecodedImage image);
}
