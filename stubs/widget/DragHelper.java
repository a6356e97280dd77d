// Stand-in for the widget library's drag helper while it settles a view.
package widget;

public class DragHelper {
    public int offset;
    public int target;
    public int step = 1;

    /** Moves one step toward the target; true while not there yet. */
    public boolean continueSettling() {
        offset += Math.max(-step, Math.min(step, target - offset));
        return offset != target;
    }
}
