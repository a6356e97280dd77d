// Stand-in for the image cache library's cache key.
package keys;

public interface CacheKey {
}
