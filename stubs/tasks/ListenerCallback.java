// Stand-in for the outside task library's listener record (also the onSuccessTask record).
package tasks;

public class ListenerCallback extends ContinuationCallback {
    public final Object source;
    public Object listener;

    public ListenerCallback(Object source, Object listener) {
        super(null, new CompletableTask());
        this.source = source;
        this.listener = listener;
    }
}
