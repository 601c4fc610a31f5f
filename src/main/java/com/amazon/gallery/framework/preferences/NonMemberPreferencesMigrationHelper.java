/*
 * Copies a given list of string keys and boolean keys between the app's preferences and a private
 * stash file. The direction depends on whether the current account is the one registered with MAP.
 * scheduleNonMemberSettingsSynchronization performs the copy on the io scheduler and counts down
 * the caller's latch whether it succeeds or throws. It also opens the stash, so putBoolean writes
 * nothing until one synchronization has at least started. Metrics record stashing, migration and
 * the sync outcome.
 */
package com.amazon.gallery.framework.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the settings made in non-member mode in a stash of their own, and moves them into the
 * account's preferences once the device runs for a member account.
 */
public class NonMemberPreferencesMigrationHelper {
    private static final String TAG = NonMemberPreferencesMigrationHelper.class.getName();
    /**
     * This names a separate preferences file, kept apart from the preferences object passed in to
     * the synchronization.
     */
    private static final String STASH_FILE_NAME = "com.amazon.photos.NON_MEMBER_PREFERENCES";

    private final NonMemberSettingsMigrationMetricsHelper metricsHelper;
    /**
     * This is set only by getStash, which is called from the synchronization; it is null until
     * then.
     */
    private SharedPreferences stash;

    public NonMemberPreferencesMigrationHelper(Profiler profiler) {
        metricsHelper = new NonMemberSettingsMigrationMetricsHelper(profiler);
    }

    /**
     * The synchronized lazy open ensures that concurrent synchronizations share a single stash
     * instance.
     */
    private synchronized SharedPreferences getStash(Context context) {
        if (stash == null) {
            stash = context.getSharedPreferences(STASH_FILE_NAME, Context.MODE_PRIVATE);
        }
        return stash;
    }

    /**
     * Stashes a boolean setting made in non-member mode.
     */
    public void putBoolean(String key, boolean value) {
        // Before any synchronization has opened the stash, the value is logged and dropped.
        if (stash == null) {
            GLogger.w(TAG, "No stash before the first synchronization; %s not stashed", key);
            return;
        }
        // apply() writes asynchronously, and the stashed metric is reported for each call.
        stash.edit().putBoolean(key, value).apply();
        metricsHelper.reportMetric(NonMemberSettingsMigrationMetricsHelper.MetricsEvent.SettingStashedForMigration);
    }

    /**
     * In non-member mode, stashes the given keys' values of sharedPreferences; in member mode, moves
     * the stashed values into sharedPreferences and clears them from the stash. Counts down
     * syncComplete when done.
     */
    public void scheduleNonMemberSettingsSynchronization(final List<String> stringValueKeys,
            final List<String> booleanValueKeys, final SharedPreferences sharedPreferences,
            final CountDownLatch syncComplete, final Context context,
            final AuthenticationManager authenticationManager) {
        Completable.fromAction(() -> {
            try {
                final SharedPreferences stash = getStash(context);
                // A null account id, a device with no registered account, or a different
                // registered account all count as non-member mode.
                final boolean nonMember = MapAccountPreferences.isNonMemberMode(context,
                        authenticationManager.getAccountId());
                // In non-member mode values are copied from sharedPreferences to the stash; in
                // member mode they are copied from the stash to sharedPreferences.
                final SharedPreferences from = nonMember ? sharedPreferences : stash;
                final SharedPreferences.Editor to = (nonMember ? stash : sharedPreferences).edit();
                // Removals are queued in both modes but committed only in member mode. In
                // non-member mode the stash therefore keeps its values, and sharedPreferences is
                // never cleared.
                final SharedPreferences.Editor clear = stash.edit();
                boolean moved = false;
                // Keys missing from the source are skipped, so the target keeps whatever value it
                // already has for them.
                for (String key : stringValueKeys) {
                    if (from.contains(key)) {
                        // If a key listed as a string is stored as another type, getString throws.
                        // The latch is still counted down and the error handler reports a failure.
                        to.putString(key, from.getString(key, null));
                        clear.remove(key);
                        moved = true;
                    }
                }
                for (String key : booleanValueKeys) {
                    if (from.contains(key)) {
                        to.putBoolean(key, from.getBoolean(key, false));
                        clear.remove(key);
                        moved = true;
                    }
                }
                // The target is committed before the stash is cleared, so a failure between the
                // two leaves a value in both places rather than losing it.
                to.commit();
                // For example, with a member account and key k in the stash, k is written into
                // sharedPreferences and then removed from the stash.
                if (!nonMember) {
                    clear.commit();
                }
                // One metric is reported per run, and only when at least one key was found in the
                // source.
                if (moved) {
                    metricsHelper.reportMetric(nonMember
                            ? NonMemberSettingsMigrationMetricsHelper.MetricsEvent.SettingStashedForMigration
                            : NonMemberSettingsMigrationMetricsHelper.MetricsEvent.SettingMigrated);
                }
            } finally {
                // Counting down in finally releases a waiting caller even on failure; the success
                // or failure metric is reported after the latch opens.
                syncComplete.countDown();
            }
        }).subscribeOn(Schedulers.io()).subscribe(
                () -> metricsHelper.reportMetric(NonMemberSettingsMigrationMetricsHelper.MetricsEvent.SettingsSyncSuccess),
                e -> {
                    // The exception is logged and counted here; it is not passed back to the
                    // caller, who learns only that the latch opened.
                    GLogger.ex(TAG, "Failed synchronizing non-member settings.", e);
                    metricsHelper.reportMetric(NonMemberSettingsMigrationMetricsHelper.MetricsEvent.SettingsSyncFailure);
                });
    }
}
