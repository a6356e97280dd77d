// Stand-in for the React Native permissions module: pending listener and queued requests.
package permissions;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import kotlin.Pair;
import listeners.PermissionsListener;
import ui.UiManager;

public class PermissionManager {
    public PermissionsListener pendingListener;
    /** Queued requests: Pair(String[] permissions, PermissionsListener). */
    public final LinkedList<Pair> pendingRequests = new LinkedList<>();
    public UiManager uiManager;

    public Map<String, Boolean> buildResult(String[] permissions, int[] grantResults) {
        if (permissions.length != grantResults.length) throw new IllegalArgumentException("Permissions and results differ in length");
        Map<String, Boolean> result = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length; i++) result.put(permissions[i], grantResults[i] == 0);
        return result;
    }
}
