// Stand-in for the loader library's background load task.
package loadtask;

import app.task.TaskRunnable;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import loader.TaskLoader;

public class LoaderTask implements Runnable {
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final TaskLoader loader;
    public volatile int status = 1;
    public Callable<?> work;

    public LoaderTask(TaskLoader loader) {
        this.loader = loader;
    }

    /** Loads in the background, then delivers the result to the loader. */
    @Override
    public void run() {
        Object result;
        try {
            result = work.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        new TaskRunnable(12, this, result).run();
    }
}
