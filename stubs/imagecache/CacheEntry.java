// Stand-in for the image cache's entry.
package imagecache;

import java.util.concurrent.atomic.AtomicReference;

public class CacheEntry {
    public final AtomicReference<Object> reference;

    public CacheEntry(Object value) {
        reference = new AtomicReference<>(value);
    }
}
