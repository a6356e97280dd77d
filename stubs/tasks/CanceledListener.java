// Stand-in for the outside task library's cancel listener.
package tasks;

public interface CanceledListener {
    void onCanceled();
}
