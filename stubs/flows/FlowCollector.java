// Stand-in for the coroutine flow collector of a single bitmap.
package flows;

import android.graphics.Bitmap;

public interface FlowCollector {
    void setResultBitmap(Bitmap result);
}
