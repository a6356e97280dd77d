// Stand-in for the coroutine IO dispatcher.
package coroutines;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class IoScope {
    /**
     * Unbounded pool, unlike Dispatchers.IO with its default 64-thread cap.
     */
    public static Executor executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "io");
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
