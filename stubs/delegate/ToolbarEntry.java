// Stand-in for the app-compat delegate's panel state.
package delegate;

import menus.MenuBuilderWrapper;

public class ToolbarEntry {
    public MenuBuilderWrapper menu;
    public int featureId;
    public boolean open;
}
