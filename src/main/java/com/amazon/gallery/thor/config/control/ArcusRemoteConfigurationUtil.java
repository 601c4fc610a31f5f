/*
 * Holds one lazily created remote-configuration manager and reads individual settings from it,
 * with each getter returning a built-in default until a manager has been stored. initialize stores
 * and initializes the first manager atomically, sync forwards to it, and the getters check
 * isInitialized before reading the manager's configuration. List-valued settings go through
 * getSettingsFromConfiguration, which converts a JSON array into a List of strings with Jackson.
 */
package com.amazon.gallery.thor.config.control;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.android.core.interfaces.SystemUtil;
import com.amazon.gallery.foundation.utils.ArcusManager;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;

/*
    Wraps a single ArcusManager instance and exposes getters for specific remote configuration
    values, falling back to defaults when the manager is not initialized.
*/
public class ArcusRemoteConfigurationUtil {
    private static final String TAG = ArcusRemoteConfigurationUtil.class.getSimpleName();
    private static final String ARCUS_GALLERY_DEFAULT_CONFIGURATION_ARN = "arn:aws:remote-config:us-west-2:000000000000:appConfig:PLACEHOLDER";
    private static final String ARCUS_DEFAULT_CONFIGURATION_FILE = "defaultConfiguration.json";

    /**
     * Fallback for getListOfDTIDsThatCannotUseExternalStorage, holding 14 entries; it is
     * unmodifiable, so callers that receive it cannot add to or remove from it.
     */
    public static final List<String> DEFAULT_EXTERNAL_STORAGE_NOT_USED_DTID_LIST = Collections.unmodifiableList(
            Arrays.asList(
                "A22ESFQMBY3BX","AIZ18PPJQ4UHN","A7QA44WH9WA8J","A2RCTCICBSSFQ8","ABYP3V2B8VD67","AAHNMGR7ZV2EK",
                    "A3UE99Z411FI1N","ASA4NDZT8E80A","A15HEVL2FX5FUP","A3DBYOYWCZ0AR3","A6BWM508RGNV6","A1OWP9OTUPJFMR",
                    "A29YEJUCSO2KM3","A2A6KZG5G101OX"));

    public final Context context;
    public final SystemUtil systemUtil;
    public final Logger logger;
    public final Metrics metrics;
    /**
     * Stays null until the first initialize call wins the compare-and-set; the getters treat null
     * as not initialized.
     */
    public final AtomicReference<ArcusManager> arcusManagerAtomicReference = new AtomicReference<>(null);

    public ArcusRemoteConfigurationUtil(final Context context, final SystemUtil systemUtil, final Logger logger, final Metrics metrics) {
        // Each collaborator is checked here, so a missing one fails at construction with
        // IllegalArgumentException rather than later inside the manager.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (systemUtil == null) {
            throw new IllegalArgumentException("systemUtil is null");
        }
        if (logger == null) {
            throw new IllegalArgumentException("logger is null");
        }
        if (metrics == null) {
            throw new IllegalArgumentException("metrics is null");
        }
        this.context = context;
        this.systemUtil = systemUtil;
        this.logger = logger;
        this.metrics = metrics;
    }

    /*
        Factory method to create the remote configuration manager.
     */
    public ArcusManager createArcusManager() {
        return new ArcusManager(context, systemUtil, logger, metrics,
                ARCUS_GALLERY_DEFAULT_CONFIGURATION_ARN, ARCUS_DEFAULT_CONFIGURATION_FILE);
    }

    public void initialize() {
        // a manager is created on every call, but only the first one is stored and initialized
        if (arcusManagerAtomicReference.compareAndSet(null, createArcusManager())) {
            arcusManagerAtomicReference.get().initialize();
        }
    }

    public void sync() {
        // Requires initialize to have run first; before that the reference holds null and this
        // call throws NullPointerException.
        arcusManagerAtomicReference.get().sync();
    }

    public boolean isInitialized() {
        // Becomes true as soon as a manager is stored, which happens before that manager's own
        // initialize call runs.
        return arcusManagerAtomicReference.get() != null;
    }

    /*
        Returns the amount of time we should cache the value of the PhotosDisabledSetting for.
        Default is 1 day, and this option is Arcus pushable.
     */
    public long getPhotosDisabledSettingCacheTTLMillis() {
        // 24 hours is 86,400,000 ms; the same value is used when no manager is stored and, through
        // optLong's default, when the configuration lacks the key.
        long twentyFourHoursMillis = TimeUnit.DAYS.toMillis(1);
        if (!isInitialized()) {
            return twentyFourHoursMillis;
        }
        return arcusManagerAtomicReference.get().getConfiguration().optLong(
                "photosDisabledSettingCacheTTLMillis",
                twentyFourHoursMillis);
    }

    public List<String> getListOfDTIDsThatCannotUseExternalStorage() {
        return getSettingsFromConfiguration(
                "externalStorageNotUsedDTIDList",
                DEFAULT_EXTERNAL_STORAGE_NOT_USED_DTID_LIST,
                "Unable to get list of FOS8 DTIDs that do not use external storage"
        );
    }

    public final List<String> getSettingsFromConfiguration(String key, List<String> defaultList, String errorMsg) {
        if (!isInitialized()) {
            return defaultList;
        }
        // A missing or non-array value comes back null here, and the default list is returned.
        JSONArray jsonArray = arcusManagerAtomicReference.get().getConfiguration().optJSONArray(key);
        if (jsonArray == null) {
            return defaultList;
        }
        List<String> dtids = null;
        // The array is round-tripped through its JSON text into Jackson; a parse failure is logged
        // with errorMsg and the default is returned, while a present but empty array yields an
        // empty list, not the default.
        try {
            dtids = new ObjectMapper().readValue(
                    jsonArray.toString(),
                    new TypeReference<List<String>>() {});
        } catch (IOException e) {
            logger.e(TAG, errorMsg, e);
        }
        return dtids != null ? dtids : defaultList;
    }
}
