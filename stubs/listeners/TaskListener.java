// Stand-in for the outside library's failure callback.
package listeners;

public interface TaskListener {
    void onException(Exception e);
}
