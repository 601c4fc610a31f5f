package com.amazon.gallery.thor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.app.photocontest.PhotoContestEligibility;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.reactnative.activity.ReactActivity;

/**
 * The React Native screen of the photo contest. Where it was opened from (the app launch takeover,
 * the carousel or the More page) comes in the "source" extra; once shown, the takeover is marked
 * seen so that it does not come back at the next launch.
 */
public class PhotoContestActivity extends ReactActivity {
    public static final String TAG = PhotoContestActivity.class.getSimpleName();

    public enum MetricsEvent {
        PhotoContestOpened
    }

    public PhotoContestEligibility photoContestEligibility;
    public Profiler profiler;

    public static Intent makeIntent(Context context, String source) {
        return new Intent(context, PhotoContestActivity.class).putExtra("source", source);
    }

    @Override
    public void injectThis(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            new ComponentProfiler(profiler, TAG).trackEvent(MetricsEvent.PhotoContestOpened);
        }
        photoContestEligibility.markPhotoContestSeen();
    }

    @Override
    public String getBasicReactComponentName() {
        return "PhotosPhotoContest";
    }

    @Override
    public Bundle getLaunchOptions() {
        final Bundle options = new Bundle();
        options.putDouble("startTimestamp", (double) System.currentTimeMillis());
        final String source = getIntent().getStringExtra("source");
        if (source != null) {
            options.putString("source", source);
        }
        return options;
    }
}
