// Stand-in for the React Native permissions module's result listener.
package listeners;

import java.util.Map;

public interface PermissionsListener {
    void onResult(Map<String, Boolean> result);
}
