// Stand-in for the animation library's frame listener.
package frames;

import android.graphics.Bitmap;

import rendering.FrameSource;

public interface FrameListener {
    void onFrame(FrameSource source, Bitmap bitmap);

    void onReset();
}
