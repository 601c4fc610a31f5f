/*
 * Account-state handling for the core process. On deregistration it resets the shared network
 * executor and stops the cache service. On registration it resets the executor with interrupt,
 * then blocks for six minutes before starting the cache service again.
 */
package com.amazon.bueller.photos;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.amazon.bueller.photos.cache.WhisperCacheService;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.NetworkExecutor;

public class CoreAccountStateReceiver extends PhotosAccountStateReceiver {

    /**
     * The tag uses SlideshowBroadcastReceiver's class name, so logs from here appear under that
     * name.
     */
    private static final String TAG = SlideshowBroadcastReceiver.class.getName();

    @Override
    protected final void executeActionsOnDeregistration() {
        GLogger.i(TAG, "Executing necessary tasks on deregistration for core process");
        NetworkExecutor.getInstance().reset();
        context.stopService(new Intent(context, WhisperCacheService.class));
    }

    @Override
    protected final void executeActionsOnRegistration() {
        GLogger.i(TAG, "Executing necessary tasks on registration for core process");
        NetworkExecutor.getInstance().resetWithInterrupt();
        // Delay starting the cache service for six minutes.
        SystemClock.sleep(360000);
        context.startService(new Intent(context, WhisperCacheService.class));
    }
}
