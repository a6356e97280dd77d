// Stand-in for the image cropper's crop screen (a plain class, not an Activity).
package com.canhub.cropper;

import android.net.Uri;

public class CropImageActivity {
    public Uri t;
    public CropImageView v;
    public boolean canceled;

    /** Cancels the crop: no image is kept. */
    public void k() {
        t = null;
        canceled = true;
    }
}
