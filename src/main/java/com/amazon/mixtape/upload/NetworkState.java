/*
 * Reads connectivity once, in the constructor, so later network changes are not seen. A missing
 * ConnectivityManager or no active network both count as disconnected.
 */
package com.amazon.mixtape.upload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network state read once, when an evaluation starts.
 */
public class NetworkState {
    public final boolean isConnected;

    public NetworkState(Context context) {
        final ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        isConnected = info != null && info.isConnected();
    }
}
