/*
 * Counts app sessions from activity lifecycle callbacks once registered on the Application. A
 * counter of started activities rises and falls with each start and stop. A start that finds the
 * counter at zero writes a new session to private shared preferences. The stored session count and
 * last start time outlive the process.
 */
package com.amazon.gallery.thor.metrics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Measures the app's sessions for marketing attribution: a session starts when one of the app's
 * screens comes to the foreground while none was, and the count and start time of the sessions
 * are kept.
 */
public class TuneMetrics implements Application.ActivityLifecycleCallbacks {
    private static final String PREFERENCES_NAME = "tune_metrics";
    private static final String KEY_SESSION_COUNT = "sessionCount";
    private static final String KEY_LAST_SESSION_START = "lastSessionStartMs";

    private final SharedPreferences preferences;
    private int startedActivities;

    public TuneMetrics(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value: starting A (0 to 1) opens a session, starting B
        // (1 to 2) does not, and only after both stop does the next start open one.
        if (startedActivities++ == 0) {
            preferences.edit()
                    .putInt(KEY_SESSION_COUNT, preferences.getInt(KEY_SESSION_COUNT, 0) + 1)
                    .putLong(KEY_LAST_SESSION_START, System.currentTimeMillis())
                    .apply();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Keeps the counter from going negative when a stop arrives for an activity whose start
        // was not seen.
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
