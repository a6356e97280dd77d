// Stand-in for the outside task library's completion listener.
package tasks;

public interface CompleteListener {
    void onComplete(BaseTask task);
}
