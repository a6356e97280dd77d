// Stand-in for the in-app SDK's segment filter: {} = all, {"key": v} = equality,
// {"key": {"eq"|"ne"|"gt"|"lt": v}}, {"and": [..]}, {"or": [..]}, {"not": {..}}; all keys must hold.
package segments;

import java.util.Iterator;
import java.util.Objects;
import java.util.function.Predicate;
import matching.MatchContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import store.PropertyStore;

public class SegmentFilter {
    public Object source;
    private final Predicate<PropertyStore> rule;

    public SegmentFilter(Object source) {
        this.source = source;
        rule = store -> true;
    }

    private SegmentFilter(Predicate<PropertyStore> rule) {
        this.rule = rule;
    }

    public static SegmentFilter parse(JSONObject segment) throws JSONException {
        return new SegmentFilter(compile(segment));
    }

    public boolean accepts(MatchContext context) {
        return rule.test(context.store);
    }

    private static Predicate<PropertyStore> compile(JSONObject json) throws JSONException {
        Predicate<PropertyStore> all = store -> true;
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (key.equals("and") || key.equals("or")) {
                JSONArray parts = json.getJSONArray(key);
                Predicate<PropertyStore> joined = store -> key.equals("and");
                for (int i = 0; i < parts.length(); i++) {
                    Predicate<PropertyStore> part = compile(parts.getJSONObject(i));
                    joined = key.equals("and") ? joined.and(part) : joined.or(part);
                }
                all = all.and(joined);
            } else if (key.equals("not")) {
                all = all.and(compile(json.getJSONObject(key)).negate());
            } else {
                all = all.and(condition(key, json.get(key)));
            }
        }
        return all;
    }

    private static Predicate<PropertyStore> condition(String key, Object test) throws JSONException {
        if (!(test instanceof JSONObject)) return store -> equal(store.get(key), test);
        JSONObject op = (JSONObject) test;
        if (op.length() != 1) throw new IllegalArgumentException("Expected one operator for " + key + ": " + op);
        String name = op.keys().next();
        Object v = op.get(name);
        switch (name) {
            case "eq": return store -> equal(store.get(key), v);
            case "ne": return store -> !equal(store.get(key), v);
            case "gt": return store -> compare(store.get(key), v) > 0;
            case "lt": return store -> compare(store.get(key), v) < 0;
            default: throw new IllegalArgumentException("Unknown operator " + name);
        }
    }

    private static boolean equal(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        return Objects.equals(a, b == JSONObject.NULL ? null : b);
    }

    /** Numeric comparison; 2 (neither greater nor less) when either side is not a number. */
    private static int compare(Object a, Object b) {
        if (!(a instanceof Number) || !(b instanceof Number)) return 2;
        return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
    }
}
