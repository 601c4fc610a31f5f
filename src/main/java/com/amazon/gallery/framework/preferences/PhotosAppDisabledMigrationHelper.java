package com.amazon.gallery.framework.preferences;

import android.content.Context;
import android.os.Environment;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.settings.PhotosDisabledMigrationStates;
import com.amazon.bueller.photos.settings.PhotosDisabledState;
import com.amazon.bueller.photos.settings.SettingRollbackState;
import com.amazon.bueller.photos.settings.SettingUploadState;
import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.GetDeviceAccountSettingRequest;
import com.amazon.clouddrive.extended.model.PhotosDisabledSettingsResponse;
import com.amazon.clouddrive.extended.model.PutDeviceAccountSettingRequest;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.MetricPivot;
import com.amazon.gallery.foundation.metrics.MinervaComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.minerva.GalleryMetrics;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.account.AccountNotPresentException;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.config.control.ArcusRemoteConfigurationUtil;
import com.amazon.gallery.weblab.GetWeblabAndRecordTriggerProvider;
import com.amazon.gallery.weblab.WeblabManager;
import com.amazon.mixtape.utils.ISO8601;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;

/**
 * Used to aid in the process of migrating the Photos disabled setting from the device to the cloud, and rolling it back.
 *
 */
public class PhotosAppDisabledMigrationHelper {
    public static final String TAG = PhotosAppDisabledMigrationHelper.class.getName();

    /**
     * Ten minutes, i.e. 600000 ms. Both migration and rollback share this one throttle window,
     * measured from the last attempt of either kind.
     */
    public static final long MIGRATION_OR_ROLLBACK_RETRY_ALLOWED_TTL_MILLIS = TimeUnit.MINUTES.toMillis(10);

    /**
     * This field initializer runs before the constructor body, so it uses the application
     * component directly rather than injection.
     */
    public final DeviceAttributeStore deviceAttributeStore = PhotosApplication.getAppComponent().getDeviceAttributes();

    public final DisabledSettingSharedPreferences disabledSettingSharedPreferences;
    public final ComponentProfiler componentProfiler;
    public final ObjectMapper mapper;

    @Inject
    public CloudDriveServiceClientManager clientManager;

    @Inject
    public WeblabManager weblabManager;

    @Inject
    public AuthenticationManager authenticationManager;

    @Inject
    public DeviceAccountIdHelper deviceAccountIdHelper;

    @Inject
    public ArcusRemoteConfigurationUtil arcusRemoteConfigurationUtil;

    @Inject
    public Context context;

    @Inject
    public Profiler profiler;

    public PhotosAppDisabledMigrationHelper() {
        // Injection has to come first, because profiler and context are used by the lines below.
        GalleryApplication.getTvAppComponent().inject(this);
        // Unknown JSON fields in the stored states file are ignored instead of failing the read.
        mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        componentProfiler = new MinervaComponentProfiler(profiler, "PhotosAppDisabledMigrationHelper", PhotosApplication.getAppComponent().getMinervaMetrics(),
                PhotosApplication.getAppComponent().getLogger());
        disabledSettingSharedPreferences = new DisabledSettingSharedPreferences(context);
    }

    /**
     * Attempt device to cloud migration of the Photos disabled setting for selected customers. Make a DPS call to migrate the disabled setting if the below
     * prerequisites are met:
     *     - Device running the app uses external storage for getting/setting the disabled setting
     *     - Caller has signed in to the Photos app with their account
     *     - The time elapsed since the last migration attempt exceeds a pre-defined TTL
     *     - The caller was dialed up in the selected migration weblab
     *
     * If this is the first migration attempt by the caller, this method also initializes the local migration state for the caller.
     */
    public synchronized void startDeviceToCloudDisabledSettingMigrationIfAllowed() {
        GLogger.i(TAG, "Check if disabled setting migration required");
        if (canStartOrContinueDeviceToCloudSettingsMigration()) {
            GLogger.i(TAG, "Attempting device to cloud migration for disabled setting");
            startOrContinueDeviceToCloudDisabledSettingMigration();
        } else {
            GLogger.i(TAG, "Photos disabled migration either not allowed or not required, will not attempt.");
        }
    }

    /**
     * Attempt cloud to device rollback of the Photos disabled setting for selected customers. Make a DPS call to retrieve the disabled setting, if not already
     * retrieved and updated, and transition the disabled setting authority from cloud to device if the below prerequisites are met:
     *     - The rollback weblab was dialed up for the caller
     *     - The device running the app uses external storage for getting/setting the disabled setting
     *     - Caller has signed in to the Photos app with their account
     *     - Disabled setting rollback hasn't been previously completed
     *     - The time elapsed since the last migration or rollback attempt, if any, exceeds a pre-defined TTL
     */
    public synchronized void startCloudToDeviceDisabledSettingRollbackIfAllowed() {
        GLogger.i(TAG, "Check if disabled setting rollback required");
        if (shouldStartOrContinueCloudToDeviceSettingsRollback()) {
            GLogger.i(TAG, "Attempting device to cloud migration for disabled setting");
            startOrContinueCloudToDeviceDisabledSettingRollback();
        } else {
            GLogger.i(TAG, "Photos disabled rollback either not allowed or not required, will not attempt.");
        }
    }

    public final boolean canStartOrContinueDeviceToCloudSettingsMigration() {
        if (!canUseExternalStorage()) {
            GLogger.i(TAG, "Photos disabled migration not allowed on this device.");
            return false; // the device must be permitted to use external storage
        }

        if (!isDisabledSettingMigrationAllowedByWeblab()) {
            GLogger.i(TAG, "Photos disabled migration weblab not dialed up, will not attempt migration.");
            return false;
        }

        try {
            // Reading the states also creates the states file on the first check for an account,
            // even when the TTL then blocks the attempt.
            return hasPhotosDisabledMigrationTTLExpired(getOrInitializePhotosDisabledMigrationStates());
        } catch (IOException | AccountNotPresentException exception) {
            GLogger.ex(TAG, "Unable to check disabled setting migration pre-requisites, will re-attempt migration later.", exception);
            return false;
        }
    }

    public final boolean shouldStartOrContinueCloudToDeviceSettingsRollback() {
        if (!canUseExternalStorage()) {
            GLogger.i(TAG, "Photos disabled rollback not allowed on this device.");
            return false; // the device must be permitted to use external storage
        }

        if (!isDisabledSettingRollbackAllowedByWeblab()) {
            GLogger.i(TAG, "Photos disabled rollback weblab not dialed up, will not attempt rollback.");
            return false;
        }

        try {
            final PhotosDisabledMigrationStates photosDisabledMigrationStates = getOrInitializePhotosDisabledMigrationStates();
            // Once rollback is complete it is not retried. Only a successful migration end resets
            // the rollback state to ROLLBACK_INACTIVE.
            return !SettingRollbackState.ROLLBACK_COMPLETE.equals(photosDisabledMigrationStates.getRollbackState())
                    && hasPhotosDisabledMigrationTTLExpired(photosDisabledMigrationStates);
        } catch (IOException | AccountNotPresentException exception) {
            GLogger.ex(TAG, "Unable to check disabled setting rollback pre-requisites, will re-attempt rollback later.", exception);
            return false;
        }
    }

    public final PhotosDisabledMigrationStates getOrInitializePhotosDisabledMigrationStates() throws IOException, AccountNotPresentException {
        final String currentAccountId = PreferencesUtils.getAccountId(context, authenticationManager);
        // Read local migration config state. Create and update state file if this is the first migration attempt by the user. This method also initializes the
        // migrationStates, if they haven't been, with SETTING_NOT_UPLOADED and ROLLBACK_INACTIVE by default
        PhotosDisabledMigrationStates photosDisabledMigrationStates = readPhotosDisabledMigrationStatesFromExternalStorage(currentAccountId);
        // A missing file or a missing upload or rollback state resets both states to their
        // defaults. The write merges with the cached file, so an existing timestamp is kept.
        if (areMigrationStatesUnintialized(photosDisabledMigrationStates)) {
            photosDisabledMigrationStates = initializeMigrationStateFile();
            writePhotosDisabledMigrationStatesToExternalStorage(currentAccountId, photosDisabledMigrationStates);
        }
        return photosDisabledMigrationStates;
    }

    public final boolean areMigrationStatesUnintialized(final PhotosDisabledMigrationStates photosDisabledMigrationStates) {
        return photosDisabledMigrationStates == null
            || photosDisabledMigrationStates.getUploadState() == null
            || photosDisabledMigrationStates.getRollbackState() == null;
    }

    public final boolean hasPhotosDisabledMigrationTTLExpired(final PhotosDisabledMigrationStates photosDisabledMigrationStates) {
        try {
            final String migrationOrRollbackISO8601Timestamp = photosDisabledMigrationStates.getMigrationOrRollbackISO8601Timestamp();
            if (migrationOrRollbackISO8601Timestamp == null) {
                // A missing timestamp means no attempt has been recorded, so the first check
                // always allows one.
                return true; // If migration/rollback TTL has not been added to the states, default to a TTL of 0
            }

            final Date migrationOrRollbackTimestampDate = ISO8601.getDateFromString(migrationOrRollbackISO8601Timestamp);
            final Date currentDate = new Date();

            // The comparison is strict. With a stored time of 12:00:00.000, a check at
            // 12:10:00.000 (600000 ms) returns false and one at 12:10:00.001 returns true.
            return currentDate.getTime() - migrationOrRollbackTimestampDate.getTime() > MIGRATION_OR_ROLLBACK_RETRY_ALLOWED_TTL_MILLIS;
        } catch (Exception exception) {
            // skip migration or rollbacks if timestamp can't be computed / date can't be read properly.
            GLogger.ex(TAG, "Unable to check migration timestamp, will not attempt migration.", exception);
            // Any parse or date failure answers "not expired", so no flow starts while the stored
            // timestamp stays unreadable.
            return false;
        }
    }

    /**
     * Reads the locally cached migration state and resumes/starts disabled setting migration from the last known state. Does the following in order,
     * once the migration states have been initialized. With each step, the migration state is updated before continuing to the next step
     *   1. Checks if the disabled setting has been uploaded to the cloud atleast once
     *      a. If not, reads the locally cached disabled setting value and uploads it to the cloud
     *   2. Transitions the authority for the disabled setting from device to cloud
     * Having a checkpoint within each step allows us to retry if needed after restarting the app.
     */
    public final void startOrContinueDeviceToCloudDisabledSettingMigration() {
        GLogger.i(TAG, "Photos disabled setting device to cloud migration allowed; attempting to start or continue migration.");
        try {
            // Update migration attempt time in ISO8601 format so as to not cause multiple retries in quick succession
            updateMigrationRollbackISO8601Timestamp();
            String currentAccountId = PreferencesUtils.getAccountId(context, authenticationManager);
            PhotosDisabledMigrationStates photosDisabledMigrationStates = readPhotosDisabledMigrationStatesFromExternalStorage(currentAccountId);
            if (areMigrationStatesUnintialized(photosDisabledMigrationStates)) {
                GLogger.wtf(TAG, "Migration states not initialized, exiting migration flow");
                // initializeMigrationStateFile writes the states during the precondition check, so
                // reaching this branch means the file changed or vanished between the check and
                // now.
                return;
            }

            // Extract the current state of the device and upload the setting if required
            final SettingUploadState disabledSettingUploadState = photosDisabledMigrationStates.getUploadState();
            switch (disabledSettingUploadState) {
                case SETTING_NOT_UPLOADED:
                    GLogger.i(TAG, "Saving local device disabled setting value to cloud");
                    Boolean migrationPreference = readLegacyPreferenceFromExternalStorage(currentAccountId);
                    // No legacy file, or an unreadable one, is treated as not disabled. That
                    // uploads ENABLED to the cloud.
                    if (migrationPreference == null) {
                        // Fall back to enabled if no value is found
                        migrationPreference = Boolean.FALSE;
                    }
                    componentProfiler.trackEvent(GalleryMetrics.DisabledSettingDeviceToCloudMigrationStarted);
                    // migrateDisabledSettingToCloud records SETTING_UPLOAD_SUCCESSFUL before
                    // returning. If the authority transition below then fails, the next attempt
                    // enters the SETTING_UPLOAD_SUCCESSFUL branch and retries only the transition,
                    // without uploading again.
                    migrateDisabledSettingToCloud(migrationPreference);
                    transitionDisabledSettingAuthority(PhotosDisabledSettingsResponse.Version.V2);
                    break;
                case SETTING_UPLOAD_SUCCESSFUL:
                    GLogger.i(TAG, "Device and cloud disabled setting are identical. Transitioning disabled setting authority to cloud.");
                    componentProfiler.trackEvent(GalleryMetrics.DisabledSettingDeviceToCloudMigrationRestarted);
                    transitionDisabledSettingAuthority(PhotosDisabledSettingsResponse.Version.V2);
                    break;
                default:
                    break;
            }

            GLogger.i(TAG, "Transitioned disabled setting authority from device to cloud");
            // This is reached only when no exception was thrown. Only rollbackState is set, so the
            // merge keeps uploadState at SETTING_UPLOAD_SUCCESSFUL and keeps the timestamp.
            // Resetting to ROLLBACK_INACTIVE also clears a prior ROLLBACK_COMPLETE, so a later
            // rollback check can pass again.
            updatePhotosDisabledMigrationStatesOnMigrationEnd(currentAccountId);

        } catch (Exception exception) {
            // The migration flow always has another attempt to run (unless the device cannot use external storage), so we do not need to do any error handling
            GLogger.ex(TAG, "Unable to start or continue device to cloud disabled setting migration.", exception);
        }
    }

    public final void updatePhotosDisabledMigrationStatesOnMigrationEnd(String currentAccountId) throws IOException {
        PhotosDisabledMigrationStates.PhotosDisabledMigrationStatesBuilder builder = PhotosDisabledMigrationStates.builder();
        // Reset rollback state to allow the next rollback attempt
        builder.rollbackState(SettingRollbackState.ROLLBACK_INACTIVE);
        writePhotosDisabledMigrationStatesToExternalStorage(currentAccountId, builder.build());
        disabledSettingSharedPreferences.setShouldFallBackToErrorScreen(true);
    }

    /**
     * Reads the locally cached migration state and resumes/starts disabled setting rollback from the last known state. Does the following in order
     *   1. Gets the disabled setting from a DPS call and caches it locally
     *   2. If the cloud is the current authority (V2) for the setting, transitions the authority for the disabled setting from cloud to device
     */
    public final void startOrContinueCloudToDeviceDisabledSettingRollback() {
        GLogger.i(TAG, "Photos disabled setting cloud to device rollback allowed; attempting to start or continue rollback.");
        try {
            // Update rollback attempt time in ISO8601 format so as to not cause multiple retries in quick succession
            updateMigrationRollbackISO8601Timestamp();
            String currentAccountId = PreferencesUtils.getAccountId(context, authenticationManager);
            PhotosDisabledMigrationStates photosDisabledMigrationStates = readPhotosDisabledMigrationStatesFromExternalStorage(currentAccountId);
            if (areMigrationStatesUnintialized(photosDisabledMigrationStates)) {
                GLogger.wtf(TAG, "Migration states not initialized, exiting rollback flow");
                return;
            }

            // Extract the current state of the device and transition the disabled setting authority to device if already enabled in cloud
            final SettingRollbackState rollbackState = photosDisabledMigrationStates.getRollbackState();
            switch (rollbackState) {
                case ROLLBACK_INACTIVE:
                    GLogger.i(TAG, "Saving local device disabled setting value to cloud");
                    componentProfiler.trackEvent(GalleryMetrics.DisabledSettingCloudToDeviceRollbackStarted);
                    PhotosDisabledSettingsResponse photosDisabledSettingsResponse = getAndCacheDisabledSettingFromCloud();
                    // When the cloud already reports V1, nothing is written here, and execution
                    // falls through to the completion reset below.
                    if (PhotosDisabledSettingsResponse.Version.V2.equals(photosDisabledSettingsResponse.getVersion())) {
                        GLogger.i(TAG, "Device and cloud disabled setting are in sync. Update rollback state and transition disabled setting authority to device.");
                        final PhotosDisabledMigrationStates.PhotosDisabledMigrationStatesBuilder photosDisabledMigrationStatesBuilder = PhotosDisabledMigrationStates.builder();
                        photosDisabledMigrationStatesBuilder.rollbackState(SettingRollbackState.ROLLBACK_SUCCESSFUL);
                        // ROLLBACK_SUCCESSFUL is persisted before the authority moves back to V1.
                        // If the transition fails, the next attempt takes the ROLLBACK_SUCCESSFUL
                        // branch and skips the cloud fetch.
                        writePhotosDisabledMigrationStatesToExternalStorage(currentAccountId, photosDisabledMigrationStatesBuilder.build());
                        transitionDisabledSettingAuthority(PhotosDisabledSettingsResponse.Version.V1);
                    }
                    break;
                case ROLLBACK_SUCCESSFUL:
                    GLogger.i(TAG, "Device and cloud disabled setting are in sync. Transitioning disabled setting authority to device.");
                    componentProfiler.trackEvent(GalleryMetrics.DisabledSettingCloudToDeviceRollbackRestarted);
                    transitionDisabledSettingAuthority(PhotosDisabledSettingsResponse.Version.V1);
                    break;
                case ROLLBACK_COMPLETE:
                    GLogger.wtf(TAG, "Disabled settings rollback already completed, rollback flow should not have been executed.");
                    break;
            }

            // Reset states once rollback has successfully completed
            resetPhotosDisabledMigrationStatesOnRollbackCompletion(currentAccountId);
            componentProfiler.trackEvent(GalleryMetrics.DisabledSettingCloudToDeviceRollbackSuccess);
            GLogger.i(TAG, "Disabled setting rollback complete.");
        } catch (Exception exception) {
            // The rollback flow always has another attempt to run (unless the device cannot use external storage), so we do not need to do any error handling
            GLogger.ex(TAG, "Unable to start or continue device to cloud disabled setting rollback.", exception);
            componentProfiler.trackEvent(GalleryMetrics.DisabledSettingCloudToDeviceRollbackFailed);
        }
    }

    public final void resetPhotosDisabledMigrationStatesOnRollbackCompletion(String currentAccountId) throws IOException {
        PhotosDisabledMigrationStates.PhotosDisabledMigrationStatesBuilder photosDisabledMigrationStatesBuilder = PhotosDisabledMigrationStates.builder();
        // Reset the upload state so that migration can run again
        photosDisabledMigrationStatesBuilder.uploadState(SettingUploadState.SETTING_NOT_UPLOADED);
        photosDisabledMigrationStatesBuilder.rollbackState(SettingRollbackState.ROLLBACK_COMPLETE);
        writePhotosDisabledMigrationStatesToExternalStorage(currentAccountId, photosDisabledMigrationStatesBuilder.build());
        // false pairs with the device (V1) being authoritative again. The migration end and a V2
        // fetch set it to true.
        disabledSettingSharedPreferences.setShouldFallBackToErrorScreen(false);
    }

    public final void updateMigrationRollbackISO8601Timestamp() throws IOException, AccountNotPresentException {
        try {
            String currentDate = ISO8601.getUTCString(new Date());
            PhotosDisabledMigrationStates.PhotosDisabledMigrationStatesBuilder photosDisabledMigrationStatesBuilder = PhotosDisabledMigrationStates.builder();
            photosDisabledMigrationStatesBuilder.migrationOrRollbackISO8601Timestamp(currentDate);
            PhotosDisabledMigrationStates currentMigrationStates = photosDisabledMigrationStatesBuilder.build();
            String currentAccountId = PreferencesUtils.getAccountId(context, authenticationManager);
            writePhotosDisabledMigrationStatesToExternalStorage(currentAccountId, currentMigrationStates);
            return;
        } catch (Exception e) {
            GLogger.ex(TAG, "Unable to update migration timestamp, halting migration attempt to prevent multiple migrations.", e);
            // Rethrowing makes the caller skip the attempt, so an untracked attempt never runs.
            throw e;
        }
    }

    /**
     * Uploads the local disabled setting to DPS and records the successful upload in the local migration states.
     *
     * @throws AccountNotPresentException
     * @throws IOException
     * @throws CloudDriveException
     * @throws InterruptedException
     */
    public final void migrateDisabledSettingToCloud(final boolean disabledSettingStateFromCloud) throws CloudDriveException, InterruptedException, AccountNotPresentException, IOException {
        try {
            final String currentAccountId = PreferencesUtils.getAccountId(context, authenticationManager);
            final String deviceAccountId = deviceAccountIdHelper.getDeviceAccountId();

            // This is checked before building the request so that no cloud write is sent without a
            // device account id. The IllegalStateException goes through the same catch and is
            // rethrown.
            if (deviceAccountId == null) {
                throw new IllegalStateException("Unable to upload the photos disabled setting without a valid device account id");
            }

            final Map<String, Object> settingMap = new HashMap<String, Object>();
            // true maps to DISABLED and false to ENABLED. The upload always carries version V1, so
            // authority stays with the device until transitionDisabledSettingAuthority switches
            // it.
            final String enablementSetting = disabledSettingStateFromCloud ? PhotosDisabledSettingsResponse.Enablement.DISABLED.name() : PhotosDisabledSettingsResponse.Enablement.ENABLED.name();
            settingMap.put(PhotosDisabledSettingsResponse.Enablement.KEY, enablementSetting);
            settingMap.put(PhotosDisabledSettingsResponse.Version.KEY, PhotosDisabledSettingsResponse.Version.V1.name());

            PutDeviceAccountSettingRequest request = PutDeviceAccountSettingRequest.builder()
                    .deviceAccountId(deviceAccountId)
                    .settingKey("PhotosDisabled.Settings")
                    .settingsToUpdate(settingMap)
                    .build();
            clientManager.getForegroundCdsClient().putDeviceAccountSetting(request);

            GLogger.i(TAG, "Successfully migrated app-disable settings to cloud");
            componentProfiler.trackEvent(GalleryMetrics.DisabledSettingDeviceToCloudMigrationSuccess);
            PhotosDisabledMigrationStates.PhotosDisabledMigrationStatesBuilder photosDisabledMigrationStatesBuilder = PhotosDisabledMigrationStates.builder();
            photosDisabledMigrationStatesBuilder.uploadState(SettingUploadState.SETTING_UPLOAD_SUCCESSFUL);
            writePhotosDisabledMigrationStatesToExternalStorage(currentAccountId, photosDisabledMigrationStatesBuilder.build());
        } catch (Exception e) {
            GLogger.ex(TAG, "Migration of disabled setting from device to cloud or updating local migration states failed", e);
            componentProfiler.trackEvent(GalleryMetrics.DisabledSettingDeviceToCloudMigrationFailure);
            // The migration flow always has another attempt to run, so we do not need to do any error handling
            throw e;
        }
    }

    /**
     * Updates the authority for the disabled setting in DPS
     * @param version The new authority for the disabled setting version(v1: Device v2: Cloud)
     *
     * @throws CloudDriveException
     * @throws InterruptedException
     */
    public final void transitionDisabledSettingAuthority(final PhotosDisabledSettingsResponse.Version version) throws CloudDriveException, InterruptedException {
        final MetricPivot disabledSettingSchema = PhotosDisabledSettingsResponse.Version.V2.equals(version) ? MetricPivot.DISABLED_SETTING_SCHEMA_V2 : MetricPivot.DISABLED_SETTING_SCHEMA_V1;
        Map<String, String> persistentAttributes = new HashMap<String, String>();
        persistentAttributes.put("eventName", GalleryMetrics.DisabledSettingAuthorityTransitionStarted.name());
        // The attribute key is always the V2 pivot's key. Only its value tells V1 and V2 apart.
        persistentAttributes.put(MetricPivot.DISABLED_SETTING_SCHEMA_V2.getKey(), disabledSettingSchema.getValue());
        try {
            componentProfiler.trackEvent(GalleryMetrics.DisabledSettingAuthorityTransitionStarted.name(), persistentAttributes);
            final String deviceAccountId = deviceAccountIdHelper.getDeviceAccountId();
            if (deviceAccountId == null) {
                throw new IllegalStateException("Unable to update the photos disabled setting authority without a valid device account id");
            }

            final Map<String, Object> settingMap = new HashMap<String, Object>();
            // Only the version field is sent, so the stored enablement value in the cloud is left
            // as it was.
            settingMap.put(PhotosDisabledSettingsResponse.Version.KEY, version.name());

            PutDeviceAccountSettingRequest request = PutDeviceAccountSettingRequest.builder()
                    .deviceAccountId(deviceAccountId)
                    .settingKey("PhotosDisabled.Settings")
                    .settingsToUpdate(settingMap)
                    .build();
            clientManager.getForegroundCdsClient().putDeviceAccountSetting(request);
            GLogger.i(TAG, "Successfully transitioned disabled setting authority");
            persistentAttributes = new HashMap<String, String>();
            persistentAttributes.put("eventName", GalleryMetrics.DisabledSettingAuthorityTransitionSucceeded.name());
            persistentAttributes.put(MetricPivot.DISABLED_SETTING_SCHEMA_V2.getKey(), disabledSettingSchema.getValue());
            componentProfiler.trackEvent(GalleryMetrics.DisabledSettingAuthorityTransitionSucceeded.name(), persistentAttributes);
        } catch (Exception e) {
            GLogger.ex(TAG, "Disabled setting authority transition failure", e);
            persistentAttributes = new HashMap<String, String>();
            persistentAttributes.put("eventName", GalleryMetrics.DisabledSettingAuthorityTransitionFailure.name());
            persistentAttributes.put(MetricPivot.DISABLED_SETTING_SCHEMA_V2.getKey(), disabledSettingSchema.getValue());
            componentProfiler.trackEvent(GalleryMetrics.DisabledSettingAuthorityTransitionFailure.name(), persistentAttributes);
            // The migration flow always has another attempt to run, so we do not need to do any error handling
            throw e;
        }
    }

    public boolean isDisabledSettingMigrationAllowedByWeblab() {
        // Migration and rollback read the same weblab. T1 enables migration and T2 enables
        // rollback, so for one treatment at most one of them is allowed.
        GetWeblabAndRecordTriggerProvider weblabTriggerProvider = getWeblabProvider(WeblabManager.MobileWeblabs.AMAZON_PHOTOS_FIRE_TV_DISABLED_SETTING_UPLOAD_GATING_737761);
        String disabledSettingMigrationWeblabTreatment = weblabTriggerProvider.getSynchronousWeblabTreatment();
        return "T1".equals(disabledSettingMigrationWeblabTreatment);
    }

    public boolean isDisabledSettingRollbackAllowedByWeblab() {
        GetWeblabAndRecordTriggerProvider weblabTriggerProvider = getWeblabProvider(WeblabManager.MobileWeblabs.AMAZON_PHOTOS_FIRE_TV_DISABLED_SETTING_UPLOAD_GATING_737761);
        String disabledSettingRollbackWeblabTreatment = weblabTriggerProvider.getSynchronousWeblabTreatment();
        return "T2".equals(disabledSettingRollbackWeblabTreatment);
    }

    public final GetWeblabAndRecordTriggerProvider getWeblabProvider(WeblabManager.MobileWeblabs weblab) {
        // The final true is passed through to the provider as given. Each call builds a new
        // provider and profiler.
        return new GetWeblabAndRecordTriggerProvider(weblabManager, weblab.name(), new ComponentProfiler(profiler, PhotosAppDisabledMigrationHelper.class), true);
    }

    /**
     * Get the Photos disabled setting for the customers from DPS and update the local disabled setting cache
     * @return the disabled setting response as obtained from cloud
     * @throws AccountNotPresentException
     * @throws CloudDriveException
     * @throws InterruptedException
     * @throws IOException
     * @throws IllegalStateException
     */
    public PhotosDisabledSettingsResponse getAndCacheDisabledSettingFromCloud() throws AccountNotPresentException, CloudDriveException, InterruptedException, IOException, IllegalStateException {
        try {
            final String currentAccountId = PreferencesUtils.getAccountId(context, authenticationManager);
            final String deviceAccountId = deviceAccountIdHelper.getDeviceAccountId();

            if (deviceAccountId == null) {
                throw new IllegalStateException("Unable to fetch the photos disabled setting without a valid device account id");
            }

            GetDeviceAccountSettingRequest request = GetDeviceAccountSettingRequest.builder()
                    .deviceAccountId(deviceAccountId)
                    .settingKey("PhotosDisabled.Settings")
                    .build();
            PhotosDisabledSettingsResponse photosDisabledSettingsResponse = clientManager
                    .getForegroundCdsClient()
                    .getDeviceAccountSetting(request);

            // UNKNOWN in either field rejects the whole response before any local cache is
            // touched.
            if (PhotosDisabledSettingsResponse.Enablement.UNKNOWN.equals(photosDisabledSettingsResponse.getEnablement())
                    || PhotosDisabledSettingsResponse.Version.UNKNOWN.equals(photosDisabledSettingsResponse.getVersion())) {
                throw new IllegalStateException("Invalid disablement state or version retrieved from cloud. Disablement preference unknown.");
            }

            GLogger.i(TAG, "Successfully fetched app-disable settings");
            componentProfiler.trackEvent(GalleryMetrics.DisabledSettingCloudFetchSuccess);

            // Only a V2 (cloud-authoritative) response overwrites the local caches. A V1 response
            // leaves the device value in place.
            if (PhotosDisabledSettingsResponse.Version.V2.equals(photosDisabledSettingsResponse.getVersion())) {
                updateDisabledSettingCaches(PhotosDisabledState.convertCloudEnablementToPhotosDisabledState(photosDisabledSettingsResponse.getEnablement()), currentAccountId);
                disabledSettingSharedPreferences.setShouldFallBackToErrorScreen(true);
            } else if (PhotosDisabledSettingsResponse.Version.V1.equals(photosDisabledSettingsResponse.getVersion())) {
                disabledSettingSharedPreferences.setShouldFallBackToErrorScreen(false);
            }

            return photosDisabledSettingsResponse;
        } catch (CloudDriveException | InterruptedException exception) {
            GLogger.ex(TAG, "Failed to fetch app-disable settings due to the DPS call failing.", exception);
            componentProfiler.trackEvent(GalleryMetrics.DisabledSettingCloudFetchFailure);
            throw exception;
        } catch (AccountNotPresentException exception) {
            GLogger.ex(TAG, "Failed to update app-disable settings due to not having a valid account present.", exception);
            componentProfiler.trackEvent(GalleryMetrics.DisabledSettingCloudFetchFailure);
            throw exception;
        } catch (IllegalStateException illegalStateException) {
            GLogger.ex(TAG, "Failed to fetch app-disable settings.", illegalStateException);
            componentProfiler.trackEvent(GalleryMetrics.DisabledSettingCloudFetchFailure);
            throw illegalStateException;
        } catch (IOException ioException) {
            // This catch records no fetch-failure metric, since it covers local cache writes
            // rather than the cloud call.
            GLogger.ex(TAG, "Failed to update local disabled state and migration settings.", ioException);
            throw ioException;
        }
    }

    public void updateDisabledSettingCaches(final PhotosDisabledState photosDisabledState, final String currentAccountId) throws IOException {
        // On device types barred from external storage, only the shared preferences cache is
        // updated.
        if (canUseExternalStorage()) {
            writeLegacyDisabledSettingToExternalStorage(currentAccountId, PhotosDisabledState.DISABLED.equals(photosDisabledState));
        }
        disabledSettingSharedPreferences.setDisabledSettingStateAndDisabledSettingFetchedTimestamp(photosDisabledState);
    }

    public void writeLegacyDisabledSettingToExternalStorage(final String accountId, final boolean isDisabled) throws IOException {
        File externalPreferencesFile = getExternalPreferencesFile(accountId, "PrimePhotosAppDisabledState");

        try {
            // This runs before the write, so it compares the old on-disk value against the new
            // one. A missing or unreadable old file records no mismatch.
            recordLegacyDisabledSettingMismatchMetric(accountId, isDisabled);
            // The file holds "disabled" when disabled and is empty otherwise. The reader compares
            // for exactly "disabled", so an empty or any other content reads as not disabled.
            FileUtils.write(externalPreferencesFile, isDisabled ? "disabled" : "");
        } catch (IOException e) {
            componentProfiler.trackEvent(GalleryMetrics.DisabledSettingCacheFail);
            GLogger.ex(TAG, "Unable to store value for app-disabled preference in legacy cache.", e);
            throw e;
        }
    }

    public final void recordLegacyDisabledSettingMismatchMetric(final String accountId, final boolean isDisabled) {
        Boolean legacyDisabledSetting = readLegacyPreferenceFromExternalStorage(accountId);
        if (legacyDisabledSetting != null && isDisabled != legacyDisabledSetting) {
            componentProfiler.trackEvent(GalleryMetrics.DeviceAndCloudDisabledSettingsMismatch);
        }
    }

    public Boolean readLegacyPreferenceFromExternalStorage(final String accountId) {
        final File externalPreferencesFile = getExternalPreferencesFile(accountId, "PrimePhotosAppDisabledState");
        if (externalPreferencesFile.exists()) {
            try {
                // Any other content, including an empty file, reads as false. An IOException is
                // logged and yields null, the same as a missing file.
                return FileUtils.readFileToString(externalPreferencesFile).equals("disabled");
            } catch (IOException e) {
                GLogger.ex(TAG, "Unable to read value for app-disable preference.", e);
            }
        }
        return null;
    }

    public void writePhotosDisabledMigrationStatesToExternalStorage(final String accountId, final PhotosDisabledMigrationStates photosDisabledMigrationStates) throws IOException {
        try {
            final PhotosDisabledMigrationStates cachedPhotosDisabledMigrationStates = readPhotosDisabledMigrationStatesFromExternalStorage(accountId);
            // Read, merge and write back. Callers pass partially built states, and only their
            // non-null fields overwrite the cached file, so each step can update one field without
            // clobbering the others.
            final PhotosDisabledMigrationStates updatedPhotosDisabledMigrationStates = initializeOrUpdateCachedMigrationStates(cachedPhotosDisabledMigrationStates, photosDisabledMigrationStates);
            // The whole file is rewritten on every update. A failure here is rethrown so that no
            // flow continues past a checkpoint it could not record.
            mapper.writer(new DefaultPrettyPrinter()).writeValue(getExternalPreferencesFile(accountId, "PrimePhotosAppDisabledMigrationState"), updatedPhotosDisabledMigrationStates);
        } catch (IOException e) {
            // disabled setting migration does not continue if the state cannot be updated
            GLogger.ex(TAG, "Unable to store migration values for app-disabled preference in migration cache.", e);
            throw e;
        }
    }

    public PhotosDisabledMigrationStates readPhotosDisabledMigrationStatesFromExternalStorage(final String accountId) throws IOException {
        final File externalPreferencesFile = getExternalPreferencesFile(accountId, "PrimePhotosAppDisabledMigrationState");

        if (externalPreferencesFile.exists()) {
            return mapper.readValue(externalPreferencesFile, PhotosDisabledMigrationStates.class);
        }

        return null;
    }

    public static File getExternalPreferencesFile(final String accountId, final String keyPrefix) {
        // The file name is keyPrefix plus '.' plus the 40-character hex SHA-1 of the account id.
        // Each account gets its own files in the external storage root, and the id does not appear
        // in the name.
        final String fileHash = new String(Hex.encodeHex(DigestUtils.sha1(accountId)));
        return new File(Environment.getExternalStorageDirectory(), String.format("%s.%s", keyPrefix, fileHash));
    }

    public final PhotosDisabledMigrationStates initializeOrUpdateCachedMigrationStates(final PhotosDisabledMigrationStates photosDisabledMigrationStates, final PhotosDisabledMigrationStates newPhotosDisabledMigrationStates) {
        PhotosDisabledMigrationStates localMigrationStates = photosDisabledMigrationStates;
        // No file yet: start from the defaults SETTING_NOT_UPLOADED and ROLLBACK_INACTIVE before
        // applying the new fields.
        if (localMigrationStates == null) {
            localMigrationStates = initializeMigrationStateFile();
        }

        // Null fields in the new states mean "leave unchanged". For example, a timestamp-only
        // update keeps the existing upload and rollback states.
        if (newPhotosDisabledMigrationStates.getRollbackState() != null) {
            localMigrationStates.setRollbackState(newPhotosDisabledMigrationStates.getRollbackState());
        }
        if (newPhotosDisabledMigrationStates.getUploadState() != null) {
            localMigrationStates.setUploadState(newPhotosDisabledMigrationStates.getUploadState());
        }
        if (newPhotosDisabledMigrationStates.getMigrationOrRollbackISO8601Timestamp() != null) {
            localMigrationStates.setMigrationOrRollbackISO8601Timestamp(newPhotosDisabledMigrationStates.getMigrationOrRollbackISO8601Timestamp());
        }

        return localMigrationStates;
    }

    public final PhotosDisabledMigrationStates initializeMigrationStateFile() {
        PhotosDisabledMigrationStates.PhotosDisabledMigrationStatesBuilder photosDisabledMigrationStatesBuilder = PhotosDisabledMigrationStates.builder();
        photosDisabledMigrationStatesBuilder.uploadState(SettingUploadState.SETTING_NOT_UPLOADED);
        photosDisabledMigrationStatesBuilder.rollbackState(SettingRollbackState.ROLLBACK_INACTIVE);
        return photosDisabledMigrationStatesBuilder.build();
    }

    /**
     * Checks if the device uses external storage to get current disabled state. Adheres to the list of device types released by Arcus that cannot use it.
     *
     * @return true if the device can use external storage to get current disabled setting state, false otherwise.
     */
    public synchronized boolean canUseExternalStorage() {
        final String currentDeviceTypeId = deviceAttributeStore.getDeviceTypeId();
        // The remote configuration is initialized lazily on first use before its device-type list
        // is read.
        if (!arcusRemoteConfigurationUtil.isInitialized()) {
            arcusRemoteConfigurationUtil.initialize();
        }

        // Devices whose type id appears in the remote list are excluded. An absent type id is
        // allowed unless the list contains it.
        boolean allowed = !arcusRemoteConfigurationUtil.getListOfDTIDsThatCannotUseExternalStorage().contains(currentDeviceTypeId);

        if (!allowed) {
            GLogger.i(TAG, "Cannot use or fall back to legacy disabled setting");
        }

        return allowed;
    }

}
