// Stand-in for the in-app SDK's system trigger matcher.
package triggers;

import model.Trigger;

public final class TriggerMatcher {
    private TriggerMatcher() {}

    public static boolean matches(Trigger trigger, String eventName) {
        return trigger != null && trigger.type != null && trigger.type.equals(eventName);
    }
}
