// Stand-in for the animation library's backend factory.
package animation;

import android.graphics.Rect;

import animresult.AnimationRequest;

public interface AnimatedImageListener {
    AnimatedDrawableBackend createAnimationBackend(AnimationRequest request, Rect displayBounds);
}
