// Stand-in for the image library's parsed GIF image.
package com.facebook.animated.gif;

import decode.DecodeOptions;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class GifImage {
    public final int width;
    public final int height;
    public final long nativePtr;
    public final int size;
    public final DecodeOptions options;

    private GifImage(int width, int height, long nativePtr, int size, DecodeOptions options) {
        this.width = width;
        this.height = height;
        this.nativePtr = nativePtr;
        this.size = size;
        this.options = options;
    }

    /**
     * Checks only the six-byte signature and reads the header width and height in Java; Fresco's
     * class decodes GIFs natively.
     */
    public static GifImage a(ByteBuffer buffer, DecodeOptions options) {
        ByteBuffer b = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int size = b.remaining();
        byte[] signature = new byte[6];
        if (size < 10) throw new IllegalArgumentException("Not a GIF: too short");
        b.get(signature);
        String s = new String(signature, StandardCharsets.ISO_8859_1);
        if (!s.equals("GIF87a") && !s.equals("GIF89a")) throw new IllegalArgumentException("Not a GIF: " + s);
        return new GifImage(b.getShort() & 0xffff, b.getShort() & 0xffff, 0, size, options);
    }

    public static GifImage b(long nativePtr, int size, DecodeOptions options) {
        return new GifImage(0, 0, nativePtr, size, options);
    }
}
