// Stand-in for the image library's reference-counted handle; the value is released at count 0.
package references;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicInteger;
import release.Releasable;

public class SharedReference implements Closeable {
    private final Object value;
    /** Shared by every handle to the same value. */
    public final AtomicInteger count;
    private boolean closed;

    public SharedReference(Object value) {
        this(value, new AtomicInteger(1));
    }

    private SharedReference(Object value, AtomicInteger count) {
        this.value = value;
        this.count = count;
    }

    public static SharedReference cloneOrNull(SharedReference ref) {
        if (ref == null) return null;
        synchronized (ref) {
            if (ref.closed) return null;
            ref.count.incrementAndGet();
        }
        return new SharedReference(ref.value, ref.count);
    }

    public Object get() {
        return value;
    }

    @Override
    public synchronized void close() {
        if (closed) return;
        closed = true;
        if (count.decrementAndGet() == 0 && value instanceof Releasable) ((Releasable) value).release();
    }
}
