// Stand-in for the activity result library's callback.
package result;

public interface ActivityResultListener {
    void onActivityResult(Object result);
}
