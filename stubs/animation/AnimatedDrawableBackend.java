// Stand-in for the animation library's drawable backend.
package animation;

import android.graphics.Rect;

import animresult.AnimationRequest;
import imagecache.FrameCacheConfig;

public class AnimatedDrawableBackend {
    public final FrameCacheConfig config;
    public final AnimationRequest request;
    public final Rect displayBounds;
    public final boolean flag;

    public AnimatedDrawableBackend(FrameCacheConfig config, AnimationRequest request, Rect displayBounds, boolean flag) {
        this.config = config;
        this.request = request;
        this.displayBounds = displayBounds;
        this.flag = flag;
    }
}
