// Stand-in for the image library's static (non-animated) image.
package images;

import android.graphics.drawable.Drawable;

public class StaticImage extends DrawableImage {
    private final Drawable drawable;

    public StaticImage(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
