// Stand-in for the push SDK's notification-permission request handler.
package push;

import java.util.function.Consumer;

public class PermissionRequestHandler implements PermissionDelegate {
    public Consumer<Boolean> listener;
    public Runnable denialFallback;

    /** Gives the listener the current permission status. */
    public void notifyResult() {
        listener.accept(PushManager.notificationsEnabled);
    }

    /** Handles a permanent denial with the fallback (e.g. opening settings) if there is one. */
    public boolean handleDenial() {
        if (denialFallback == null) return false;
        denialFallback.run();
        return true;
    }
}
