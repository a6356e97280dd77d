// Stand-in for the outside task library's continuation.
package tasks;

public interface TaskContinuation {
    Object then(Task task) throws Exception;
}
