package com.amazon.reactnative.activity;

import android.os.Bundle;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.upsell.UpsellHelper;

import javax.inject.Inject;

/**
 * The React Native onboarding screens. The screens the service chose come in the
 * "onboardingScreenJson" extra; whether the customer may be offered the upsell at the end comes in
 * "is_upsell-qualified".
 */
public class OnBoardingActivity extends ReactActivity {
    public static final String TAG = OnBoardingActivity.class.getSimpleName();

    public enum MetricsEvent {
        OnBoardingStarted,
        OnBoardingFinished
    }

    @Inject
    public Profiler profiler;
    @Inject
    public UpsellHelper upsellHelper;

    @Override
    public void injectThis(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            new ComponentProfiler(profiler, TAG).trackEvent(MetricsEvent.OnBoardingStarted);
        }
    }

    @Override
    public String getBasicReactComponentName() {
        return "PhotosOnboarding";
    }

    @Override
    public Bundle getLaunchOptions() {
        final Bundle options = new Bundle();
        options.putDouble("startTimestamp", (double) System.currentTimeMillis());
        final String onboardingScreens = getIntent().getStringExtra("onboardingScreenJson");
        if (onboardingScreens != null) {
            options.putString("onboardingScreenJson", onboardingScreens);
        }
        return options;
    }

    /**
     * Called when the onboarding flow ends, before the screen finishes.
     */
    public void checkAndLaunchUpsell() {
        new ComponentProfiler(profiler, TAG).trackEvent(MetricsEvent.OnBoardingFinished);
        upsellHelper.checkEligibilityAndStartOnboardingUpsell(getIntent().getBooleanExtra("is_upsell-qualified", false));
    }
}
