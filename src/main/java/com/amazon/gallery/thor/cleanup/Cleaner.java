/*
 * Runs a versioned cleanup task, skipping it when its version equals the last version saved in
 * remote configuration preferences. By task type, cleanup clears caches and, for ALL, deletes
 * files in the app's shared preferences and database directories, except those matching the
 * scope's excluded prefixes. It then saves the version. Each step catches every Throwable, logs it
 * and records a failure event, so one failing step neither stops later steps nor prevents the
 * version being saved.
 */
package com.amazon.gallery.thor.cleanup;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.thor.cleanup.model.CleanupScope;
import com.amazon.gallery.thor.cleanup.model.CleanupTaskInfo;
import com.amazon.gallery.thor.cleanup.model.CleanupType;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;

import java.io.File;
import java.util.List;

public class Cleaner {
    public static final String TAG = Cleaner.class.getName();
    public final Context context;
    public final AggregationMetadataStoreProvider aggregationMetadataStoreProvider;
    public final HeroImageMetadataStoreProvider heroImageMetadataStoreProvider;
    public final LocationMetadataStoreProvider locationMetadataStoreProvider;
    public final ComponentProfiler componentProfiler;
    public final RemoteConfigurationPrefs remoteConfigurationPrefs;

    public Cleaner(Context context,
                   AggregationMetadataStoreProvider aggregationMetadataStoreProvider,
                   HeroImageMetadataStoreProvider heroImageMetadataStoreProvider,
                   LocationMetadataStoreProvider locationMetadataStoreProvider,
                   Profiler profiler,
                   RemoteConfigurationPrefs remoteConfigurationPrefs) {
        this.context = context;
        this.aggregationMetadataStoreProvider = aggregationMetadataStoreProvider;
        this.heroImageMetadataStoreProvider = heroImageMetadataStoreProvider;
        this.locationMetadataStoreProvider = locationMetadataStoreProvider;
        this.componentProfiler = new ComponentProfiler(profiler, Cleaner.class);
        this.remoteConfigurationPrefs = remoteConfigurationPrefs;
    }

    /**
     * Runs the cleanup task unless a task with the same version has already been run.
     * CACHE_ONLY clears the caches; ALL also deletes shared preferences and databases
     * not excluded by the task's scope.
     */
    public void cleanup(final CleanupTaskInfo cleanupTaskInfo) {
        final int version = cleanupTaskInfo.getVersion();

        // Skip if this version has already been cleaned up, whatever the cleanup type.
        if (preCleanupCheck(version)) {
            return;
        }

        final CleanupType cleanupType = cleanupTaskInfo.getType();

        // A type other than CACHE_ONLY or ALL cleans nothing, but the version below is still
        // saved.
        if (cleanupType == CleanupType.CACHE_ONLY || cleanupType == CleanupType.ALL) {
            cleanupCache();
        }

        if (cleanupType == CleanupType.ALL) {
            final CleanupScope cleanupScope = cleanupTaskInfo.getScope();
            // Shared preferences are deleted before databases; both lists are file-name prefixes
            // to keep, matched by FileSystemCleanup.
            cleanupSharedPreference(cleanupScope.getExcludedSharedPreferences());
            cleanupDatabase(cleanupScope.getExcludedDatabaseFiles());
        }

        // Reached even when a step failed, since each step swallows its own exceptions, so a
        // failed cleanup is not rerun for the same version.
        markCleanupDone(version);
    }

    /**
     * The comparison is textual: stored "3" and version 3 give true, so cleanup is skipped, while
     * any other stored value, earlier or later, lets cleanup run.
     */
    public boolean preCleanupCheck(final int version) {
        return remoteConfigurationPrefs.getCleanupVersion()
                .equals(String.valueOf(version));
    }

    /**
     * Saves the version through the preferences editor; apply writes it asynchronously.
     */
    public void markCleanupDone(final int version) {
        final RemoteConfigurationPrefs.RemoteConfigEditor remoteConfigEditor = remoteConfigurationPrefs.edit();
        remoteConfigEditor.setCleanupVersion(version);
        remoteConfigEditor.apply();
    }

    /**
     * Builds a fresh CacheCleanup on each call and runs it on the caller's thread, which must not
     * be the main thread because of Glide's disk-cache clear.
     */
    public void cleanupCache() {
        try {
            final CacheCleanup cacheCleanup = getCacheCleanup();
            cacheCleanup.cleanupGlide();
            cacheCleanup.cleanupStore();

            componentProfiler.trackEvent("cache_cleanup_success");
        } catch (final Throwable e) {
            GLogger.ex(TAG, "Exception thrown when cleaning up cache", e);
            componentProfiler.trackEvent("cache_cleanup_failure");
        }
    }

    public void cleanupDatabase(final List<String> excludedFiles) {
        try {
            // Asks for the path of a database name only to take its parent, which gives the app's
            // database directory without that file having to exist.
            final File databaseFileLocation = context.getDatabasePath("dummy.db").getParentFile();
            // FileSystemCleanup throws IllegalArgumentException when the directory is missing,
            // which lands in the catch below as a failure event.
            final FileSystemCleanup fileSystemCleanup = getFileSystemCleanup(databaseFileLocation);
            fileSystemCleanup.deleteFilesInDirectory(excludedFiles);

            componentProfiler.trackEvent("db_cleanup_success");
        } catch (final Throwable e) {
            GLogger.ex(TAG, "Exception thrown when cleaning up database", e);
            componentProfiler.trackEvent("db_cleanup_failure");
        }
    }

    public void cleanupSharedPreference(final List<String> excludedFiles) {
        try {
            // The shared preferences directory is taken as a sibling of the files directory under
            // the app's data directory.
            final File sharedPrefLocation = new File(context.getFilesDir().getParent(), "shared_prefs");
            final FileSystemCleanup fileSystemCleanup = getFileSystemCleanup(sharedPrefLocation);
            fileSystemCleanup.deleteFilesInDirectory(excludedFiles);

            componentProfiler.trackEvent("shared_preference_cleanup_success");
        } catch (final Throwable e) {
            GLogger.ex(TAG, "Exception thrown when cleaning up shared preference", e);
            componentProfiler.trackEvent("shared_preference_cleanup_failure");
        }
    }

    public final CacheCleanup getCacheCleanup() {
        return new CacheCleanup(context, aggregationMetadataStoreProvider, heroImageMetadataStoreProvider, locationMetadataStoreProvider);
    }

    public final FileSystemCleanup getFileSystemCleanup(final File directoryToBeCleanedUp) {
        return new FileSystemCleanup(directoryToBeCleanedUp);
    }

}
