// Stand-in for the task library's wrapper of a task failure.
package tasks;

public class TaskFailureException extends RuntimeException {
    public TaskFailureException(Exception cause) {
        super(cause);
    }
}
