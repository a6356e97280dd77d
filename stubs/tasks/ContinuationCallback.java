// Stand-in for the outside task library's continuation record (continueWith/continueWithTask).
package tasks;

public class ContinuationCallback implements TaskListener, EventSink, CanceledListener {
    public final Continuation continuation;
    public final CompletableTask resultTask;

    public ContinuationCallback(Continuation continuation, CompletableTask resultTask) {
        this.continuation = continuation;
        this.resultTask = resultTask;
    }

    @Override
    public void onSuccess(Object result) {
        // The continuation field is never called: the source's result or failure goes straight to
        // resultTask, whereas the library's continueWith hands the finished task to the
        // continuation and completes the new task with what it returns or throws.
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
