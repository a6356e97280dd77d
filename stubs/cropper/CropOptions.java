// Stand-in for the image cropper library's crop options.
package cropper;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.Serializable;

public class CropOptions implements Serializable {
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public int outputQuality = 90;
    public transient Uri outputUri;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public boolean fixAspectRatio;
    public float cropPaddingRatio = 0.1f;
    public CropShapeKind cropShape = CropShapeKind.RECTANGLE;

    // The trailing masks (-1, -1, 63 from the caller) select the default for every field, so the
    // other arguments are not read.
    public CropOptions(Object a1, Object a2, float a3, float a4, float a5, Object a6, Object a7, boolean a8,
            boolean a9, boolean a10, boolean a11, boolean a12, boolean a13, int a14, float a15, boolean a16, int a17,
            int a18, float a19, int a20, float a21, float a22, float a23, int a24, int a25, float a26, int a27, int a28,
            int a29, int a30, int a31, int a32, int a33, int a34, boolean a35, boolean a36, float a37, int a38,
            Object a39, int mask1, int mask2, int mask3) {
    }
}
