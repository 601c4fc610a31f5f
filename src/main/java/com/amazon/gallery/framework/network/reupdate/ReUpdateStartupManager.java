/*
 * Gates the re-update fetch and upload work and keeps fetch progress in two SharedPreferences
 * stores. Both gates need isReUpdateEnabled and the "first_media_sync_completed" flag in
 * kindlePrefs. Fetching also stops once accountPrefs holds the running app's version code under
 * "reupdate_processed_version". setFetchingDone records that version and sets the
 * "retry_count_reset" flag that shouldResetRetryCount reads, while setPageFetched and getNextToken
 * carry a paging token from one fetch page to the next.
 */
package com.amazon.gallery.framework.network.reupdate;

import android.content.SharedPreferences;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.weblab.WeblabManager;

public class ReUpdateStartupManager {
    public final AuthenticationManager authenticationManager;
    public final SharedPreferences accountPrefs;
    public final SharedPreferences kindlePrefs;
    public final RemoteConfigurationPrefs remoteConfigurationPrefs;

    public ReUpdateStartupManager(AuthenticationManager authenticationManager,
                                  SharedPreferences accountPrefs,
                                  SharedPreferences kindlePrefs,
                                  RemoteConfigurationPrefs remoteConfigurationPrefs,
                                  WeblabManager weblabManager,
                                  Profiler profiler) {
        this.authenticationManager = authenticationManager;
        this.accountPrefs = accountPrefs;
        this.kindlePrefs = kindlePrefs;
        this.remoteConfigurationPrefs = remoteConfigurationPrefs;
        new ComponentProfiler(profiler, ReUpdateStartupManager.class);
    }

    public boolean isReUpdateFetchingEnabled() {
        // An app version code that cannot be parsed makes this true, which turns fetching off
        // until a valid version code is available.
        final boolean isFetchingDone = hasFetchedForThisVersion();
        boolean isFirstSyncCompleted = kindlePrefs.getBoolean("first_media_sync_completed", false);
        boolean isRemotelyEnabled = isReUpdateEnabled();
        // Reupdate is only enabled if the first Sync is completed
        return !isFetchingDone && isRemotelyEnabled && isFirstSyncCompleted;
    }

    public boolean isReUpdateUploadingEnabled() {
        boolean isFirstSyncCompleted = kindlePrefs.getBoolean("first_media_sync_completed", false);
        boolean isRemotelyEnabled = isReUpdateEnabled();
        // Reupload is only enabled if the first Sync is completed
        return isFirstSyncCompleted && isRemotelyEnabled;
    }

    /**
     * Checks run in order and the first failing one decides. A Fire TV build, no active account or
     * the remote re-update flag being off each yields false, so true needs all three to pass.
     */
    public final boolean isReUpdateEnabled() {
        if (BuildFlavors.isFireTv()) {
            return false;
        }
        if (!authenticationManager.hasActiveAccount()) {
            return false;
        }

        if (!remoteConfigurationPrefs.getReUpdateSyncEnabled()) {
            return false;
        }

        return true;
    }

    /**
     * On a null or non-numeric version code this logs and returns before writing either
     * preference, so neither the processed version nor the retry flag changes.
     */
    public void setFetchingDone() {
        final String appVersionCodeString = PhotosApplication.getAppComponent().getAppVersionCode();
        final int appVersionCode;
        try {
            appVersionCode = Integer.parseInt(appVersionCodeString);
        } catch (final NumberFormatException | NullPointerException e) {
            GLogger.e(ReUpdateStartupManager.class.getSimpleName(),
                    "Invalid app version: " + appVersionCodeString);
            return;
        }
        accountPrefs.edit().putInt("reupdate_processed_version", appVersionCode).apply();
        // Once this flag is set, shouldResetRetryCount returns false; nothing in this class clears
        // it again.
        kindlePrefs.edit().putBoolean("retry_count_reset", true).apply();
    }

    public void setPageFetched(final String token) {
        // Putting a null token removes the key in SharedPreferences, after which getNextToken
        // returns null as if no page had been fetched.
        accountPrefs.edit().putString("reupdate_next_token", token).apply();
    }

    public String getNextToken() {
        return accountPrefs.getString("reupdate_next_token", null);
    }

    public boolean shouldResetRetryCount() {
        // default value of the flag is false; it is set once fetching is done
        final  boolean shouldReset = !kindlePrefs.getBoolean("retry_count_reset", false);
        return shouldReset;
    }

    public final boolean hasFetchedForThisVersion() {
        final String appVersionCodeString = PhotosApplication.getAppComponent().getAppVersionCode();
        final int appVersionCode;
        try {
            appVersionCode = Integer.parseInt(appVersionCodeString);
        } catch (final NumberFormatException | NullPointerException e) {
            GLogger.e(ReUpdateStartupManager.class.getSimpleName(),
                    "Invalid app version: " + appVersionCodeString);
            return true;
        }
        // -1 stands for never fetched. With version code "1234", a stored 1234 gives true, while a
        // stored 1233 from an earlier version or the -1 default gives false and lets fetching run
        // again.
        final int versionForWhichFetchingWasDone = accountPrefs.getInt("reupdate_processed_version", -1);

        return versionForWhichFetchingWasDone == appVersionCode;
    }
}
