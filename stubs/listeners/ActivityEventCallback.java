// Stand-in for the location module's result notifier.
package listeners;

public interface ActivityEventCallback {
    void onLocationResult(Object target);
}
