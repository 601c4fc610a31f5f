package com.amazon.bueller.launcher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.view.ShimmerTextView;
import com.amazon.bueller.launcher.util.SingleTaskScheduler;

import java.util.concurrent.TimeUnit;

public abstract class LoadingActivity extends ActivityBase {
    private static final String TAG = LoadingActivity.class.getSimpleName();

    private ShimmerTextView mLoadingText;

    private boolean mLaunchedNextActivity = false;

    private final SingleTaskScheduler mTimeoutScheduler = new SingleTaskScheduler();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.loading_activity);

        mLoadingText = (ShimmerTextView) findViewById(R.id.loading_text);

        SpannableString spannableString = new SpannableString(getResources().getString(R.string.loading_without_title));
        mLoadingText.setText(spannableString, TextView.BufferType.SPANNABLE);
        // Hidden at first; it fades in only if loading lasts past the delay set in onStart.
        mLoadingText.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();

        final long maxLoadingTimeMilliSec = getMaxLoadingTimeMs();

        // If auto-dismiss is enabled, kick off the launch timer.
        if (maxLoadingTimeMilliSec > 0) {
            // Schedule the task
            mTimeoutScheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    launchNextActivity();
                }
            }, maxLoadingTimeMilliSec, TimeUnit.MILLISECONDS);
        }

        // After 2000 ms the text fades in over 500 ms unless the activity is finishing.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isFinishing()) {
                    mLoadingText.setVisibility(View.VISIBLE);
                    mLoadingText.setAlpha(0);
                    mLoadingText.animate().alpha(1).setDuration(500);
                }
            };
        }, 2000L);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked only when assertions are enabled; states that the next activity was launched
        // before destroy.
        assert (mLaunchedNextActivity);

        // If the activity is being destroyed, make sure to unschedule the launch
        // task if we haven't launched the next activity yet.
        mTimeoutScheduler.removePendingRunnable();
    }

    /**
     * Launches the next activity. It is ok to call this multiple times. If
     * there is no next activity to launch, or if this activity is already
     * finishing, the 'finish' method will be called.
     */
    protected final boolean launchNextActivity() {
        // Cancels the timeout first so an explicit launch and the timer cannot both run.
        mTimeoutScheduler.removePendingRunnable();

        // The flag makes repeat calls no-ops that return false.
        if (!mLaunchedNextActivity) {
            mLaunchedNextActivity = true;

            Intent nextIntent = getNextActivityIntent();
            if (nextIntent != null) {
                if (!isFinishing()) {
                    startActivity(nextIntent);
                    finish();
                    return true;
                } else {
                    Log.i(TAG, "Tried to launch the next activity, but the user already left the loading screen");
                }
            } else {
                Log.e(TAG, "Trying to launch activity, don't have intent to use");
            }

            // Reached when there was no intent or the activity was already finishing; only these
            // paths return false on the first call.
            finish();
        }

        return false;
    }

    /**
     * @return The next activity's intent (must be non null, or we will just
     *         finish this activity).
     */
    protected abstract Intent getNextActivityIntent();

    /**
     * @return the configured amount of time that we should wait
     */
    protected abstract long getMaxLoadingTimeMs();
}
