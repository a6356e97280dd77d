// Stand-in for the input library's handler of rich content committed by the IME.
package handlers;

import android.os.Bundle;
import input.ContentInfoWrapper;

public interface ImageHandler {
    boolean commitContent(ContentInfoWrapper content, int flags, Bundle opts);
}
