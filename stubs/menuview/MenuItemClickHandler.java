// Stand-in for the app-compat Toolbar's item click listener.
package menuview;

import android.view.MenuItem;

public interface MenuItemClickHandler {
    boolean onMenuItemClick(MenuItem item);
}
