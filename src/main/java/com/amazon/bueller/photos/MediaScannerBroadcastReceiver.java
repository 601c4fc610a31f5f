/*
 * Reacts to a media scanner broadcast by logging it and asking LocalSyncHelper to sync the media
 * store.
 */
package com.amazon.bueller.photos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amazon.bueller.photos.sync.LocalSyncHelper;
import com.amazon.gallery.foundation.utils.log.GLogger;

/**
 * Starts a media store sync when the media scanner broadcast is received.
 *
 */
public class MediaScannerBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = MediaScannerBroadcastReceiver.class.getName();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        GLogger.i(TAG, "Received MediaScanner broadcast.");
        // Every broadcast starts a sync, because neither the intent's action nor its data is
        // checked before this call.
        LocalSyncHelper.syncMediaStoreAsync();
    }

}
