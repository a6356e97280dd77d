// Stand-in for the app-compat menu builder; a submenu links to the menu it belongs to.
package menus;

import android.content.Context;

import com.android.internal.view.menu.MenuBuilder;

public class MenuBuilderWrapper extends MenuBuilder {
    public final MenuBuilderWrapper parent;

    public MenuBuilderWrapper(Context context, MenuBuilderWrapper parent) {
        super(context);
        this.parent = parent;
    }

    @Override
    public MenuBuilderWrapper getRootMenu() {
        return parent == null ? this : parent.getRootMenu();
    }
}
