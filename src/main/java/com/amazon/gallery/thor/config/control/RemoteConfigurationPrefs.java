/*
 * Keeps remote configuration values in the private SharedPreferences file "remote_config_prefs".
 * Each getter reads one key and falls back to a built-in default, and only the parsed
 * getting-started configuration is cached in memory. Entries for one remote config id are stored
 * under keys with the id appended: the raw last response, its fetch timestamp and the fetch
 * interval. The TTL and periodic-fetch checks are derived from these entries. Writes go through
 * the inner RemoteConfigEditor returned by edit(), which compares each new value with the stored
 * one, opens a single Editor only when something changes, and persists nothing until apply(). The
 * outer instance's monitor guards both the cached getting-started object and apply().
 */
package com.amazon.gallery.thor.config.control;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.config.model.ForceColdBootConfig;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceConfiguration;
import com.amazon.gallery.thor.syncframework.MetadataSAFSyncScheduler;
import com.amazon.gallery.thor.util.Duration;
import com.amazonaws.util.StringUtils;
import com.google.common.base.Objects;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Provider class for the different remote config configuration values.
 * Stores remote configuration properties, and the last fetched remote config response for each type of remote config.
 */
public class RemoteConfigurationPrefs {

    /**
     * Shared with every RemoteConfigEditor created by edit(), so getters and editors read and
     * write the same preferences file.
     */
    public final SharedPreferences sharedPrefs;

    // Store cache ttl - default 7 days
    public static final Duration STORE_CACHE_TTL_MINUTE = new Duration(7, TimeUnit.DAYS);
    /**
     * 10 minutes, which is 600000 ms. This is the fetch interval returned when none is stored for
     * a config id, and the value setConfigurationFetchTime substitutes for a zero or negative
     * input.
     */
    public static final long DEFAULT_SCHEDULED_REPEAT_TIME = TimeUnit.MINUTES.toMillis(10);
    public static final long NETWORK_DISABLED_NAG_DELAY = TimeUnit.MINUTES.toMillis(5);

    /***
     * Remote config will wait for 5 minutes before requesting new remote config
     */
    public static final long REMOTE_CONFIG_TTL = TimeUnit.MINUTES.toMillis(5);

    /**
     * Lazily parsed cache of the "gettingstarted_configuration" string, where null means not
     * parsed yet. It is written only while holding this instance's monitor, by the getter below or
     * by the editor's setGettingStartedConfiguration.
     */
    public GettingStartedGuidanceConfiguration gettingStartedGuidanceConfiguration = null;

    @Inject
    public RemoteConfigurationPrefs(final Context context) {
        // MODE_PRIVATE keeps the file readable only by this app. All keys below live in this one
        // file.
        sharedPrefs = context.getSharedPreferences("remote_config_prefs", Context.MODE_PRIVATE);
    }

    public boolean isNetworkDisabled() {
        return sharedPrefs.getBoolean("disable_network", false);
    }

    public String getMetricAccountSetupFailureEnabled() {
        return sharedPrefs.getString("metric_account_setup_failure_enabled", "disabled");
    }

    /**
     * Stored as the string "enabled" or "disabled" rather than a boolean. The matching editor
     * setter turns any other input into "disabled".
     */
    public String getPeriodicalUploadServiceRefreshEnabled() {
        return sharedPrefs.getString("periodical_upload_service_refresh_enabled", "disabled");
    }

    public int getPeriodicalUploadServiceRefreshIntervalInHours() {
        return sharedPrefs.getInt("periodical_upload_service_refresh_interval_in_hours", 1);
    }

    public boolean isRenameUploadDisabled() {
        return sharedPrefs.getBoolean("disable_rename_upload", false);
    }

    public boolean isAppAvailable() {
        return sharedPrefs.getBoolean("is_app_available", true);
    }

    public boolean isForceColdBootEnabled() {
        return sharedPrefs.getBoolean("force_cold_boot_enabled", true);
    }

    public float getForceColdBootDbInvalidThreshold() {
        return sharedPrefs.getFloat("force_cold_boot_db_invalid_threshold", 0.002F);
    }

    public long getForceColdBootBackoffTimeInMs() {
        return sharedPrefs.getLong("force_cold_boot_backoff_time_in_ms", ForceColdBootConfig.DEFAULT_FORCE_COLD_BOOT_BACKOFF_TIME);
    }

    public int getMediaNumberForYoursPrefetch() {
        return sharedPrefs.getInt("media_number_for_yours_prefetch", 12);
    }

    public boolean isPeoplePrefetchEnabled() {
        return sharedPrefs.getBoolean("enable_people_prefetch", true);
    }

    /**
     * The first call parses the stored JSON string, which is "" when the key is absent, and later
     * calls return the cached object. Because the method is synchronized, parsing cannot race with
     * setGettingStartedConfiguration, which locks the same monitor.
     */
    public synchronized GettingStartedGuidanceConfiguration getGettingStartedConfiguration() {
        if (gettingStartedGuidanceConfiguration == null) {
            final String rawGettingStartedConfiguration =
                    sharedPrefs.getString("gettingstarted_configuration", "");
            gettingStartedGuidanceConfiguration = GettingStartedGuidanceConfiguration.readValue(PhotosApplication.getAppComponent().getObjectMapper(),
                    rawGettingStartedConfiguration);
        }

        return gettingStartedGuidanceConfiguration;
    }

    public boolean isPlacePrefetchEnabled() {
        return sharedPrefs.getBoolean("enable_place_prefetch", true);
    }

    public Duration getAggregationStoreCacheTTL() {
        // TTLs are stored as whole minutes, and the default of 7 days is 10080 minutes. The value
        // read back is rewrapped as a Duration in MINUTES.
        return new Duration(sharedPrefs.getLong("aggregation_store_cache_ttl_minute", STORE_CACHE_TTL_MINUTE.toMinutes()), TimeUnit.MINUTES);
    }

    public Duration getHeroImageStoreCacheTTL() {
        return new Duration(sharedPrefs.getLong("hero_image_store_cache_ttl_minute", STORE_CACHE_TTL_MINUTE.toMinutes()), TimeUnit.MINUTES);
    }

    public Duration getLocationStoreCacheTTL() {
        return new Duration(sharedPrefs.getLong("location_store_cache_ttl_minute", STORE_CACHE_TTL_MINUTE.toMinutes()), TimeUnit.MINUTES);
    }

    public boolean getReUpdateSyncEnabled() {
        return sharedPrefs.getBoolean("reupdate_sync_enabled", true);
    }

    public String getBackgroundSyncEnabled() {
        return sharedPrefs.getString("background_sync_enabled", "disabled");
    }

    public int getBackgroundSyncIntervalInHours() {
        // The default of -1 marks "no interval stored". This getter does not interpret that value.
        return sharedPrefs.getInt("background_sync_interval", -1);
    }

    public long getBackgroundSyncAppLastLaunchedThresholdInMS() {
        return sharedPrefs.getLong("background_sync_app_last_launched_threshold_in_ms", MetadataSAFSyncScheduler.APP_LAST_LAUNCHED_THRESHOLD);
    }

    public String getCleanupVersion() {
        return sharedPrefs.getString("cleanup_version", "");
    }

    /**
     * Returns the raw last remote config response for this id, or null when none has been stored.
     */
    public String getConfiguration(int remoteConfigId) {
        return sharedPrefs.getString(getSharedPrefsKeyWithCongfigId("last_remote_config", remoteConfigId), null);
    }

    public boolean isAplEnabled() {
        // Without a device type id the check cannot match anything, so APL is reported as
        // disabled.
        final String deviceTypeId = PhotosApplication.getAppComponent().getDeviceAttributes().getDeviceTypeId();
        if (deviceTypeId == null) {
            return false;
        }

        // The default is a set containing only this device's own type, so APL stays disabled until
        // a disabled-types list has been stored. For example, if the stored set is {"A"} and the
        // device type is "B", the method returns true.
        final Set<String> disabledDeviceTypes = sharedPrefs.getStringSet("apl_disabled_device_types", Collections.singleton(deviceTypeId));
        return !disabledDeviceTypes.contains(deviceTypeId);
    }

    public long getConfigurationFetchTime(int remoteConfigId) {
        // The value is in ms and defaults to 600000. A stored -1 means periodic fetching is off.
        return sharedPrefs.getLong(getSharedPrefsKeyWithCongfigId("remote_config_fetch_time", remoteConfigId), DEFAULT_SCHEDULED_REPEAT_TIME);
    }

    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public boolean isPeriodicFetchingDisabled(int remoteConfigId) {
        // The only stored value that means "disabled" is exactly -1. Other negative values do not
        // count.
        final long fetchConfigDelayMs = getConfigurationFetchTime(remoteConfigId);
        return fetchConfigDelayMs == -1;
    }

    public boolean isConfigurationWithinTTL(int remoteConfigId) {
        // When no fetch timestamp is stored the default 0 is used, so the difference is the whole
        // epoch time and the check fails. The configuration counts as fresh only within 300000 ms
        // of updateConfigurationCacheTimestamp.
        final boolean isWithinTTL = (System.currentTimeMillis() -
                sharedPrefs.getLong(getSharedPrefsKeyWithCongfigId("last_remote_config_fetch", remoteConfigId), 0L)) < REMOTE_CONFIG_TTL;
        // Both conditions are required, so a recent timestamp is not enough without a stored
        // response for the same id.
        return sharedPrefs.contains(getSharedPrefsKeyWithCongfigId("last_remote_config", remoteConfigId)) && isWithinTTL;
    }

    public final String getSharedPrefsKeyWithCongfigId(final String sharedPrefsKey, final int remoteConfigId) {
        // For example, ("last_remote_config", 3) becomes "last_remote_config_3". Each config id
        // therefore gets its own set of keys.
        return sharedPrefsKey + "_" + remoteConfigId;
    }

    public int getUploaderToMixtapeMigrationMaxAttempts() {
        return sharedPrefs.getInt("uploader_to_mixtape_migration_max_attempts", 10);
    }

    public String getDetectQuotaServicePlansEnabled() {
        return sharedPrefs.getString("detect_quota_service_plans_enabled", "enabled");
    }

    public int getMaxParallelUploads() {
        return sharedPrefs.getInt("max_parallel_uploads", 2);
    }

    public String getAbandonUploadAfterRetryBatchEnabled() {
        return sharedPrefs.getString("abandon_upload_after_retry_batch_enabled", "enabled");
    }

    public int getPeriodicalPermissionAutoResetCheckIntervalInDays() {
        return sharedPrefs.getInt("periodical_permission_auto_reset_interval_in_days", 7);
    }

    public int getStoragePermissionCheckIntervalInDays() {
        return sharedPrefs.getInt("storage_permission_check_interval_in_days", 1);
    }

    public final boolean isValidEnabledOrDisabledEntry(final String enabledOrDisabled) {
        // The comparison is exact and case-sensitive. Null, "" and "Enabled" are all rejected.
        return "enabled".equals(enabledOrDisabled) || "disabled".equals(enabledOrDisabled);
    }

    public RemoteConfigEditor edit() {
        // Each call returns a fresh editor with no pending changes.
        return new RemoteConfigEditor(sharedPrefs);
    }

    /**
     * Non-static, so setters call the outer getters to read committed values. Pending, unapplied
     * changes are not seen by those comparisons, so setting the same key twice before apply()
     * compares both times against the stored value.
     */
    public class RemoteConfigEditor {
        public final SharedPreferences sharedPrefs;
        /**
         * Created only when the first setter needs to write. It is reset to null after apply(), so
         * an unchanged batch never touches the Editor.
         */
        public SharedPreferences.Editor editor = null;

        private RemoteConfigEditor(SharedPreferences sharedPrefs) {
            this.sharedPrefs = sharedPrefs;
        }

        public RemoteConfigEditor setForceColdBootEnabled(boolean isForceColdBootEnabled) {
            // Writes only when the value differs from the stored one, so reapplying an identical
            // config leaves the editor untouched. Most setters below follow the same pattern.
            if (isForceColdBootEnabled() != isForceColdBootEnabled) {
                getEditor().putBoolean("force_cold_boot_enabled", isForceColdBootEnabled);
            }
            return this;
        }

        public RemoteConfigEditor setForceColdBootBackoffTimeInMs(long backoffTimeInMs) {
            if (getForceColdBootBackoffTimeInMs() != backoffTimeInMs) {
                getEditor().putLong("force_cold_boot_backoff_time_in_ms", backoffTimeInMs);
            }
            return this;
        }

        public RemoteConfigEditor setForceColdBootDbInvalidThreshold(float threshold) {
            if (getForceColdBootDbInvalidThreshold() != threshold) {
                getEditor().putFloat("force_cold_boot_db_invalid_threshold", threshold);
            }
            return this;
        }

        public RemoteConfigEditor setNetworkDisabled(boolean isNetworkDisabled) {
            if (isNetworkDisabled() != isNetworkDisabled) {
                getEditor().putBoolean("disable_network", isNetworkDisabled);
            }
            return this;
        }

        public RemoteConfigEditor setMetricAccountSetupFailureEnabled(final String metricAccountSetupFailureEnabled) {
            // Any input other than exactly "enabled" is stored as "disabled", including null,
            // blank and "Enabled".
            final String config =
                    (StringUtils.isBlank(metricAccountSetupFailureEnabled) || !"enabled".equals(metricAccountSetupFailureEnabled)) ?
                            "disabled" :
                            metricAccountSetupFailureEnabled;
            if (!getMetricAccountSetupFailureEnabled().equals(config)) {
                getEditor().putString("metric_account_setup_failure_enabled", config);
            }
            return this;
        }

        public RemoteConfigEditor setPeriodicalUploadServiceRefreshEnabled(final String periodicalUploadServiceRefreshEnabled) {
            // This setter has no separate blank check. Null or any value other than "enabled" is
            // stored as "disabled".
            final String config = ("enabled".equals(periodicalUploadServiceRefreshEnabled)) ? periodicalUploadServiceRefreshEnabled : "disabled";
            if (!getPeriodicalUploadServiceRefreshEnabled().equals(config)) {
                getEditor().putString("periodical_upload_service_refresh_enabled", config);
            }
            return this;
        }

        public RemoteConfigEditor setPeriodicalUploadServiceRefreshIntervalInHours(final int periodicalUploadServiceRefreshInterval) {
            if (getPeriodicalUploadServiceRefreshIntervalInHours() != periodicalUploadServiceRefreshInterval) {
                getEditor().putInt("periodical_upload_service_refresh_interval_in_hours", periodicalUploadServiceRefreshInterval);
            }
            return this;
        }

        public RemoteConfigEditor setPeriodicalPermissionAutoResetCheckIntervalInDays(final int periodicalPermissionAutoResetCheckInterval) {
            if (getPeriodicalPermissionAutoResetCheckIntervalInDays() != periodicalPermissionAutoResetCheckInterval) {
                getEditor().putInt("periodical_permission_auto_reset_interval_in_days", periodicalPermissionAutoResetCheckInterval);
            }
            return this;
        }

        public RemoteConfigEditor setStoragePermissionCheckIntervalInDays(final int storagePermissionCheckInterval) {
            if (getStoragePermissionCheckIntervalInDays() != storagePermissionCheckInterval) {
                getEditor().putInt("storage_permission_check_interval_in_days", storagePermissionCheckInterval);
            }
            return this;
        }

        public RemoteConfigEditor setUploaderToMixtapeMigrationMaxAttempts(final int uploaderToMixtapeMigrationMaxAttempts) {
            if (getUploaderToMixtapeMigrationMaxAttempts() != uploaderToMixtapeMigrationMaxAttempts) {
                getEditor().putInt("uploader_to_mixtape_migration_max_attempts", uploaderToMixtapeMigrationMaxAttempts);
            }
            return this;
        }

        public RemoteConfigEditor setDetectServicePlansEnabled(final String detectServicePlansEnabled) {
            final String currentDetectServicePlansEnabled = getDetectQuotaServicePlansEnabled();
            // Unlike the normalising setters above, an invalid entry is ignored here and the
            // stored value is kept. For example, if "foo" arrives while "enabled" is stored,
            // "enabled" stays.
            if (isValidEnabledOrDisabledEntry(detectServicePlansEnabled) &&
                    !Objects.equal(currentDetectServicePlansEnabled, detectServicePlansEnabled)) {
                getEditor().putString("detect_quota_service_plans_enabled", detectServicePlansEnabled);
            }
            return this;
        }

        public RemoteConfigEditor setMaxParallelUploads(final int maxParallelUploads) {
            if (getMaxParallelUploads() != maxParallelUploads) {
                getEditor().putInt("max_parallel_uploads", maxParallelUploads);
            }
            return this;
        }

        public RemoteConfigEditor setAbandonUploadAfterRetryBatchEnabled(final String abandonUploadAfterRetryBatchEnabled) {
            final String currentAbandonUploadAfterRetryBatchEnabled = getAbandonUploadAfterRetryBatchEnabled();
            // Invalid values are dropped rather than coerced, in the same way as
            // setDetectServicePlansEnabled.
            if (isValidEnabledOrDisabledEntry(abandonUploadAfterRetryBatchEnabled) &&
                    !Objects.equal(currentAbandonUploadAfterRetryBatchEnabled, abandonUploadAfterRetryBatchEnabled)) {
                getEditor().putString("abandon_upload_after_retry_batch_enabled", abandonUploadAfterRetryBatchEnabled);
            }
            return this;
        }

        public RemoteConfigEditor setRenameUploadEnabled(boolean isRenameUploadEnabled) {
            // The stored key is the inverse of the parameter, so the two disagree whenever the
            // disabled flag equals the enabled argument. For example, if the stored disable flag
            // is false and enabled=false is requested, the condition is false == false, so
            // disable_rename_upload=true is written.
            if (isRenameUploadDisabled() == isRenameUploadEnabled) {
                getEditor().putBoolean("disable_rename_upload", !isRenameUploadEnabled);
            }
            return this;
        }

        public RemoteConfigEditor setIsAppAvailable(boolean isAppAvailable) {
            if (isAppAvailable() != isAppAvailable) {
                getEditor().putBoolean("is_app_available", isAppAvailable);
            }
            return this;
        }

        public RemoteConfigEditor setMediaNumberForYoursPrefetch(int mediaNumberForYoursPrefetch) {
            if (getMediaNumberForYoursPrefetch() != mediaNumberForYoursPrefetch) {
                getEditor().putInt("media_number_for_yours_prefetch", mediaNumberForYoursPrefetch);
            }
            return this;
        }

        public RemoteConfigEditor setIsPeoplePrefetchEnabled(boolean isPeoplePrefetchEnabled) {
            if (isPeoplePrefetchEnabled() != isPeoplePrefetchEnabled) {
                getEditor().putBoolean("enable_people_prefetch", isPeoplePrefetchEnabled);
            }
            return this;
        }

        public RemoteConfigEditor setIsPlacePrefetchEnabled(boolean isPlacePrefetchEnabled) {
            if (isPlacePrefetchEnabled() != isPlacePrefetchEnabled) {
                getEditor().putBoolean("enable_place_prefetch", isPlacePrefetchEnabled);
            }
            return this;
        }

        public RemoteConfigEditor setAggregationStoreCacheTTL(Duration duration) {
            // Duration.equals compares against the value read back in minutes. The value written
            // is truncated to whole minutes.
            if (!getAggregationStoreCacheTTL().equals(duration)) {
                getEditor().putLong("aggregation_store_cache_ttl_minute", duration.toMinutes());
            }
            return this;
        }

        public RemoteConfigEditor setHeroImageStoreCacheTTL(Duration duration) {
            // Same minute-based comparison and truncation as setAggregationStoreCacheTTL.
            if (!getHeroImageStoreCacheTTL().equals(duration)) {
                getEditor().putLong("hero_image_store_cache_ttl_minute", duration.toMinutes());
            }
            return this;
        }

        public RemoteConfigEditor setLocationStoreCacheTTL(Duration duration) {
            if (!getLocationStoreCacheTTL().equals(duration)) {
                getEditor().putLong("location_store_cache_ttl_minute", duration.toMinutes());
            }
            return this;
        }

        public RemoteConfigEditor setBackgroundSyncEnabled(final String backgroundSyncEnabled) {
            final String config =
                    (StringUtils.isBlank(backgroundSyncEnabled) || !"enabled".equals(backgroundSyncEnabled)) ?
                            "disabled" :
                            backgroundSyncEnabled;
            if (!getBackgroundSyncEnabled().equals(config)) {
                getEditor().putString("background_sync_enabled", config);
            }
            return this;
        }

        /**
         * Values are compared and stored as given. A stored -1 is the getter's default, so writing
         * -1 over an absent key is skipped.
         */
        public RemoteConfigEditor setBackgroundSyncIntervalInHours(final int backgroundSyncInterval) {
            if (getBackgroundSyncIntervalInHours() != backgroundSyncInterval) {
                getEditor().putInt("background_sync_interval", backgroundSyncInterval);
            }
            return this;
        }

        public RemoteConfigEditor setBackgroundSyncAppLastLaunchedThresholdInMS(final long appLastLaunchedThresholdInMS) {
            // Written on every call without comparing against the stored value, so it always opens
            // the editor.
            getEditor().putLong("background_sync_app_last_launched_threshold_in_ms", appLastLaunchedThresholdInMS);
            return this;
        }

        public RemoteConfigEditor setCleanupVersion(int cleanupVersion) {
            // The int is stored as a string. The getter defaults to "", so the first call always
            // writes; for example, 3 is stored as "3".
            final String cleanupVersionString = String.valueOf(cleanupVersion);
            if (!getCleanupVersion().equals(cleanupVersionString)) {
                getEditor().putString("cleanup_version", cleanupVersionString);
            }
            return this;
        }

        public RemoteConfigEditor setConfiguration(final String rawConfiguration, int remoteConfigId) {
            // Objects.equal handles null on either side. A null rawConfiguration over an existing
            // value is written as a put of null.
            if(!Objects.equal(getConfiguration(remoteConfigId), rawConfiguration)) {
                getEditor().putString(getSharedPrefsKeyWithCongfigId("last_remote_config", remoteConfigId), rawConfiguration);
            }
            return this;
        }

        public RemoteConfigEditor updateConfigurationCacheTimestamp(int remoteConfigId) {
            // Always writes the current wall-clock time. This is the timestamp
            // isConfigurationWithinTTL measures its 5-minute window from.
            getEditor().putLong(getSharedPrefsKeyWithCongfigId("last_remote_config_fetch", remoteConfigId), System.currentTimeMillis());
            return this;
        }

        public RemoteConfigEditor setConfigurationFetchTime(int fetchIntervalMs, int remoteConfigId) {
            // Default to DEFAULT_SCHEDULED_REPEAT_TIME if config fetch time is not set.
            long fetchDelay = (fetchIntervalMs < 0 || fetchIntervalMs == 0) ?
                    DEFAULT_SCHEDULED_REPEAT_TIME :
                    Math.max(fetchIntervalMs, TimeUnit.MINUTES.toMillis(fetchIntervalMs));

            // Compares against the stored interval, which falls back to 600000 when absent. A
            // request that maps to the default is therefore not written when no key exists.
            if (fetchDelay != getConfigurationFetchTime(remoteConfigId)) {
                getEditor().putLong(getSharedPrefsKeyWithCongfigId("remote_config_fetch_time", remoteConfigId), fetchDelay);
            }

            return this;
        }

        public RemoteConfigEditor updateOptionalDismissal(long lastOptionalDismissTime) {
            updateDismissalTime("optional_update_dismissed_time", lastOptionalDismissTime);
            return this;
        }

        public RemoteConfigEditor updateNetworkDismissal(long lastNetworkDisabledDismissTime) {
            updateDismissalTime("network_disabled_dimissed_time", lastNetworkDisabledDismissTime);
            return this;
        }

        public final RemoteConfigEditor updateDismissalTime(String key, long nagTimeInMillis) {
            // Missing keys read as 0, so passing 0 for an absent key writes nothing.
            if (sharedPrefs.getLong(key, 0) != nagTimeInMillis) {
                getEditor().putLong(key, nagTimeInMillis);
            }

            return this;
        }

        public RemoteConfigEditor setGettingStartedConfiguration(final String rawConfiguration) {
            // Locks the same monitor as the synchronized getter. Reading the previous value,
            // parsing and replacing the cache happen as one step with respect to other readers.
            synchronized (RemoteConfigurationPrefs.this) {

                // Goes through the getter, so a not-yet-parsed stored value is parsed first and
                // compared fairly.
                final GettingStartedGuidanceConfiguration previousConfiguration =
                        getGettingStartedConfiguration();

                final GettingStartedGuidanceConfiguration newConfiguration =
                        GettingStartedGuidanceConfiguration.readValue(PhotosApplication.getAppComponent().getObjectMapper(),
                                rawConfiguration);

                if (!newConfiguration.equals(previousConfiguration)) {
                    getEditor().putString("gettingstarted_configuration", rawConfiguration);
                    // The in-memory cache is updated at once, while the string is only persisted
                    // once apply() runs. Until then, readers see the new object but the file still
                    // holds the old text.
                    gettingStartedGuidanceConfiguration = newConfiguration;
                }
            }

            return this;
        }

        public RemoteConfigEditor setReUpdateSyncEnabled(boolean enabled) {
            if (getReUpdateSyncEnabled() != enabled) {
                getEditor().putBoolean("reupdate_sync_enabled", enabled);
            }
            return this;
        }

        public RemoteConfigEditor setAplDisabledDeviceTypes(final List<String> aplDisabledDeviceTypes) {
            // A null list is passed through as null, which Android treats as removing the key.
            // After that, isAplEnabled again falls back to treating this device as disabled.
            final Set<String> value = aplDisabledDeviceTypes == null ? null : new HashSet<String>(aplDisabledDeviceTypes);
            // Written on every call without a comparison.
            getEditor().putStringSet("apl_disabled_device_types", value);
            return this;
        }

        public void apply() {
            // Synchronized on the outer instance so a concurrent apply() on another editor of the
            // same prefs cannot interleave with this one. Android's apply() writes asynchronously.
            synchronized (RemoteConfigurationPrefs.this) {
                if (editor != null) {
                    getEditor().apply();
                    // Reset so that apply() can be called again safely. Later setters on this
                    // editor start a new Editor.
                    editor = null;
                }
            }
        }

        public final SharedPreferences.Editor getEditor() {
            // Lazily creates one Editor that is shared by all setters of this RemoteConfigEditor
            // until apply().
            if (editor == null) {
                editor = sharedPrefs.edit();
            }
            return editor;
        }
    }
}
