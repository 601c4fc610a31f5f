/*
 * Base for launcher activities that ties shared helpers to the Android lifecycle. A window
 * background manager is created in onCreate and told of each start, stop and destroy. An audio
 * manager is built on resume when absent and released on stop. An optional receiver finishes the
 * activity on a home-press broadcast. The activity also keeps the referral marker that launched
 * it, read from saved state, the launch intent or its data URI, and saved again for recreation.
 */
package com.amazon.tv.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import com.amazon.tv.audio.LauncherAudioManager;
import com.amazon.tv.sics.WindowBackgroundManager;
import com.amazon.tv.util.AnimationUtils;
import com.amazon.tv.util.ModeSwitchTransition;
import com.amazon.tv.util.UserNavigationTracker;

import java.util.ArrayList;
import java.util.List;

public abstract class ActivityBase extends Activity {
    private static final String PARAM_REF_MARK = "refMarker";
    private static final String ACTION_HOME_BUTTON_PRESSED = "com.amazon.tv.launcher.HOME_PRESSED";
    private static final String PERMISSION_HOME_BUTTON_PRESSED = "com.amazon.tv.launcher.HOME_PRESSED";
    public static final String TAG = ActivityBase.class.getSimpleName();
    public LauncherAudioManager mAudioManager;
    public String mCallingRefMarker = null;
    public boolean mDisableModeSwitchTransition;
    public BroadcastReceiver mHomePressReceiver;
    /**
     * Null means no post-resume work; it is cleared again in onDestroy.
     */
    public List<Runnable> mPostResumeListeners;
    public WindowBackgroundManager mWindowBackgroundManager;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mWindowBackgroundManager = new WindowBackgroundManager(getWindow());
        // Saved state wins over the intent, so a recreated activity keeps the marker it had before
        // recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey(PARAM_REF_MARK)) {
            this.mCallingRefMarker = savedInstanceState.getString(PARAM_REF_MARK);
        } else {
            this.mCallingRefMarker = getIntent().getStringExtra(PARAM_REF_MARK);
            // Falls back to a refMarker query parameter on the data URI, e.g. a URI ending in
            // ?refMarker=x yields x; stays null when neither source has one.
            if (this.mCallingRefMarker == null && getIntent().getData() != null) {
                this.mCallingRefMarker = getIntent().getData().getQueryParameter(PARAM_REF_MARK);
            }
        }
        // Called during this onCreate, before any subclass code that follows its super.onCreate
        // call.
        if (shouldCleanUpOnHomePress()) {
            registerHomePressReceiver();
        }
    }

    public final void unregisterHomePressReceiver() {
        // Does nothing when no receiver was ever registered.
        if (this.mHomePressReceiver != null) {
            unregisterReceiver(this.mHomePressReceiver);
        }
    }

    public final void registerHomePressReceiver() {
        // Without this guard, a second registration would replace the only reference that
        // onDestroy can unregister.
        if (this.mHomePressReceiver != null) {
            Log.w(TAG, "Skipping home press receiver registration - already registered!");
            return;
        }
        this.mHomePressReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                ActivityBase.this.finish();
            }
        };
        // Only senders holding the named permission can deliver this broadcast; the null handler
        // means onReceive runs on the main thread.
        registerReceiver(this.mHomePressReceiver, new IntentFilter(ACTION_HOME_BUTTON_PRESSED), PERMISSION_HOME_BUTTON_PRESSED, null);
    }

    public void onStart() {
        super.onStart();
        UserNavigationTracker.getInstance().reportUserNavigated(UserNavigationTracker.NavigationSize.MAJOR);
        this.mWindowBackgroundManager.onActivityStart();
    }

    public void onStop() {
        super.onStop();
        this.mWindowBackgroundManager.onActivityStop();
        // The audio context is released on every stop; onResume then builds a fresh manager
        // because the field is null.
        if (this.mAudioManager != null) {
            this.mAudioManager.cleanupAudioContext();
            this.mAudioManager = null;
        }
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UserNavigationTracker.getInstance().reportUserNavigated(UserNavigationTracker.NavigationSize.MAJOR);
        // Unlike onCreate, only the intent extra is read, so a marker carried only in the data URI
        // becomes null here.
        this.mCallingRefMarker = intent.getStringExtra(PARAM_REF_MARK);
    }

    public void onResume() {
        super.onResume();
        if (AnimationUtils.isContentLaunched()) {
            AnimationUtils.applyLaunchOutOfContentAnimation(this);
        }
        if (this.mAudioManager == null) {
            initAudioManager();
        }
        // Subclasses set mDisableModeSwitchTransition to skip this step.
        if (!this.mDisableModeSwitchTransition) {
            ModeSwitchTransition.getInstance().ensureSmoothTransition(this);
        }
    }

    public void onPostResume() {
        super.onPostResume();
        if (this.mPostResumeListeners != null) {
            // Iterates a copy, so a runnable that adds or removes listeners does not disturb the
            // loop.
            for (Runnable runnable : new ArrayList<>(this.mPostResumeListeners)) {
                runnable.run();
            }
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // Dropping the list releases the runnables and any references they hold to this activity.
        this.mPostResumeListeners = null;
        unregisterHomePressReceiver();
        this.mWindowBackgroundManager.onActivityDestroy();
    }

    public String getRefMarker() {
        return this.mCallingRefMarker;
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null marker is still written as a key, so onCreate restores null rather than rereading
        // the intent.
        outState.putString(PARAM_REF_MARK, getRefMarker());
    }

    public void onBackPressed() {
        // If the default back handling throws IllegalStateException, the activity is finished
        // directly, so back still closes it.
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            Log.w(TAG, "Caught IllegalStateException in onBackPressed()");
            finish();
        }
    }

    public LauncherAudioManager getAudioManager() {
        return this.mAudioManager;
    }

    public void initAudioManager() {
        this.mAudioManager = new LauncherAudioManager(this);
    }

    public boolean shouldCleanUpOnHomePress() {
        // Subclasses return true to be finished by the home-press broadcast.
        return false;
    }
}
