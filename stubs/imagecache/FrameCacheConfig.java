// Stand-in for the animated image frame-cache configuration.
package imagecache;

public class FrameCacheConfig {
    public final int kind;

    public FrameCacheConfig(int kind) {
        this.kind = kind;
    }
}
