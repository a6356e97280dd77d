// Stand-in for the input library's editor connection (its batch edits).
package input;

public class EditConnection {
    public int batchDepth;

    public boolean beginBatchEdit() {
        batchDepth++;
        return true;
    }

    public boolean endBatchEdit() {
        return --batchDepth > 0;
    }
}
