// Stand-in for the activity-result library's result callback.
package activityresult;

public interface ActivityResultListener {
    void deliverIntentSenderResult(Object result);
}
