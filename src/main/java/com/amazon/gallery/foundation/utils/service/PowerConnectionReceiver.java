/*
 * Turns the power connect and disconnect broadcasts into calls of two abstract methods.
 */
package com.amazon.gallery.foundation.utils.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its subclass when the device is plugged in to power or unplugged.
 */
public abstract class PowerConnectionReceiver extends BroadcastReceiver {

    /**
     * The filter lists both actions; a receiver registered with a narrower filter would miss the
     * other call.
     */
    public static IntentFilter getIntentFilter() {
        final IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, so a receiver registered for extra actions gets no call for
        // them.
        if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
            onPowerConnected();
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
            onPowerDisconnected();
        }
    }

    public abstract void onPowerConnected();

    public abstract void onPowerDisconnected();
}
