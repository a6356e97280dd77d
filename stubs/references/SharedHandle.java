// Stand-in for the image library's shared reference handle.
package references;

public class SharedHandle {
    private Object value;

    public SharedHandle(Object value) {
        this.value = value;
    }

    public synchronized Object get() {
        return value;
    }

    public synchronized void release() {
        value = null;
    }
}
