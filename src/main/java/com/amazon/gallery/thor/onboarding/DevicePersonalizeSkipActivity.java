/*
 * Shows the screen reached when the user skips device personalization. It reuses the
 * confirm-screen layout, fills in the device's image and name, swaps in skip-specific texts and
 * hides the manual upload entry. The device details arrive as a serialized
 * DevicePersonalizeOnboardingContextOutput that createIntent puts in the Intent and onCreate reads
 * back. The screen's one button closes the activity.
 */
package com.amazon.gallery.thor.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity;
import com.amazon.gallery.thor.di.GalleryActivityBeans;

public class DevicePersonalizeSkipActivity extends PermissionsActivity {

    public DevicePersonalizeOnboardingContextOutput onboardingContextOutput;

    public DevicePersonalizeSkipActivity() {
        super(new GalleryActivityBeans());
    }

    /**
     * The extra key must match the one read in onCreate. Launching this activity any other way
     * leaves onboardingContextOutput null, and onCreate then throws NullPointerException in
     * setupToolbar.
     */
    public static Intent createIntent(final DevicePersonalizeOnboardingContextOutput onboardingContextOutput,
                                      final Context callingContext) {
        final Intent intent = new Intent(callingContext, DevicePersonalizeSkipActivity.class);
        intent.putExtra("dp_ftue_onboarding_context_output", onboardingContextOutput);
        return intent;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set while the superclass's onCreate
        // runs.
        onboardingContextOutput = (DevicePersonalizeOnboardingContextOutput)
                getIntent().getSerializableExtra("dp_ftue_onboarding_context_output");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.device_personalization_confirm_screen);
        // Must follow setContentView, because setupToolbar looks up the toolbar in the inflated
        // layout.
        setupToolbar();
        ((ImageView)findViewById(R.id.device_image)).setImageResource(onboardingContextOutput.getDeviceType().getDeviceImageId());
        Button skipButton = findViewById(R.id.action_button);
        skipButton.setText(getString(R.string.adrive_gallery_personalization_ftue_skip_screen_button));
        // Skipping needs no further step; the button only finishes the activity.
        skipButton.setOnClickListener(v -> finish());

        TextView titleText = findViewById(butterknife.R.id.title);
        titleText.setText(getString(R.string.adrive_gallery_personalization_ftue_skip_screen_title));

        View uploadButton = findViewById(R.id.manual_upload_ingress);
        uploadButton.setVisibility(View.GONE);

        TextView messageText = findViewById(R.id.message);

        messageText.setText(getString(R.string.adrive_gallery_personalization_ftue_skip_screen_message));
        TextView subMessageText = findViewById(R.id.sub_message);
        subMessageText.setText(getString(R.string.adrive_gallery_personalization_ftue_skip_screen_sub_message));
        subMessageText.setVisibility(View.VISIBLE);
    }

    public final void setupToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        // The device name fills the format argument of the toolbar title string.
        mToolbar.setTitle(getString(R.string.adrive_gallery_personalization_ftue_confirm_toolbar_title,
                onboardingContextOutput.getDeviceName()));
        setSupportActionBar(mToolbar);
    }
}
