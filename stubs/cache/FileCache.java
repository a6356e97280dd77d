// Stand-in for the image cache library's disk cache.
package cache;

import java.io.File;

import keys.CacheKey;
import writers.CacheWriter;

public interface FileCache {
    File get(CacheKey key);

    void put(CacheKey key, CacheWriter writer);

    void clear();
}
