// Stand-in for the I/O library's byte buffer.
package buffer;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ByteQueue {
    private byte[] data = new byte[0];

    public long getSize() {
        return data.length;
    }

    public ByteQueue writeByte(int b) {
        return write(new byte[] {(byte) b});
    }

    public ByteQueue writeUtf8(String s) {
        return write(s.getBytes(StandardCharsets.UTF_8));
    }

    private ByteQueue write(byte[] bytes) {
        byte[] joined = Arrays.copyOf(data, data.length + bytes.length);
        System.arraycopy(bytes, 0, joined, data.length, bytes.length);
        data = joined;
        return this;
    }

    public byte[] readByteArray(long byteCount) {
        byte[] head = Arrays.copyOf(data, (int) byteCount);
        data = Arrays.copyOfRange(data, (int) byteCount, data.length);
        return head;
    }
}
