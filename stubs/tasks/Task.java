// Stand-in for the outside task library's task (completed through a TaskSource).
package tasks;

import completion.TaskSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task {
    public static final Task completedNull = done(null);
    public static final Task completedTrue = done(Boolean.TRUE);
    public static final Task completedFalse = done(Boolean.FALSE);
    public final Object lock = new Object();
    private final List<Runnable> continuations = new ArrayList<>();
    public boolean completed;
    public Exception error;
    public Object result;

    private static Task done(Object result) {
        Task task = new Task();
        task.trySetResult(result);
        return task;
    }

    public boolean trySetResult(Object value) {
        synchronized (lock) {
            if (completed) return false;
            completed = true;
            result = value;
            lock.notifyAll();
            runContinuations();
            return true;
        }
    }

    public void runContinuations() {
        List<Runnable> toRun;
        synchronized (lock) {
            toRun = new ArrayList<>(continuations);
            continuations.clear();
        }
        toRun.forEach(Runnable::run);
    }

    /** Runs the continuation on the executor once this task completes; returns its task. */
    public Task continueWith(TaskContinuation continuation, Executor executor) {
        TaskSource next = new TaskSource(7);
        synchronized (lock) {
            continuations.add(() -> executor.execute(new ContinuationRunnable(continuation, this, next, 0)));
            if (completed) runContinuations();
        }
        return next.task;
    }
}
