/*
 * Shows the app-disabled screen with error wording: once the parent activity has built the screen,
 * it replaces the title and message text, then injects dependencies from the TV app component.
 */
package com.amazon.bueller.photos.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;

/**
 * Displays the Error and FTUE screen for AppDisabled.
 */
public class PhotosAppDisabledErrorActivity extends PhotosAppDisabledActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs first so that the title and message views exist before they are looked up below.
        super.onCreate(savedInstanceState);

        final TextView title = (TextView) findViewById(R.id.photos_app_disabled_title);
        title.setText(getText(R.string.adrive_gallery_firetv_photos_ftue_app_disabled_error_title));
        final TextView message = (TextView) findViewById(R.id.photos_app_disabled_message);
        message.setText(getText(R.string.adrive_gallery_firetv_photos_ftue_app_disconnected_message));

        GalleryApplication.getTvAppComponent().inject(this);
    }
}
