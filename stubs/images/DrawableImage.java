// Stand-in for the image library's image backed by a drawable.
package images;

import android.graphics.drawable.Drawable;

public abstract class DrawableImage implements DecodedImage {
    public abstract Drawable getDrawable();
}
