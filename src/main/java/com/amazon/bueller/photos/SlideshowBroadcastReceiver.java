/*
 * Keeps the inherited broadcast handling and listener notifications but replaces both account
 * action methods with logging only, so this receiver neither resets local state nor sets up the
 * account.
 */
package com.amazon.bueller.photos;

import com.amazon.gallery.foundation.utils.log.GLogger;

public class SlideshowBroadcastReceiver extends PhotosAccountStateReceiver {
    private static final String TAG = SlideshowBroadcastReceiver.class.getName();

    @Override
    protected final void executeActionsOnDeregistration() {
        GLogger.i(TAG, "Execute necessary tasks on deregistration for slideshow");
    }

    @Override
    protected final void executeActionsOnRegistration() {
        GLogger.i(TAG, "Execute necessary tasks on registration for slideshow");
    }
}
