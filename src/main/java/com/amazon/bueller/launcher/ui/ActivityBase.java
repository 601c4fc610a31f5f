/*
 * Base activity for the launcher's screens. It keeps a reference marker across recreation, reports
 * every start and new intent to UserNavigationTracker as a major navigation, and forwards start,
 * stop and destroy to a WindowBackgroundManager. It also owns a LauncherAudioManager that lives
 * from resume until stop. Subclasses inherit a back press that finishes if the default handling
 * fails, and an options menu that never shows.
 */
package com.amazon.bueller.launcher.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import com.amazon.bueller.launcher.util.BuellerAnimationUtils;
import com.amazon.bueller.launcher.util.UserNavigationTracker;
import com.amazon.tv.audio.LauncherAudioManager;

import java.util.ArrayList;
import java.util.List;

public abstract class ActivityBase extends Activity {
    private static final String TAG = ActivityBase.class.getSimpleName();

    /**
     * The ui reference marker for this activity.
     */
    private String mCallingRefMarker = null;

    private List<Runnable> mPostResumeListeners;

    protected WindowBackgroundManager mWindowBackgroundManager;

    private boolean mPrimaryDataLoaded = false;

    /**
     * Null before the first resume and again after each stop, so callers of getAudioManager must
     * handle null.
     */
    public LauncherAudioManager mAudioManager;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Created first in onCreate because onStart, onStop and onDestroy call it without a null
        // check.
        mWindowBackgroundManager = new WindowBackgroundManager(getWindow());
        // A saved bundle takes priority over the launching intent, so a recreated activity keeps
        // its marker. If neither holds the key, the marker is null.
        if (savedInstance != null && savedInstance.containsKey("refMarker")) {
            mCallingRefMarker = savedInstance.getString("refMarker");
        } else {
            mCallingRefMarker = getIntent().getStringExtra("refMarker");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return from the background, not only on first launch.
        UserNavigationTracker.getInstance().reportUserNavigated(UserNavigationTracker.NavigationSize.MAJOR);
        mWindowBackgroundManager.onActivityStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mWindowBackgroundManager.onActivityStop();
        // Clearing the field after cleanup makes the next onResume build a fresh manager instead
        // of reusing a cleaned-up one.
        if (mAudioManager != null) {
            mAudioManager.cleanupAudioContext();
            mAudioManager = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UserNavigationTracker.getInstance().reportUserNavigated(UserNavigationTracker.NavigationSize.MAJOR);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Plays the return animation only when BuellerAnimationUtils reports that content was
        // launched.
        if (BuellerAnimationUtils.isContentLaunched()) {
            BuellerAnimationUtils.applyLaunchOutOfContentAnimation(this);
        }

        if (mAudioManager == null) {
            mAudioManager = new LauncherAudioManager(this);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (mPostResumeListeners != null) {
            for (Runnable runnable: new ArrayList<>(mPostResumeListeners)) {
                runnable.run();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPostResumeListeners = null;
        mWindowBackgroundManager.onActivityDestroy();
    }

    /**
     * Saves the reference marker into the instance state.
     *
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreate checks first when restoring.
        outState.putString("refMarker", mCallingRefMarker);
    }

    /**
     * Finishes the activity if the default back handling throws an
     * IllegalStateException.
     */
    @Override
    public void onBackPressed() {
        try {
            // If the default back handling throws IllegalStateException, the activity finishes, so
            // back still leaves the screen.
            super.onBackPressed();
        } catch (IllegalStateException e) {
            Log.w(TAG, "Caught IllegalStateException in onBackPressed()");
            finish();
        }
    }

    /**
     * {@inheritDoc}. Disables the options menu.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Don't show the overflow button
        return false;
    }

    /**
     * May return null between onStop and the next onResume.
     */
    public final LauncherAudioManager getAudioManager() {
        return mAudioManager;
    }
}
