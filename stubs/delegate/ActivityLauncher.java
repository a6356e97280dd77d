// Stand-in for the image picker's launching context.
package delegate;

import android.content.Context;
import android.content.ContextWrapper;

public class ActivityLauncher extends ContextWrapper {
    private final String packageName;

    public ActivityLauncher(Context base, String packageName) {
        super(base);
        this.packageName = packageName;
    }

    /**
     * Returns the name passed to the constructor, where ContextWrapper would ask the wrapped
     * context.
     */
    @Override
    public String getPackageName() {
        return packageName;
    }
}
