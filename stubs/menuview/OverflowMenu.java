// Stand-in for the app-compat overflow menu presenter.
package menuview;

public class OverflowMenu {
    public boolean showing;

    public boolean isOverflowShowing() {
        return showing;
    }
}
