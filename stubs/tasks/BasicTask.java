// Stand-in for the task library's task: one result, failure or cancellation, set under its lock.
package tasks;

public class BasicTask extends PendingTask {
    public final Object lock = new Object();
    public boolean complete;
    public boolean canceled;
    public Exception exception;
    public Object result;

    public void setResult(Object value) {
        synchronized (lock) {
            checkNotComplete();
            result = value;
            complete = true;
        }
    }

    public void setException(Exception e) {
        synchronized (lock) {
            checkNotComplete();
            exception = e;
            complete = true;
        }
    }

    public boolean cancel() {
        synchronized (lock) {
            if (complete) return false;
            canceled = true;
            complete = true;
            return true;
        }
    }

    private void checkNotComplete() {
        if (complete) throw new IllegalStateException("Task is already complete");
    }
}
