// Stand-in for the image library's pooled byte buffer: heap buffer or native memory.
package memory;

import java.nio.ByteBuffer;

public class ByteBufferHandle {
    private final ByteBuffer buffer;
    private final long nativePtr;
    private final int size;

    public ByteBufferHandle(ByteBuffer buffer, long nativePtr, int size) {
        this.buffer = buffer;
        this.nativePtr = nativePtr;
        this.size = size;
    }

    public ByteBuffer getByteBuffer() {
        return buffer;
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public int size() {
        return size;
    }
}
