/*
 * Blocking screen for when remote configuration has networking disabled. It reuses the parent's
 * layout with its own message and lifts once the network flag clears.
 */
package com.amazon.bueller.photos.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;

import javax.inject.Inject;

/**
 * This activity is shown while Remote Configuration
 * has the network disabled.
 */
public class PhotosAppDisconnectedActivity extends PhotosAppDisabledActivity {

    @Inject public RemoteConfigurationPrefs remoteConfigurationPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView disabledMessage = (TextView) findViewById(R.id.photos_app_disabled_message);
        disabledMessage.setText(getText(R.string.adrive_gallery_firetv_photos_ftue_app_disconnected_message));
        // This second injection fills remoteConfigurationPrefs. It runs before onResume, which is
        // where isOkToDismiss first reads that field.
        GalleryApplication.getTvAppComponent().inject(this);
    }

    @Override
    public boolean isOkToDismiss() {
        return !remoteConfigurationPrefs.isNetworkDisabled();
    }
}
