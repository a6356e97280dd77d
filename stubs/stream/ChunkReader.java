// Stand-in for the networking library's chunked-stream reader (its message sink).
package stream;

public class ChunkReader {
    public Object sink;
}
