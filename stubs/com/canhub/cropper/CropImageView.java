// Stand-in for the image cropper's crop view (a plain class, not a View).
package com.canhub.cropper;

import android.net.Uri;

public class CropImageView {
    public Uri imageUri;
    public int loads;

    public void setImageUriAsync(Uri uri) {
        imageUri = uri;
        loads++;
    }
}
