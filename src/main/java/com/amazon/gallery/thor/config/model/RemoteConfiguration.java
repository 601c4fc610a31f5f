/*
 * Holds the settings parsed from the remote configuration JSON. Jackson binds each public field to
 * the snake_case key named in its JsonProperty, and the field's initializer is the value kept when
 * that key is absent. Nested objects are parsed into their own types, CleanupTaskInfo and
 * ForceColdBootConfig. Most fields have a getter that returns the stored value unchanged.
 */
package com.amazon.gallery.thor.config.model;

import com.amazon.gallery.thor.cleanup.model.CleanupTaskInfo;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceConfiguration;
import com.amazon.gallery.thor.syncframework.MetadataSAFSyncScheduler;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the model class for the downloaded remote config json.
 */
public class RemoteConfiguration {
    public String getDisableNetwork() {
        return disableNetwork;
    }

    public String getMetricAccountSetupFailureEnabled() {
        return metricAccountSetupFailureEnabled;
    }
    public String getPeriodicalUploadServiceRefreshEnabled() { return periodicalUploadServiceRefreshEnabled; }

    public int getPeriodicalUploadServiceRefreshIntervalInHours() { return periodicalUploadServiceRefreshIntervalInHours; }

    public int getPeriodicalPermissionAutoResetIntervalInDays() { return periodicalPermissionAutoResetIntervalInDays; }

    public int getStoragePermissionCheckIntervalInDays() { return storagePermissionCheckIntervalInDays; }

    /**
     * Minutes; RemoteFetchConfigurationProcessor converts this to milliseconds before comparing it
     * with the stored fetch time.
     */
    public int getFetchTimeInMins() { return fetchTimeInMins; }

    /**
     * Returns the field itself, so changes made to the returned list change this configuration
     * too.
     */
    public List<String> getAppAvailabilityPFM() { return appAvailabilityPFM; }

    public List<String> getAppAvailabilityCOR() { return appAvailabilityCOR; }

    public String getBackgroundSyncEnabled() { return backgroundSyncEnabled; }

    public boolean isReUpdateSyncEnabled() { return reUpdateSyncEnabled; }

    public int getMediaNumberForYoursPrefetch() {
        return mediaNumberForYoursPrefetch;
    }

    public String getEnablePeoplePrefetch() {
        return enablePeoplePrefetch;
    }

    public String getEnablePlacePrefetch() {
        return enablePlacePrefetch;
    }

    public long getAggregationStoreCacheTtlMinute() {
        return aggregationStoreCacheTtlMinute;
    }

    public long getHeroImageStoreCacheTtlMinute() {
        return heroImageStoreCacheTtlMinute;
    }

    public long getLocationStoreCacheTtlMinute() {
        return locationStoreCacheTtlMinute;
    }

    public CleanupTaskInfo getCleanupTaskInfo() { return cleanupTaskInfo; }

    public String getGettingStartedConfiguration() { return gettingStartedConfiguration; }

    public int getBackgroundSyncIntervalInHours() { return backgroundSyncIntervalInHours; }

    public long getBackgroundSyncAppLastLaunchedThresholdInMS() { return backgroundSyncAppLastLaunchedThresholdInMS; }

    public ForceColdBootConfig getForceColdBootConfig() { return forceColdBootConfig; }

    public int getOnboardingPollingIntervalSec() { return onboardingPollingIntervalSec; }

    public int getOnboardingPollingLimitSec() { return onboardingPollingLimitSec; }

    public int getGroupVersionPollingWithPushIntervalSec() { return groupVersionPollingWithPushIntervalSec; }

    public int getGroupVersionPollingWithoutPushIntervalSec() { return groupVersionPollingWithoutPushIntervalSec; }

    public int getUploaderToMixtapeMigrationMaxAttempts() { return uploaderToMixtapeMigrationMaxAttempts; }

    public String getDetectQuotaServicePlansEnabled() { return detectQuotaServicePlansEnabled; }

    public int getMaxParallelUploads() { return maxParallelUploads; }

    public String getAbandonUploadAfterRetryBatchEnabled() { return abandonUploadAfterRetryBatchEnabled; }

    public List<String> getAplDisabledDeviceTypes() { return aplDisabledDeviceTypes; }

    /**
     * Many flags, like this one, are strings rather than booleans and default to an empty string
     * when the key is absent. Their getters hand the text back unchanged for the caller to
     * interpret.
     */
    @JsonProperty("disable_network")
    public String disableNetwork = "";

    @JsonProperty("metric_account_setup_failure_enabled")
    public String metricAccountSetupFailureEnabled = "";

    @JsonProperty("periodical_upload_service_refresh_enabled")
    public String periodicalUploadServiceRefreshEnabled = "";

    @JsonProperty("periodical_upload_service_refresh_interval_in_hours")
    public int periodicalUploadServiceRefreshIntervalInHours = 1;

    @JsonProperty("periodical_permission_auto_reset_interval_in_days")
    public int periodicalPermissionAutoResetIntervalInDays = 7;

    @JsonProperty("storage_permission_check_interval_in_days")
    public int storagePermissionCheckIntervalInDays = 1;

    /**
     * mandatory_update, optional_update, for_you_alarm_range and thumbnail_service_enabled have no
     * getter here and are reachable only as public fields.
     */
    @JsonProperty("mandatory_update")
    public String mandatoryUpdate = "";

    @JsonProperty("optional_update")
    public String optionalUpdate = "";

    @JsonProperty("for_you_alarm_range")
    public String forYouAlarmRange = "";

    /**
     * Defaults to 0 when the key is absent. The processor then compares 0 ms with the stored fetch
     * time and rewrites it if the two differ.
     */
    @JsonProperty("fetch_time_in_minutes")
    public int fetchTimeInMins = 0;

    /**
     * An explicit JSON null sets this list to null, replacing the empty default, because Jackson
     * assigns explicit nulls.
     */
    @JsonProperty("app_availability_pfm")
    public List<String> appAvailabilityPFM = new ArrayList<>();

    @JsonProperty("app_availability_cor")
    public List<String> appAvailabilityCOR = new ArrayList<>();

    @JsonProperty("thumbnail_service_enabled")
    public String thumbnailServiceEnabled = "";

    @JsonProperty("background_sync_enabled")
    public String backgroundSyncEnabled = "";

    /**
     * A real boolean, unlike the string flags around it; it defaults to true.
     */
    @JsonProperty("reupdate_sync_enabled")
    public boolean reUpdateSyncEnabled = true;

    @JsonProperty("media_number_for_yours_prefetch")
    public int mediaNumberForYoursPrefetch = 12;

    /**
     * The default is the string "true", not a boolean, as for the place prefetch flag below.
     */
    @JsonProperty("enable_people_prefetch")
    public String enablePeoplePrefetch = "true";

    @JsonProperty("enable_place_prefetch")
    public String enablePlacePrefetch = "true";

    /**
     * All three store TTLs default to RemoteConfigurationPrefs.STORE_CACHE_TTL_MINUTE expressed in
     * minutes, computed when each instance is built.
     */
    @JsonProperty("aggregation_store_cache_ttl_minute")
    public long aggregationStoreCacheTtlMinute = RemoteConfigurationPrefs.STORE_CACHE_TTL_MINUTE.toMinutes();

    @JsonProperty("hero_image_store_cache_ttl_minute")
    public long heroImageStoreCacheTtlMinute = RemoteConfigurationPrefs.STORE_CACHE_TTL_MINUTE.toMinutes();

    @JsonProperty("location_store_cache_ttl_minute")
    public long locationStoreCacheTtlMinute = RemoteConfigurationPrefs.STORE_CACHE_TTL_MINUTE.toMinutes();

    /**
     * A fresh CleanupTaskInfo is created per instance, so separate configurations never share one
     * mutable default.
     */
    @JsonProperty("cleanup_task")
    public CleanupTaskInfo cleanupTaskInfo = new CleanupTaskInfo();

    /**
     * The default string comes from GettingStartedGuidanceConfiguration.getDefaultString(), called
     * once per construction.
     */
    @JsonProperty("gettingstarted_configuration")
    public String gettingStartedConfiguration = GettingStartedGuidanceConfiguration.getDefaultString();

    /**
     * Defaults to -1 when the key is absent, as do the four onboarding and group version polling
     * values below. Their getters pass -1 through unchanged.
     */
    @JsonProperty("bg_sync_interval_hours")
    public int backgroundSyncIntervalInHours = -1;

    /**
     * Milliseconds, defaulting to MetadataSAFSyncScheduler.APP_LAST_LAUNCHED_THRESHOLD.
     */
    @JsonProperty("background_sync_app_last_launched_threshold_in_ms")
    public long backgroundSyncAppLastLaunchedThresholdInMS = MetadataSAFSyncScheduler.APP_LAST_LAUNCHED_THRESHOLD;

    /**
     * A JSON object under this key replaces the whole default instance. Keys missing inside that
     * object keep ForceColdBootConfig's own defaults.
     */
    @JsonProperty("force_coldboot_config")
    public ForceColdBootConfig forceColdBootConfig = new ForceColdBootConfig();

    @JsonProperty("onboarding_polling_interval_sec")
    public int onboardingPollingIntervalSec = -1;

    @JsonProperty("onboarding_polling_limit_sec")
    public int onboardingPollingLimitSec = -1;

    @JsonProperty("group_version_polling_with_push_interval_sec")
    public int groupVersionPollingWithPushIntervalSec = -1;

    @JsonProperty("group_version_polling_without_push_interval_sec")
    public int groupVersionPollingWithoutPushIntervalSec = -1;

    /**
     * Integer limits default to 10 migration attempts here and 2 parallel uploads below.
     */
    @JsonProperty("uploader_to_mixtape_migration_max_attempts")
    public int uploaderToMixtapeMigrationMaxAttempts = 10;

    /**
     * The default is the string "enabled", as for abandon_upload_after_retry_batch_enabled.
     */
    @JsonProperty("detect_quota_service_plans_enabled")
    public String detectQuotaServicePlansEnabled = "enabled";

    @JsonProperty("max_parallel_uploads")
    public int maxParallelUploads = 2;

    @JsonProperty("abandon_upload_after_retry_batch_enabled")
    public String abandonUploadAfterRetryBatchEnabled = "enabled";

    /**
     * Starts empty, so when the key is absent no device types are listed.
     */
    @JsonProperty("apl_disabled_device_types")
    public List<String> aplDisabledDeviceTypes = new ArrayList<>();
}
