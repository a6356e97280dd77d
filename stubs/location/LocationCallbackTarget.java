// Stand-in for the location module's result receiver.
package location;

import com.google.android.gms.location.LocationResult;

public interface LocationCallbackTarget {
    void deliverResult(LocationResult result);
}
