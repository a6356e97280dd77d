// Stand-in for the in-app SDK's campaign: {"id", "triggers": [trigger...], "segment": {...}}.
package model;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class Campaign {
    public final String id;
    public final List<Trigger> triggers = new ArrayList<>();
    public final JSONObject segment;

    public Campaign(JSONObject json) throws CampaignParseException {
        id = json.isNull("id") ? "" : json.optString("id");
        if (id.isEmpty()) throw new CampaignParseException("Campaign without id: " + json);
        Object list = json.opt("triggers");
        if (list != null && !(list instanceof JSONArray)) throw new CampaignParseException("Campaign " + id + ": triggers is not an array");
        JSONArray array = (JSONArray) list;
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject trigger = array.optJSONObject(i);
            if (trigger == null) throw new CampaignParseException("Campaign " + id + ": trigger " + i + " is not an object");
            triggers.add(new Trigger(trigger));
        }
        segment = json.optJSONObject("segment");
    }
}
