// Stand-in for the in-app SDK's popup view: runs its action and counts the runs.
package view;

public class PopupView {
    public Runnable action;
    public int actionCount;

    public static void onAction(PopupView view) {
        view.actionCount++;
        if (view.action != null) view.action.run();
    }
}
