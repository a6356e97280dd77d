// Stand-in for the image picker's crop activity contract.
package picker;

import android.content.Intent;

import delegate.ActivityLauncher;

import java.io.Serializable;

public interface ImagePickerCallback {
    Intent createCropIntent(ActivityLauncher launcher, Serializable input);

    Object parseCropResult(Serializable input, int resultCode, Intent data);
}
