package com.amazon.gallery.framework.kindle.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows which of the app's activities is in the foreground: the last one resumed, until it
 * pauses. Activities are held weakly, so a destroyed one is never kept alive.
 */
public class ResumedActivityTracker implements Application.ActivityLifecycleCallbacks {
    public WeakReference<Activity> resumedActivity;

    public ResumedActivityTracker(final Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * The activity in the foreground, or null when none of the app's activities is.
     */
    public synchronized Activity getResumedActivity() {
        return resumedActivity != null ? resumedActivity.get() : null;
    }

    public synchronized void clear() {
        resumedActivity = null;
    }

    @Override
    public synchronized void onActivityResumed(final Activity activity) {
        resumedActivity = new WeakReference<>(activity);
    }

    @Override
    public synchronized void onActivityPaused(final Activity activity) {
        if (getResumedActivity() == activity) {
            resumedActivity = null;
        }
    }

    @Override
    public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(final Activity activity) {
    }

    @Override
    public void onActivityStopped(final Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(final Activity activity) {
    }
}
