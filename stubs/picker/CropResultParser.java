// Stand-in for the image picker's crop result reader.
package picker;

import android.content.Intent;

import cropper.CropResult;

public final class CropResultParser {
    public static CropResult readResult(Intent data) {
        return data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT", CropResult.class);
    }
}
