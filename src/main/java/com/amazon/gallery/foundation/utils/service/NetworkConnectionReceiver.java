package com.amazon.gallery.foundation.utils.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its subclass when the device gets or loses a network connection. Registered with
 * {@link #getIntentFilter()}, it also hears the current state at once (the broadcast is sticky).
 */
public abstract class NetworkConnectionReceiver extends BroadcastReceiver {

    public static IntentFilter getIntentFilter() {
        return new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        final boolean connected = activeNetwork != null && activeNetwork.isConnected()
                && !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        if (connected) {
            onNetworkConnected(context, true);
        } else {
            onNetworkDisconnected();
        }
    }

    /**
     * Called when a network is connected; by default hands on to {@link #onNetworkConnected()}.
     */
    protected void onNetworkConnected(Context context, boolean hasNetwork) {
        onNetworkConnected();
    }

    /** Called when a network is connected, for subclasses that need no context. */
    protected void onNetworkConnected() {
    }

    protected abstract void onNetworkDisconnected();
}
