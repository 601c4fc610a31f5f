package com.amazon.gallery.whisperplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for Whisperplay control intents; it ignores every intent it gets.
 */
public class WhisperPlayControlIntentReceiver extends BroadcastReceiver {
    /**
     * Empty on purpose: each received control intent is ignored, so no state changes here.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
