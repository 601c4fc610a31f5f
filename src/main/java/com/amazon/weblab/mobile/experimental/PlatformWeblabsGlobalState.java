package com.amazon.weblab.mobile.experimental;

import android.util.Log;

import com.amazon.weblab.mobile.model.TreatmentAssignment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Platform associated weblabs are global states that must be shared across all WeblabClients that
 * exist for the package. This class maintains and handles the platform's Weblab states.
 * Weblabs defined in this class are instrumentally set. All get calls to weblabs including
 * platform weblabs should be done internally in this static class as it exposes access commonly
 * used treatment states.
 */
public class PlatformWeblabsGlobalState {
    public static final String TAG = PlatformWeblabsGlobalState.class.getCanonicalName();

    /**
     * Latest treatment per weblab; this is what getTreatmentsToTrigger scans and what clear
     * empties.
     */
    public static final ConcurrentHashMap<PlatformWeblabs, TreatmentAssignment>
            mInternalWeblabs = new ConcurrentHashMap<>();

    /**
     * First value per update-once weblab. clear does not empty this map, so its entries last as
     * long as the class stays loaded.
     */
    public static final ConcurrentHashMap<PlatformWeblabs, TreatmentAssignment>
            mUpdatedOnlyOnStartupWeblabs = new ConcurrentHashMap<>();

    /**
     * Time of the last trigger batch. getTreatmentsToTrigger returns treatments at most once
     * every 10 minutes.
     */
    public static long lastTriggeredTime = 0;

    /**
     * Sets the value of the local weblabs.
     *
     * @param weblabName Which weblab to set.
     * @param treatment        The value it should be set to.
     */
    public static void setWeblabTreatment(final PlatformWeblabs weblabName,
                                          final TreatmentAssignment treatment) {

        // putIfAbsent keeps the first value, whether it was set here or a default fixed earlier by
        // a read.
        if (weblabName.isUpdateOnlyOnce()) {
            // ConcurrentHashMap rejects null, so a null treatment throws here and on the put
            // below.
            mUpdatedOnlyOnStartupWeblabs.putIfAbsent(weblabName, treatment);
        }
        // Always updated, even for update-once weblabs, so triggering sees the newest value.
        mInternalWeblabs.put(weblabName, treatment);
    }

    /**
     * Gets a platform associated weblabs from memory.
     *
     * @param weblabName The weblab that should be returned.
     */
    public static TreatmentAssignment getWeblabTreatment(final PlatformWeblabs weblabName) {
        if (weblabName.isUpdateOnlyOnce()) {
            //If the weblab is read before it was set, the default treatment is fixed for this run.
            if (mUpdatedOnlyOnStartupWeblabs.get(weblabName) == null) {
                Log.d(TAG, "Internal one time update weblab " + weblabName + " get before " +
                        "setting it, using default this run");
                mUpdatedOnlyOnStartupWeblabs.putIfAbsent(weblabName,
                        createDefaultTreatment(weblabName.getWeblabName(),
                                weblabName.getDefaultTreatment()));
            }
            return mUpdatedOnlyOnStartupWeblabs.get(weblabName);
        } else {
            final TreatmentAssignment treatment = mInternalWeblabs.get(weblabName);
            //If the weblab is read before it was set, return the default treatment.
            return treatment == null ? createDefaultTreatment(weblabName.getWeblabName(),
                    weblabName.getDefaultTreatment()) : treatment;
        }
    }

    /**
     * Checks if MLS VS DCM Flow is enabled.
     *
     * @return True if enabled.
     */
    public static boolean isMlsVsDcmTestEnabled() {
        final TreatmentAssignment
                treatmentAssignment =
                getWeblabTreatment(PlatformWeblabs.MLS_VS_DCM_TEST);
        // Only "T1" enables; the default "C" and any other value disable.
        return treatmentAssignment.getTreatment().equals("T1");

    }

    /**
     * Checks if DWR cache fix is enabled.
     *
     * @return True if enabled.
     */
    public static boolean isDWRCacheFixEnabled() {
        final TreatmentAssignment
                treatmentAssignment = getWeblabTreatment(PlatformWeblabs.WL_CACHE_DWR_UPDATE_FIX);
        return treatmentAssignment.getTreatment().equals("T1");
    }

    /**
     * Get the treatment value for the treatment that enables
     * client supported default metric publishing for weblabs
     * @return The treatment value.
     */
    public static String getDefaultMetricPublisherTreatment() {
        final TreatmentAssignment
                treatmentAssignment = getWeblabTreatment(PlatformWeblabs.DEFAULT_METRIC_PUBLISH);
        return treatmentAssignment.getTreatment();
    }

    /**
     * Checks if periodic metric reporting is disabled.
     *
     * @return Status of Whether periodic metric reporting is disabled dy DCM Interval weblab status
     */
    public static boolean isPeriodicMetricReportingDisabled() {
        final TreatmentAssignment treatmentAssignment =
                getWeblabTreatment(PlatformWeblabs.DCM_INTERVAL);
        final String treatment = treatmentAssignment.getTreatment();
        // The default for DCM_INTERVAL is "C_Client", so periodic reporting stays disabled until
        // another treatment is set.
        return treatment.equals("C") || treatment.equals("C_Client");
    }

    /**
     * Helper method to get the DCM interval value from the weblab
     *
     * @return int dcm interval in seconds
     */

    public static int getDCMIntervalInSeconds() {
        final TreatmentAssignment
                treatmentAssignment = getWeblabTreatment(PlatformWeblabs.DCM_INTERVAL);
        final String treatment = treatmentAssignment.getTreatment();
        // Treatments T1 to T5 map to 1, 5, 15, 30 and 120 seconds. Anything else, including the
        // default, gives 3600 seconds.
        if ("T1".equals(treatment)) {
            return 1;
        } else if ("T2".equals(treatment)) {
            return 5;
        } else if ("T3".equals(treatment)) {
            return 15;
        } else if ("T4".equals(treatment)) {
            return 30;
        } else if ("T5".equals(treatment)) {
            return 120;
        }
        return (int) TimeUnit.MINUTES.toSeconds(60);
    }

    /**
     * Helper method to get the treament cache filtering duration in minutes
     *
     * @return int filtering duration in minutes
     */

    public static int getFilteringDurationInMinutes() {
        final TreatmentAssignment
                treatmentAssignment =
                getWeblabTreatment(PlatformWeblabs.CACHE_FILTERING_DURATION);
        final String treatment = treatmentAssignment.getTreatment();
        // T1 to T4 give 2, 3, 5 and 10 minutes; anything else gives 1. The toMinutes calls on
        // MINUTES return their argument unchanged.
        if ("T1".equals(treatment)) {
            return (int) TimeUnit.MINUTES.toMinutes(2);
        } else if ("T2".equals(treatment)) {
            return (int) TimeUnit.MINUTES.toMinutes(3);
        } else if ("T3".equals(treatment)) {
            return (int) TimeUnit.MINUTES.toMinutes(5);
        } else if ("T4".equals(treatment)) {
            return (int) TimeUnit.MINUTES.toMinutes(10);
        }
        return (int) TimeUnit.MINUTES.toMinutes(1);
    }

    /**
     * Helper method to get the treatment cache validity duration in days
     *
     * @return int cache validity duration in days
     */
    public static int getRepositoryCacheDurationInDays() {
        final TreatmentAssignment
                treatmentAssignment =
                getWeblabTreatment(PlatformWeblabs.REPOSITORY_CACHE_DURATION);
        final String treatment = treatmentAssignment.getTreatment();
        if ("T1".equals(treatment)) {
            // 30 - 5 = 25 days
            return (int) TimeUnit.DAYS.toDays(30 - 5);

        } else if ("T2".equals(treatment)) {
            // 30 - 10 = 20 days
            return (int) TimeUnit.DAYS.toDays(30 - 10);
        } else if ("T3".equals(treatment)) {
            // 30 - 15 = 15 days
            return (int) TimeUnit.DAYS.toDays(30 - 15);
        } else if ("T4".equals(treatment)) {
            // 30 - 20 = 10 days
            return (int) TimeUnit.DAYS.toDays(30 - 20);
        } else if ("T5".equals(treatment)) {
            // 30 - 25 = 5 days
            return (int) TimeUnit.DAYS.toDays(30 - 25);
        }
        // The unit is minutes, but the value is returned as a count of days, so the fallback is
        // 30.
        return (int) TimeUnit.MINUTES.toMinutes(30);
    }

    /**
     * Get a List of treatments every 10 minutes. So its possible that we refresh treatments in
     * the same interval as custom treatment refresh, and thus may trigger the same treatment twice.
     *
     * @return List of treatments, or null if called again within 10 minutes or none can trigger.
     */
    public static synchronized List<TreatmentAssignment> getTreatmentsToTrigger() {
        // Wall-clock time. Math.abs below also applies the 10-minute gap when the clock moves
        // backwards.
        final long now = Calendar.getInstance().getTimeInMillis();
        if (Math.abs(now - lastTriggeredTime) < TimeUnit.MINUTES.toMillis(10)) {
            return null;
        }

        // Set before the scan, so a call that finds nothing to trigger still starts a new
        // 10-minute wait.
        lastTriggeredTime = now;
        final Collection<TreatmentAssignment>
                cachedTreatmentElements = mInternalWeblabs.values();
        final List<TreatmentAssignment>
                treatmentAssignments = new ArrayList<>();
        for (TreatmentAssignment element : cachedTreatmentElements) {
            if (canTrigger(element)) {
                treatmentAssignments.add(element);
            }
        }
        // Callers get null, never an empty list, both when throttled and when nothing can trigger.
        if (treatmentAssignments.isEmpty()) {
            return null;
        }

        return treatmentAssignments;
    }

    /**
     * Clears in-memory weblab state.
     */
    public static void clear() {
        // Only the latest-value map is cleared; update-once values and lastTriggeredTime remain.
        mInternalWeblabs.clear();
    }

    /**
     * Determines whether the treatment can trigger and isn't locked.
     *
     * @param treatment The treatment to check.
     * @return True if the treatment is non-null, can trigger and isn't locked.
     */
    public static boolean canTrigger(final TreatmentAssignment treatment) {
        return treatment != null && treatment.canTrigger() && !treatment.isLocked();
    }

    /**
     * Creates a default treatment with all remaining fields set to their default values except
     * timestampInMillis
     *
     * @param weblabName The weblab name.
     * @param treatmentName The treatment name.
     * @return TreatmentAssignment object with given treatmentName and current time as
     * timestampInMillis
     */
    public static TreatmentAssignment createDefaultTreatment(final String weblabName,
                                                             final String treatmentName) {
        // Uses epoch (0 ms) for both dates. Under OnFirstPolicy, if the second date is the
        // modification date, the default expires as soon as its TTL has passed since 1970.
        final TreatmentAssignment
                treatment =
                new TreatmentAssignment(weblabName, treatmentName,
                        "com.amazon.weblab.mobile.version.Default", new Date(0L),
                        new Date(0L), false, Calendar.getInstance().getTimeInMillis());
        treatment.setLocked(false);
        return treatment;
    }
}
