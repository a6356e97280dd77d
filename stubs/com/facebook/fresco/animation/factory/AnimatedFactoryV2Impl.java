// Stand-in for Fresco's animated image factory: the state that the callbacks read and fill.
package com.facebook.fresco.animation.factory;

import animated.AnimatedImageBuilder;
import imagecache.FrameCacheConfig;

public class AnimatedFactoryV2Impl {
    public FrameCacheConfig g;
    public boolean d;
    public AnimatedImageBuilder e;
    public Object a;
    public boolean k;
}
