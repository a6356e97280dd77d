// Stand-in for the outside task library's success listener.
package tasks;

public interface TaskListener {
    void onSuccess(Object result);
}
