// Stand-in for the outside task library's completion source.
package completion;

import tasks.Task;

public class TaskSource {
    public final int kind;
    public final Task task = new Task();

    public TaskSource(int kind) {
        this.kind = kind;
    }

    public void setResult(Object result) {
        if (!task.trySetResult(result)) throw new IllegalStateException("Cannot set the result of a completed task.");
    }

    public void setError(Exception e) {
        synchronized (task.lock) {
            if (task.completed) throw new IllegalStateException("Cannot set the error on a completed task.");
            task.completed = true;
            task.error = e;
            task.lock.notifyAll();
            task.runContinuations();
        }
    }
}
