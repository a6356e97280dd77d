// Stand-in for the outside task library's continuation function.
package tasks;

public interface Continuation {
    Object then(BaseTask task) throws Exception;
}
