// Stand-in for the support library's activity compat helper.
package compat;

import android.app.Activity;

public final class ActivityCompatHelper {
    private ActivityCompatHelper() {}

    public static boolean shouldShowRequestRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
