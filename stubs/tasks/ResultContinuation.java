// Stand-in for the outside task library's success continuation returning a task.
package tasks;

public interface ResultContinuation {
    CompletableTask then(Object result) throws Exception;
}
