/*
 * Blocking screen for when remote configuration reports the app as unavailable. It shows its own
 * message in the parent's layout and is dismissed once the app becomes available.
 */
package com.amazon.bueller.photos.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.PhotosApplication;

/**
 * This activity is shown while Remote Configuration
 * reports the app as not available.
 */
public class PhotosAppNotAvailableActivity extends PhotosAppDisabledActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView disabledMessage = (TextView) findViewById(R.id.photos_app_disabled_message);
        disabledMessage.setText(getText(R.string.adrive_gallery_firetv_photos_ftue_app_not_available_message));
    }

    @Override
    public boolean isOkToDismiss() {
        // Reads the prefs through the application component instead of an injected field, so this
        // class needs no injection of its own.
        return PhotosApplication.getAppComponent().remoteConfigurationPrefs().isAppAvailable();
    }
}
