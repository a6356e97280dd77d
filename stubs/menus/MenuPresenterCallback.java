// Stand-in for the app-compat menu presenter callback.
package menus;

public interface MenuPresenterCallback {
    void updateMenuVisibility(MenuBuilderWrapper menu, boolean visible);

    boolean onMenuOpened(MenuBuilderWrapper menu);
}
