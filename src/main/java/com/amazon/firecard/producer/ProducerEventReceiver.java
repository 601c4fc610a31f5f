/*
 * Dispatches producer broadcasts by action: REFRESH_CARDS calls the subclass's onRefreshCards, and
 * any other action is only logged as a warning.
 */
package com.amazon.firecard.producer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class ProducerEventReceiver extends BroadcastReceiver {

    public static final String TAG = ProducerEventReceiver.class.getSimpleName();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        switch (intent.getAction()) {
            case "com.amazon.firecard.action.REFRESH_CARDS":
                // Called directly inside onReceive, so the subclass handles the refresh
                // synchronously with the broadcast.
                onRefreshCards();
                break;

            default:
                Log.w(TAG, "Unrecognized Producer event action: " + intent.getAction());
                break;
        }
    }

    /**
     * Callback executed when a refresh cards broadcast is received.
     */
    public abstract void onRefreshCards();
}
