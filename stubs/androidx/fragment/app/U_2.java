// Stand-in for the fragment library's fragment manager.
package androidx.fragment.app;

import android.util.Log;
import android.view.Menu;

import java.util.ArrayDeque;

public class U_2 {
    public ArrayDeque<O_2> F = new ArrayDeque<>();
    public FragmentStore c = new FragmentStore();

    public static boolean M(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    /** Prepares the options menu: hands it to every active fragment that has one. */
    public void t(Menu menu) {
        for (A_2 fragment : c.active.values()) {
            if (fragment.hasOptionsMenu) fragment.preparedMenu = menu;
        }
    }
}
