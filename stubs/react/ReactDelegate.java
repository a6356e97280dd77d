// Stand-in for the image manipulator's bitmap action.
package react;

import android.graphics.Bitmap;

public interface ReactDelegate {
    Bitmap cropBitmap(Bitmap bitmap);
}
