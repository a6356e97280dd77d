// Stand-in for the app-compat activity delegate's panel handling.
package delegate;

import android.view.Menu;
import android.view.Window;

public class ActionBarDelegate {
    public ToolbarEntry[] panels;
    public boolean hasActionBar;
    public Window window;
    public boolean destroyed;

    public void notifyPanelClosed(int featureId, ToolbarEntry panel, Menu menu) {
        if (destroyed) return;
        Window.Callback callback = window.getCallback();
        if (callback != null) callback.onPanelClosed(featureId, menu);
    }

    /**
     * Only clears the open flag; AppCompat's delegate also removes the panel's window view.
     */
    public void closePanel(ToolbarEntry panel, boolean doCallback) {
        if (doCallback && panel.open) notifyPanelClosed(panel.featureId, panel, panel.menu);
        panel.open = false;
    }
}
