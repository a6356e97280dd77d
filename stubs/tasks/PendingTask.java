// Stand-in for the task library's task base type.
package tasks;

public abstract class PendingTask {
}
