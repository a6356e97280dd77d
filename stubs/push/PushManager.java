// Stand-in for the push SDK's global state: readiness, queued actions, permission status.
package push;

import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class PushManager {
    public static final TreeMap<String, Runnable> pendingActions = new TreeMap<>();
    public static Context context;
    public static volatile Boolean notificationsEnabled;
    private static volatile boolean ready;

    private PushManager() {}

    public static boolean isReady() {
        return ready;
    }

    /** On true, runs and clears the queued actions in key order. */
    public static void setReady(boolean value) {
        List<Runnable> actions;
        synchronized (pendingActions) {
            ready = value;
            if (!value) return;
            actions = new ArrayList<>(pendingActions.values());
            pendingActions.clear();
        }
        actions.forEach(Runnable::run);
    }

    public static void updatePermissionStatus() {
        notificationsEnabled = context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }
}
