// Stand-in for the task library's continuation over a finished task.
package events;

import tasks.PendingTask;

public interface EventCallback {
    Object then(PendingTask task) throws Exception;
}
