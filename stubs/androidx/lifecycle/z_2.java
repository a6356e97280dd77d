// Stand-in for the lifecycle library's live data (value holder set on the main thread).
package androidx.lifecycle;

import dispatch.DispatchRunnable;

public class z_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public final DispatchRunnable j = new DispatchRunnable(0, this);
    public volatile Object value;
    public int version;

    public void i(Object value) {
        this.value = value;
        version++;
    }
}
