// Stand-in for the in-app SDK's campaign fetch callback.
package campaigns;

import org.json.JSONObject;

public interface CampaignCallback {
    void handleCampaigns(JSONObject campaigns, Throwable error);
}
