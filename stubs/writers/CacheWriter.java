// Stand-in for the image cache library's cache writer.
package writers;

public interface CacheWriter {
}
