package com.amazon.gallery.thor.dagger;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.amazon.NoWifiDialogFactory;

/**
 * Builds the dialogs that tell the customer the device is offline, over the activity in front,
 * with a button to the Wi-Fi settings. The mobile data limits of the device lead to the same
 * dialog, since the app's transfers need Wi-Fi.
 */
public class ThorNoWifiDialogFactory implements NoWifiDialogFactory {

    @Override
    public AlertDialog createDialog() {
        final Activity activity = PhotosApplication.getAppComponent().getActiveActivityTracker().getActiveActivity();
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.adrive_gallery_common_activity_indicator_network_offline)
                .setPositiveButton(R.string.adrive_gallery_common_wifi_settings_button,
                        (dialog, which) -> activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public AlertDialog createWanHardLimitDialog() {
        return createDialog();
    }

    @Override
    public AlertDialog createWanSoftLimitDialog() {
        return createDialog();
    }
}
