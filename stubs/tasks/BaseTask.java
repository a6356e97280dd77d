// Stand-in for the outside task library's task API.
package tasks;

import java.util.concurrent.Executor;

public abstract class BaseTask {
    public abstract Exception getException();

    public abstract Object getResult();

    public abstract BaseTask addSuccessListener(Executor executor, TaskListener listener);

    public abstract BaseTask addFailureListener(Executor executor, FailureListener listener);

    public abstract BaseTask addCanceledListener(Executor executor, CanceledListener listener);
}
