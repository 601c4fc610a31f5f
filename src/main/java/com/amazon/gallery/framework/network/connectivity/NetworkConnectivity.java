package com.amazon.gallery.framework.network.connectivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.Toast;

import com.amazon.bueller.photos.R;

/**
 * Answers whether the device is online and whether a kind of network operation may run on the
 * current connection, and tells the user when it is offline.
 */
public class NetworkConnectivity {

    public enum ConnectionStatus {
        /** No connected network. */
        NONE,
        /** A metered (mobile) network. */
        WAN,
        /** Wi-Fi, Ethernet or another unmetered network. */
        LAN
    }

    /**
     * Kinds of network work, each with whether it may use a metered network.
     */
    public enum NetworkOperationType {
        SYNC_BACKGROUND(true),
        STATECHANGE_SYNC_FOREGROUND(true),
        POLLING_SYNC_FOREGROUND(true),
        PREFETCH_BACKGROUND(false),
        WIFI_ONLY_UPLOAD(false),
        MOBILE_UPLOAD(true);

        private final boolean allowedOnWan;

        NetworkOperationType(boolean allowedOnWan) {
            this.allowedOnWan = allowedOnWan;
        }

        public boolean isAllowedOnWan() {
            return allowedOnWan;
        }
    }

    private final Context context;

    public NetworkConnectivity(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    private NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public ConnectionStatus getConnectionStatus() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return ConnectionStatus.NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.isActiveNetworkMetered() ? ConnectionStatus.WAN : ConnectionStatus.LAN;
    }

    /**
     * @return the name of the active network's type (e.g. "WIFI", "MOBILE"), or "NONE"
     */
    public String getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo();
        return info == null || !info.isConnected() ? ConnectionStatus.NONE.name() : info.getTypeName();
    }

    /**
     * @return whether an operation of the given kind may run on the current connection
     */
    public boolean isNetworkAccessAllowed(NetworkOperationType type) {
        switch (getConnectionStatus()) {
            case LAN:
                return true;
            case WAN:
                return type.isAllowedOnWan();
            default:
                return false;
        }
    }

    /**
     * @return whether network requests can no longer be expected to succeed, which is the case
     * while the device has no connection
     */
    public boolean hasExceededErrorLimit() {
        return !isNetworkConnected();
    }

    public boolean promptIfOffline(Context context) {
        return promptIfOffline(context, false);
    }

    /**
     * Tells the user that the device is offline: a dialog when given an activity, else a toast.
     *
     * @param finishOnDismiss whether the activity is finished when the dialog is dismissed
     * @return true if the device is offline
     */
    public boolean promptIfOffline(Context context, boolean finishOnDismiss) {
        if (isNetworkConnected()) {
            return false;
        }
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            final Activity activity = (Activity) context;
            AlertDialog dialog = createNoWifiAlertDialog(activity);
            if (finishOnDismiss) {
                dialog.setOnDismissListener(d -> activity.finish());
            }
            dialog.show();
        } else {
            Toast.makeText(context, R.string.adrive_gallery_common_activity_indicator_network_offline, Toast.LENGTH_LONG).show();
        }
        return true;
    }

    /**
     * @return the no-Wi-Fi dialog, shown by the caller
     */
    public Dialog promptNoWifi(Activity activity) {
        return createNoWifiAlertDialog(activity);
    }

    protected AlertDialog createNoWifiAlertDialog(final Context context) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.adrive_gallery_common_activity_indicator_network_offline)
                .setPositiveButton(R.string.adrive_gallery_common_wifi_settings_button,
                        (dialog, which) -> context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public AlertDialog createWanHardLimitDialog(Activity activity) {
        return createNoWifiAlertDialog(activity);
    }

    protected AlertDialog createWanSoftLimitDialog(Activity activity) {
        return createNoWifiAlertDialog(activity);
    }
}
