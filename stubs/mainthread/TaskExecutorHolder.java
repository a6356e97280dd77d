// Stand-in for the architecture library's process-wide task executor.
package mainthread;

public final class TaskExecutorHolder {
    private static final TaskExecutorHolder INSTANCE = new TaskExecutorHolder();
    public final MainThreadExecutor delegate = new MainThreadExecutor();

    public static TaskExecutorHolder getInstance() {
        return INSTANCE;
    }
}
