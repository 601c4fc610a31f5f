/*
 * A takeover step that shows the screensaver setup layout and records a metric when created. Its
 * next button returns a result carrying setup_screensaver_finished set to true, then finishes.
 */
package com.amazon.bueller.photos.activity;

import android.content.Intent;
import android.os.Bundle;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.metrics.TakeoverActivityMetricsHelper;
import com.amazon.bueller.photos.view.TakeoverStep;

public class SetupScreensaverActivity extends TakeoverActivity {
    /**
     * Fetched from the app component when the field is initialised, before onCreate runs.
     */
    public final TakeoverActivityMetricsHelper metricsHelper = GalleryApplication.getTvAppComponent().getTakeoverActivityMetricsHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_screensaver);
        metricsHelper.trackPhotosScreensaverOverlayAppDone();

        findViewById(R.id.next_button).setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("setup_screensaver_finished", true);
            // The launching activity receives result code 8119 and the extra in its result
            // callback.
            setResult(8119, intent);
            finish();
        });
    }

    @Override
    public TakeoverStep getTakeoverStep() {
        return TakeoverStep.SETUP_SCREENSAVER;
    }
}
