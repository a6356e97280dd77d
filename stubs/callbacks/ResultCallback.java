// Stand-in for the outside library's result callback.
package callbacks;

public interface ResultCallback {
    void onResult(Object result);
}
