// Stand-in for the app-compat menu builder callback.
package menus;

import android.view.MenuItem;

public interface MenuModeListener {
    void onMenuChanged(MenuBuilderWrapper menu);

    boolean onMenuItemSelected(MenuBuilderWrapper menu, MenuItem item);
}
