// Stand-in for the module runtime's weak hold on the application context.
package modules;

import android.content.Context;

import java.lang.ref.WeakReference;

public class ContextHolder {
    private final WeakReference<Context> context;

    public ContextHolder(Context context) {
        this.context = new WeakReference<>(context);
    }

    public Context getContext() {
        return context.get();
    }
}
