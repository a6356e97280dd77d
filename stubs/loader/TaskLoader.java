// Stand-in for the loader library's async task loader.
package loader;

import androidx.lifecycle.z_2;

import java.util.concurrent.Executor;

import loadtask.LoaderTask;

public class TaskLoader {
    public LoaderTask currentTask;
    public LoaderTask cancellingTask;
    public boolean abandoned;
    public z_2 liveData;
    public Executor executor;

    /**
     * Unlike androidx AsyncTaskLoader, no update throttle can postpone the task here.
     */
    public void executePendingTask() {
        LoaderTask task = currentTask;
        if (cancellingTask == null && task != null && task.status == 1) {
            task.status = 2;
            executor.execute(task);
        }
    }
}
