/*
 * Base activity that wires shared per-screen behaviour into the Android lifecycle. Dependencies
 * are injected in onCreate, and a WindowBackgroundManager follows start, stop and destroy.
 * Foreground sync and the network throttle thread run only between onResume and onPause.
 */
package com.amazon.bueller.photos.activity;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.sync.ForeGroundSyncHandler;
import com.amazon.gallery.framework.network.throttle.NetworkThrottle;
import com.amazon.tv.sics.WindowBackgroundManager;

import javax.inject.Inject;

public class CommonActivity extends Activity {
    protected WindowBackgroundManager mWindowBackgroundManager;
    @Inject
    ForeGroundSyncHandler foreGroundSyncHandler;
    @Inject
    NetworkThrottle networkThrottle;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((GalleryApplication) getApplication()).inject(this);

        mWindowBackgroundManager = new WindowBackgroundManager(getWindow());
    }

    @Override
    protected void onStart() {
        super.onStart();
        mWindowBackgroundManager.onActivityStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mWindowBackgroundManager.onActivityStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        foreGroundSyncHandler.start();
        networkThrottle.startThrottleThread();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes onResume. Sync is stopped through the handler's syncManager field, not through a
        // method on the handler itself.
        foreGroundSyncHandler.syncManager.stopForegroundSync();
        networkThrottle.stopThrottleThread();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWindowBackgroundManager.onActivityDestroy();
    }
}
