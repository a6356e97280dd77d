// Stand-in for the image picker's crop request.
package crop;

import android.graphics.Bitmap;

import java.io.File;
import java.io.Serializable;

public class CropRequest implements Serializable {
    public File outputFile;
    public String sourceUri;
    public Bitmap.CompressFormat compressFormat;
    public CropRequestOptions options;
}
