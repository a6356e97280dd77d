package app.task;

import java.util.List;

/** Names of the measurement flags the app reads; reading the list loads the definitions. */
public final class FlagDefinitions {
    public static final List<String> all = List.of(
            "measurement.gbraid_campaign.campaign_params_triggering_info_update",
            "measurement.sgtm.service_upload_apps_list",
            "measurement.sgtm.upload.min_delay_after_background",
            "measurement.upload.initial_upload_delay_time",
            "measurement.config.url_authority",
            "measurement.rb.attribution.client.min_ad_services_version",
            "measurement.rb.attribution.max_retry_delay_seconds",
            "measurement.rb.attribution.uuid_generation");

    private FlagDefinitions() {}
}
