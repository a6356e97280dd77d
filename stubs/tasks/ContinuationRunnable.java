// Stand-in for the outside task library's runnable that completes a source from a continuation.
package tasks;

import completion.TaskSource;

public class ContinuationRunnable implements Runnable {
    public final TaskContinuation continuation;
    public final Task task;
    public final TaskSource source;
    public final int kind;

    public ContinuationRunnable(TaskContinuation continuation, Task task, TaskSource source, int kind) {
        this.continuation = continuation;
        this.task = task;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            source.setResult(continuation.then(task));
        } catch (Exception e) {
            source.setError(e);
        }
    }
}
