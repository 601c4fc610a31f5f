/*
 * Counts started and resumed activities from the platform's lifecycle callbacks and turns those
 * counts into app-wide events for a fixed list of observers. A start that moves the started count
 * from 0 to 1 reports foregrounding. A stop that brings it to 0 schedules a delayed check, and
 * that check reports backgrounding only if the count is still 0 when it runs. Resume and pause
 * reach observers only on the first resume and the last pause.
 */
package com.amazon.gallery.framework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A class that notifies observers when the application moves to the foreground or background
 * and when its activities start, resume and pause.
 */
public class GalleryActivityLifecycleNotifier implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = GalleryActivityLifecycleNotifier.class.getName();
    /**
     * Three seconds; a start within this window after the count reaches 0 keeps the pending check
     * from reporting backgrounding.
     */
    public static final long APPLICATION_BACKGROUNDED_POST_DELAY = TimeUnit.SECONDS.toMillis(3);
    /**
     * Copied at construction, so later changes to the caller's list do not change who is notified.
     * A null element makes construction throw.
     */
    public final ImmutableList<Observer> observers;
    /**
     * Made with the no-argument constructor, so it posts to the constructing thread's looper. It
     * only ever carries the backgrounding check.
     */
    public Handler handler = new Handler();
    
    public int numCreatedActivites = 0;
    public int numActivitiesOnStack = 0;
    public int numResumedActivities = 0;

    public GalleryActivityLifecycleNotifier(List<Observer> observers) {
        this.observers = ImmutableList.copyOf(observers);
    }
    
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        numCreatedActivites += 1;
        activity.getClass().getSimpleName();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        numActivitiesOnStack += 1;
        for (Observer observer : observers) {
            // The test sits inside the loop, so each observer gets onApplicationForegrounded just
            // before its own onActivityStarted, rather than every foreground call coming first.
            if (numActivitiesOnStack == 1) {
                observer.onApplicationForegrounded(activity);
            }
            observer.onActivityStarted(activity);
        }
        activity.getClass().getSimpleName();
    }
    
    @Override
    public void onActivityResumed(Activity activity) {
        activity.getClass().getSimpleName();
        numResumedActivities += 1;
        for (Observer observer : observers) {
            // Forwarded only on the 0-to-1 transition. A second resume while one activity is still
            // resumed raises the count to 2 and reaches no observer.
            if (numResumedActivities == 1) {
                observer.onActivityResumed(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        numActivitiesOnStack -= 1;
        if (numActivitiesOnStack == 0) {
            // Clearing pending messages first keeps at most one check queued. A burst of stops
            // therefore reports backgrounding once, for the latest stop's activity.
            handler.removeCallbacksAndMessages(null); // cancel other pending runnable
            handler.postDelayed(new CheckApplicationBackgroundedRunnable(activity), APPLICATION_BACKGROUNDED_POST_DELAY);
        }
        activity.getClass().getSimpleName();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activity.getClass().getSimpleName();
        numResumedActivities -= 1;
        for (Observer observer : observers) {
            // Forwarded only when the count drops to 0, which matches the single forward in
            // onActivityResumed.
            if (numResumedActivities == 0) {
                observer.onActivityPaused(activity);
            }
        }
    }
    
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        numCreatedActivites -= 1;
        activity.getClass().getSimpleName();
    }

    public class CheckApplicationBackgroundedRunnable implements Runnable {

        public final Activity activity;

        public CheckApplicationBackgroundedRunnable(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Reads the live count when the check runs. If an activity started during the delay,
            // the count is above 0 and nothing is reported.
            if (numActivitiesOnStack == 0) {
                for (Observer observer : observers) {
                    observer.onApplicationBackgrounded(activity);
                }
            }
        }
    }

    public interface Observer {
        void onApplicationForegrounded(Activity activity);
        void onApplicationBackgrounded(Activity activity);
        void onActivityStarted(Activity activity);
        void onActivityResumed(Activity activity);
        void onActivityPaused(Activity activity);
    }


}
