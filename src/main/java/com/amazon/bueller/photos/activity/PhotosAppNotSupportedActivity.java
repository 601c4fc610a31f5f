package com.amazon.bueller.photos.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.amazon.bueller.photos.R;

/**
 * This activity is shown when the app is not supported;
 * it can never be dismissed.
 */
public class PhotosAppNotSupportedActivity extends PhotosAppDisabledActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView disabledMessage = (TextView) findViewById(R.id.photos_app_disabled_message);
        disabledMessage.setText(getText(R.string.adrive_gallery_firetv_photos_ftue_app_not_supported_message));
    }

    @Override
    public boolean isOkToDismiss() {
        // Always false: onResume never dismisses this screen.
        return false;
    }
}
