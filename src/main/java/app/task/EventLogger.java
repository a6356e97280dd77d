/*
 * Keeps an in-memory record of user properties and logged events, which callers and tests read
 * directly through the public collections. Each call stores what it is given and does nothing
 * else: no validation, no copying of the bundle, no limit on size.
 */
package app.task;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Records user properties and logged events. */
public class EventLogger {
    public final Map<String, Object> userProperties = new HashMap<>();
    /**
     * Events stay in call order, so index 0 is always the first event logged.
     */
    public final List<Event> events = new ArrayList<>();

    /**
     * Only name and value are stored; the timestamp and origin are dropped. A second value for the
     * same name replaces the first.
     */
    public void setUserProperty(long timestampMillis, Object value, String origin, String name) {
        userProperties.put(name, value);
    }

    public void logEvent(long timestampMillis, long elapsedRealtimeMillis, Bundle params, String origin, String name) {
        events.add(new Event(name, origin, params, timestampMillis, elapsedRealtimeMillis));
    }

    public static final class Event {
        public final String name;
        public final String origin;
        public final Bundle params;
        public final long timestampMillis;
        public final long elapsedRealtimeMillis;

        Event(String name, String origin, Bundle params, long timestampMillis, long elapsedRealtimeMillis) {
            this.name = name;
            this.origin = origin;
            this.params = params;
            this.timestampMillis = timestampMillis;
            this.elapsedRealtimeMillis = elapsedRealtimeMillis;
        }
    }
}
