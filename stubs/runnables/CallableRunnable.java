// Stand-in for the outside task library's runnable that completes a source from a callable.
package runnables;

import completion.TaskSource;

import java.util.concurrent.Callable;

public class CallableRunnable implements Runnable {
    public final int kind;
    public final Callable<?> callable;
    public final TaskSource source;

    public CallableRunnable(int kind, Callable<?> callable, TaskSource source) {
        this.kind = kind;
        this.callable = callable;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            source.setResult(callable.call());
        } catch (Exception e) {
            source.setError(e);
        }
    }
}
