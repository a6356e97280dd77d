// Stand-in for the app-compat ActionMenuView's menu state.
package androidx.appcompat.widget;

import menus.MenuModeListener;
import menuview.MenuPresenterHolder;
import menuview.OverflowMenu;

public class ActionMenuView {
    public MenuModeListener O;
    public MenuPresenterHolder T;
    public OverflowMenu M;
}
