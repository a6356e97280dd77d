// Stand-in for the outside task library's listener record (also the onSuccessTask record).
package tasks;

public class ListenerCallback implements TaskListener, EventSink, CanceledListener {
    public final Object source;
    public Object listener;
    public final CompletableTask resultTask = new CompletableTask();

    public ListenerCallback(Object source, Object listener) {
        this.source = source;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        resultTask.setResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        resultTask.setException(e);
    }

    @Override
    public void onCanceled() {
        resultTask.setCanceled();
    }
}
