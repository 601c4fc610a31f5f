package com.amazon.gallery.thor;

import android.content.Context;
import android.os.AsyncTask;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

import javax.inject.Inject;

/**
 * Removes the databases the legacy Fire TV app left behind after the upgrade: the disk cache
 * index of its image cache and the signed-in account's old metadata database. Deleting a
 * database that is not there does nothing, so the task can run on every start.
 */
public class LegacyFiretvAppDataCleanupTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = LegacyFiretvAppDataCleanupTask.class.getName();
    private static final String LEGACY_DISK_CACHE_DB = "DiskCache.db";
    private static final String LEGACY_METADATA_DB_SUFFIX = ".metadata.db";

    @Inject
    Context context;
    @Inject
    AuthenticationManager authenticationManager;

    public LegacyFiretvAppDataCleanupTask() {
        GalleryApplication.getTvAppComponent().inject(this);
    }

    @Override
    protected Void doInBackground(final Void... params) {
        deleteDatabase(LEGACY_DISK_CACHE_DB);
        if (authenticationManager.hasActiveAccount()) {
            deleteDatabase(authenticationManager.getAccountId() + LEGACY_METADATA_DB_SUFFIX);
        }
        return null;
    }

    private void deleteDatabase(final String name) {
        if (context.getDatabasePath(name).exists()) {
            GLogger.i(TAG, "Deleting legacy database %s: %b", name, context.deleteDatabase(name));
        }
    }
}
