// Stand-in for the in-app SDK's campaign trigger: {"event": name, "threshold": n} or {"type": systemType}.
package model;

import org.json.JSONObject;

public class Trigger {
    /** System trigger type, null for event triggers. */
    public final String type;
    public final long threshold;
    private final TriggerEvent event;

    public Trigger(JSONObject json) throws CampaignParseException {
        type = json.isNull("type") ? null : json.optString("type");
        threshold = json.optLong("threshold");
        event = json.isNull("event") ? null : new TriggerEvent(json.optString("event"), threshold);
        if (type == null && event == null) throw new CampaignParseException("Trigger without event or type: " + json);
    }

    public TriggerEvent getEvent() {
        return event;
    }
}
