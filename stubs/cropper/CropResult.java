// Stand-in for the image cropper library's activity result.
package cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class CropResult implements Parcelable {
    public final Uri uri;

    public CropResult(Uri uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels only the Uri; the cropper's result also carries other fields.
        Uri.writeToParcel(dest, uri);
    }

    public static final Creator<CropResult> CREATOR = new Creator<>() {
        public CropResult createFromParcel(Parcel in) { return new CropResult(Uri.CREATOR.createFromParcel(in)); }
        public CropResult[] newArray(int size) { return new CropResult[size]; }
    };
}
