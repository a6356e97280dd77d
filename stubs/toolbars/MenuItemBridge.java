// Stand-in for the app-compat Toolbar's menu callback bridge.
package toolbars;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import menus.MenuBuilderWrapper;
import menuview.MenuPresenterHolder;

public class MenuItemBridge implements MenuPresenterHolder {
    public Toolbar toolbar;
    public final List<MenuBuilderWrapper> changedMenus = new ArrayList<>();

    public void onMenuChanged(MenuBuilderWrapper menu) {
        changedMenus.add(menu);
    }
}
