// Stand-in for the in-app SDK's installation property store.
package store;

import java.util.HashMap;
import java.util.Map;

public class PropertyStore {
    public final Map<String, Object> values = new HashMap<>();

    public Object get(String key) {
        return values.get(key);
    }
}
