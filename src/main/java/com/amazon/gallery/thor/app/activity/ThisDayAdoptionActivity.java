/*
 * Full-screen prompt that offers to open the This Day content view or to skip it. A display metric
 * is recorded on first creation. Skip records a dismissal and closes the screen. The
 * call-to-action records an opened event, launches the content view with the YOURS content type,
 * and closes this screen.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;

public class ThisDayAdoptionActivity extends AppCompatActivity {

    public static final String TAG = ThisDayAdoptionActivity.class.getSimpleName();
    public Button skipButton;
    public Button ctaButton;
    public ComponentProfiler componentProfiler;


    public enum MetricsEvent {
        ThisDayTakeoverDisplay,
        ThisDayTakeoverDismissed,
        ThisDayTakeoverOpened
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_this_day_adoption);
        componentProfiler = new ComponentProfiler(
                PhotosApplication.getAppComponent().getProfiler(),
                TAG);
        // Recreation after a configuration change passes a non-null bundle, so the display metric
        // is counted once per real opening.
        if (savedInstanceState == null){
            componentProfiler.trackEvent(MetricsEvent.ThisDayTakeoverDisplay);
        }
        initButtons();
    }

    /**
     * The layout must be set before this runs, or the lookups return null and setting the
     * listeners throws.
     */
    public final void initButtons() {
        skipButton = findViewById(R.id.thisDayAdoptionSkipButton);
        ctaButton = findViewById(R.id.thisDayAdoptionCta);
        skipButton.setOnClickListener(v -> onSkipButtonPressed());
        ctaButton.setOnClickListener(v -> onCtaButtonPressed());
    }

    public final void onSkipButtonPressed() {
        componentProfiler.trackEvent(MetricsEvent.ThisDayTakeoverDismissed);
        finish();
    }

    public final void onCtaButtonPressed() {
        final Intent intent = IntentUtil.getThisDayContentViewIntent(this,
                -1,
                false,
                MediaItemGalleryPresenter.ContentType.YOURS);
        componentProfiler.trackEvent(MetricsEvent.ThisDayTakeoverOpened);
        startActivity(intent);
        // Finishing after the launch removes the prompt from the back stack, so back from the
        // content view does not return here.
        finish();
    }
}
