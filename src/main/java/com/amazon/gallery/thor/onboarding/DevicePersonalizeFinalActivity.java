/*
 * Shows the closing screen of device personalization, reusing the confirm layout with manual
 * upload hidden. Whether a "create_group" extra is present picks the variant: with a group, the
 * button uses the device type's upload-success text, the subtitle and sub-message are shown, and a
 * tap opens the group before finishing. Without a group, the generic button text is used, those
 * texts are hidden, and a tap only finishes. The two createIntent overloads build the launching
 * intent for either case.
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
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity;
import com.amazon.gallery.thor.di.GalleryActivityBeans;

public class DevicePersonalizeFinalActivity extends PermissionsActivity {

    public DevicePersonalizeOnboardingContextOutput onboardingContextOutput;

    public DevicePersonalizeFinalActivity() {
        super(new GalleryActivityBeans());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        onboardingContextOutput = (DevicePersonalizeOnboardingContextOutput) getIntent().getSerializableExtra(DevicePersonalizeFTUEActivity.ONBOARDING_CONTEXT_OUTPUT_TAG);
        // Null when launched through the group-less createIntent, because that overload never puts
        // the extra.
        GalleryGroup createGroup = getIntent().getParcelableExtra("create_group");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_personalization_confirm_screen);
        setupToolbar();
        ImageView deviceImageView = findViewById(R.id.device_image);
        deviceImageView.setImageResource(onboardingContextOutput.getDeviceType().getDeviceImageId());
        Button actionButton = findViewById(R.id.action_button);
        // Example: from the manual upload path the group is present and the device-type button
        // text is used; from the settings-update path the generic final text is used.
        actionButton.setText(createGroup != null ? onboardingContextOutput.getDeviceType().getFinalScreenUploadSuccessButtonStringId() : R.string.adrive_gallery_personalization_ftue_final_screen_button);
        actionButton.setOnClickListener(v -> {
            // Finishing happens in both cases, so returning from the group view does not come back
            // here.
            if (createGroup != null) {
                startActivity(GroupsIntentUtil.getViewIntent(getApplicationContext(), createGroup, null));
            }
            finish();
        });
        TextView titleTextView = findViewById(butterknife.R.id.title);
        titleTextView.setText(R.string.adrive_gallery_personalization_ftue_final_screen_title);
        findViewById(R.id.manual_upload_ingress).setVisibility(View.GONE);
        TextView messageTextView = findViewById(R.id.message);
        messageTextView.setText(onboardingContextOutput.getDeviceType().getFinalScreenMessageStringId());
        TextView subTitleTextView = findViewById(R.id.sub_title);
        subTitleTextView.setText(onboardingContextOutput.getDeviceType().getFinalScreenSubTitleStringId());
        // The subtitle and sub-message are filled either way but shown only when a group was
        // created.
        subTitleTextView.setVisibility(createGroup == null ? View.GONE : View.VISIBLE);
        TextView subMessageTextView = findViewById(R.id.sub_message);
        subMessageTextView.setText(getString(R.string.adrive_gallery_personalization_ftue_final_screen_sub_message, onboardingContextOutput.getDeviceName()));
        subMessageTextView.setVisibility(createGroup == null ? View.GONE : View.VISIBLE);
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.adrive_gallery_personalization_ftue_confirm_toolbar_title, onboardingContextOutput.getDeviceName()));
        setSupportActionBar(toolbar);
    }

    public static Intent createIntent(DevicePersonalizeOnboardingContextOutput onboardingContextOutput, Context context) {
        // Delegates with a null group, which yields the no-upload variant.
        return createIntent(null, onboardingContextOutput, context);
    }

    public static Intent createIntent(GalleryGroup group, DevicePersonalizeOnboardingContextOutput onboardingContextOutput, Context context) {
        Intent intent = new Intent(context, DevicePersonalizeFinalActivity.class);
        // The group extra is added only when present, so the final screen's null check tells the
        // two cases apart.
        if (group != null) {
            intent.putExtra("create_group", group);
        }
        intent.putExtra(DevicePersonalizeFTUEActivity.ONBOARDING_CONTEXT_OUTPUT_TAG, onboardingContextOutput);
        return intent;
    }
}
