/*
 * Runs the first device personalization screen, built on FTUEActivity with a device-specific
 * layout, greeting and image. The action button goes through the superclass's next step. The other
 * choice records the onboarding timestamp, emits a DpsFlowStart metric and moves to social
 * personalization. Metrics sent without a tag get one derived from the device type.
 */
package com.amazon.gallery.thor.onboarding;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.di.GalleryActivityBeans;

public class DevicePersonalizeFTUEActivity extends FTUEActivity {

    /**
     * Extra key shared by the confirm and final screens for passing the same context output along
     * the flow.
     */
    public static final String ONBOARDING_CONTEXT_OUTPUT_TAG = "dp_ftue_onboarding_context_output";

    public DevicePersonalizeOnboardingContextOutput onboardingContextOutput;

    public DevicePersonalizeFTUEActivity() {
        super(new GalleryActivityBeans());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already available to any override the superclass
        // calls during creation.
        onboardingContextOutput = (DevicePersonalizeOnboardingContextOutput) getIntent().getSerializableExtra(ONBOARDING_CONTEXT_OUTPUT_TAG);

        super.onCreate(savedInstanceState);
        TextView greetingMessageTextView = findViewById(R.id.greeting_message);
        ImageView deviceImageView = findViewById(R.id.device_image);
        greetingMessageTextView.setText(onboardingContextOutput.getDeviceType().getGreetingStringId());
        deviceImageView.setImageResource(onboardingContextOutput.getDeviceType().getDeviceImageId());
    }

    @Override
    public void injectThis(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void processNextStep(boolean isActionButton) {
        // The non-action choice leaves this screen for good: it records the timestamp, tags the
        // metric as "DpsPreference", then starts the next screen and finishes.
        if (isActionButton) {
            super.processNextStep(true);
        } else {
            recordOnboardingTimestamp();
            emitMetric(MetricsEvent.DpsFlowStart, "DpsPreference");
            startActivity(IntentUtil.createSocialPersonalizationIntent(onboardingContextOutput, this));
            finish();
        }
    }

    // DELEGATES

    @Override
    public void emitMetric(MetricsEvent metricsEvent, String resourceTag) {
        // A null tag becomes the device-type event tag, while an explicit tag such as
        // "DpsPreference" passes through unchanged.
        super.emitMetric(metricsEvent, resourceTag != null ? resourceTag : DevicePersonalizationMetricsHelper.getEventTagFromDeviceType(onboardingContextOutput.getDeviceType().name()));
    }

    // OVERRIDES

    @Override
    public int getLayoutId() {
        return R.layout.device_personalization_auto_save_onboarding_screen;
    }

    @Override
    public String getPageName() {
        return "DevicePersonalizationFTUE";
    }

    @Override
    public int getPrimaryButtonDefaultStringId() {
        return R.string.adrive_gallery_personalization_ftue_auto_save_action_button;
    }

    @Override
    public int getGreetingNameStringId() {
        return R.string.adrive_gallery_personalization_ftue_greeting_name;
    }

    @Override
    public boolean shouldUpdateOnAutoSaveToggle() {
        // Returning false keeps toggling auto-save from triggering the superclass's update on this
        // screen.
        return false;
    }
}
