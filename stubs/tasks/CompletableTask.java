// Stand-in for the outside task library's task that is completed by its owner.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public class CompletableTask extends BaseTask {
    private final Object lock = new Object();
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;
    public volatile boolean canceled;

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (canceled) throw new CancellationException("Task is already canceled.");
            if (exception != null) throw new TaskExecutionException(exception);
            return result;
        }
    }

    private boolean complete(Object value, Exception e, boolean cancel) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            result = value;
            exception = e;
            canceled = cancel;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable r : toRun) r.run();
        return true;
    }

    public void setResult(Object value) {
        if (!complete(value, null, false)) throw new IllegalStateException("Task is already complete");
    }

    /**
     * A null exception is accepted here and completes the task with neither error nor result, so
     * success listeners then fire with null; the task library instead rejects a null exception
     * with a NullPointerException.
     */
    public void setException(Exception e) {
        if (!complete(null, e, false)) throw new IllegalStateException("Task is already complete");
    }

    public boolean setCanceled() {
        return complete(null, null, true);
    }

    private BaseTask listen(Executor executor, Runnable action) {
        Runnable fire = () -> executor.execute(action);
        synchronized (lock) {
            if (!complete) {
                listeners.add(fire);
                return this;
            }
        }
        fire.run();
        return this;
    }

    @Override
    public BaseTask addSuccessListener(Executor executor, TaskListener listener) {
        return listen(executor, () -> {
            if (!canceled && exception == null) listener.onSuccess(result);
        });
    }

    @Override
    public BaseTask addFailureListener(Executor executor, FailureListener listener) {
        return listen(executor, () -> {
            if (exception != null) listener.onFailure(exception);
        });
    }

    @Override
    public BaseTask addCanceledListener(Executor executor, CanceledListener listener) {
        return listen(executor, () -> {
            if (canceled) listener.onCanceled();
        });
    }
}
