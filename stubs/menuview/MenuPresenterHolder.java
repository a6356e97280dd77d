// Stand-in for the app-compat ActionMenuView's presenter callback type.
package menuview;

public interface MenuPresenterHolder {
}
