/*
 * Base for the screensaver prompts: onCreate records one overlay view using the event tag and page
 * name each prompt subclass supplies through overrides.
 */
package com.amazon.bueller.photos.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.amazon.bueller.photos.metrics.FullScreenDialogFragmentMetricsHelper;

/**
 * Base class for Personalization Onboarding screens.
 */
public class PersonalizationFullScreenDialogFragment extends FullScreenDialogFragment {

    public PersonalizationFullScreenDialogFragment() {
    }

    @Nullable
    public String getEventTag() {
        throw null;
    }

    @Nullable
    public String getPageName() {
        throw null;
    }

    /**
     * Relies on the subclass overrides, which return their own tag and page.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenDialogFragmentMetricsHelper metricsHelper = getMetricsHelper();
        metricsHelper.trackPhotosScreensaverOverlayView(getEventTag(), getPageName());
    }
}
