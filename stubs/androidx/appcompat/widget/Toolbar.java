// Stand-in for the app-compat Toolbar's menu state.
package androidx.appcompat.widget;

import menuhost.MenuProviderHost;
import menuview.MenuItemClickHandler;
import toolbars.MenuItemBridge;

public class Toolbar {
    public ActionMenuView t;
    public MenuProviderHost c0 = new MenuProviderHost();
    public MenuItemBridge k0;
    public MenuItemClickHandler e0;
}
