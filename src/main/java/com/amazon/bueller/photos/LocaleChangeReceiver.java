/*
 * Starts StockPhotoManifestSyncService whenever this receiver gets a broadcast, without checking
 * the intent's action.
 */
package com.amazon.bueller.photos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amazon.bueller.photos.sync.StockPhotoManifestSyncService;

/**
 * Respond to locale changes by asking the manifest sync service to sync the manifests again.
 */
public class LocaleChangeReceiver extends BroadcastReceiver {

    private static final String TAG = LocaleChangeReceiver.class.getName();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Intent manifestServiceIntent = new Intent(context, StockPhotoManifestSyncService.class);
        // Sends the action extra with the value 0, which is the only input this receiver passes to
        // the service.
        manifestServiceIntent.putExtra("com.amazon.bueller.photos.MANIFEST_ACTION", 0);
        context.startService(manifestServiceIntent);
    }
}
