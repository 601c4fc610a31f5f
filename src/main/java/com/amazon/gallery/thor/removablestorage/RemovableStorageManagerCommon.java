/*
 * Locates the removable volume by scanning the app's external files directories and relays mount,
 * unmount and bad-removal broadcasts to listeners. The receiver is registered on the first
 * addListener call and stays registered. Dependencies are field-injected from the app component in
 * the constructor, so an instance can only be built once that component exists.
 */
package com.amazon.gallery.thor.removablestorage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.app.FreeTime;

import java.io.File;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;

/**
 * Finds the removable storage volume among the device's storage volumes and passes the system's
 * media mount broadcasts on to the listeners.
 */
public class RemovableStorageManagerCommon implements RemovableStorageManager {

    @Inject
    Context context;
    @Inject
    FreeTime freeTime;

    /**
     * Copy-on-write lets onReceive iterate while addListener runs; adding the same listener twice
     * keeps one entry.
     */
    private final Set<RemovableStorageStateListener> listeners = new CopyOnWriteArraySet<>();
    private boolean receiverRegistered;

    private final BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            // Actions other than the three registered ones reach no listener.
            for (final RemovableStorageStateListener listener : listeners) {
                if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
                    listener.onMediaMounted();
                } else if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
                    listener.onMediaUnmounted();
                } else if (Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action)) {
                    listener.onMediaBadRemoval();
                }
            }
        }
    };

    public RemovableStorageManagerCommon() {
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public synchronized void addListener(final RemovableStorageStateListener listener) {
        listeners.add(listener);
        if (!receiverRegistered) {
            final IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
            filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
            filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
            // The media broadcasts carry a file: data URI, and a filter with no data scheme would
            // not match them.
            filter.addDataScheme("file");
            context.registerReceiver(mediaReceiver, filter);
            receiverRegistered = true;
        }
    }

    /**
     * The first volume of the app's external storage directories that is removable, cut back to
     * the volume root (the part before "/Android/").
     */
    @Override
    public File getRemovableStorageRootDirectory() {
        // Entries can be null for a volume that is not available, hence the null check.
        for (final File dir : context.getExternalFilesDirs(null)) {
            if (dir != null && Environment.isExternalStorageRemovable(dir)) {
                final String path = dir.getAbsolutePath();
                final int androidDirIndex = path.indexOf("/Android/");
                // Example: /storage/sdcard1/Android/data/<package>/files gives /storage/sdcard1; a
                // path with no /Android/ after its first character is returned as is.
                return androidDirIndex > 0 ? new File(path.substring(0, androidDirIndex)) : dir;
            }
        }
        return null;
    }

    @Override
    public boolean isRemovableStorageMounted() {
        final File root = getRemovableStorageRootDirectory();
        // False when no removable volume is found; a read-only mount also gives false, as its
        // state is not MEDIA_MOUNTED.
        return root != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(root));
    }
}
