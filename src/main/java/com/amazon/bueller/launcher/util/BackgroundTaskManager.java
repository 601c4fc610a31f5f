package com.amazon.bueller.launcher.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Manages tasks that run on a background schedule while the screen is off.
 */
public class BackgroundTaskManager {
    private static final String TAG = BackgroundTaskManager.class.getSimpleName();
    private static BackgroundTaskManager sInstance = null;
    private final List<TaskHolder> mRegisteredTasks = new ArrayList<TaskHolder>();
    private final Random mRandom = new Random();
    private ScheduledThreadPoolExecutor mExecutor;
    private Context mContext;

    /**
     * The constructor is private, so instances come only from getInstance.
     */
    private BackgroundTaskManager() {
    }

    /**
     * Retrieves the BackgroundTaskManager instance.  This is a simple static lazy loaded singleton
     * instance.
     */
    public static synchronized BackgroundTaskManager getInstance() {
        if (sInstance == null) {
            sInstance = new BackgroundTaskManager();
        }
        return sInstance;
    }

    /**
     * This method must be called once to initialize the BackgroundTaskManager before any tasks are
     * registered.  The context is used to register for broadcasts.
     *
     * @param context Application context.
     */
    public final synchronized void initialize(Context context) {
        // Only initialize once.
        if (mExecutor == null) {
            // A single low-priority thread runs all tasks one after another.
            mExecutor = new ScheduledThreadPoolExecutor(1,
                    new NamedThreadFactory(TAG, Thread.MIN_PRIORITY));
            // Listen for screen on and off events.
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            // The receiver is registered once and never unregistered, so the manager listens for
            // screen changes for the life of the context.
            context.registerReceiver(new ScreenBroadcastReceiver(), intentFilter);
            mContext = context;
        }
    }

    /**
     * Registers a one-time background task.
     *
     * @param delay    How long to wait before running the background task.
     * @param callback This is the callback or processing that should be done after the delay.
     */
    public final synchronized void registerBackgroundTask(Runnable callback, long delay) {
        registerBackgroundTask(callback, delay, -1);
    }

    /**
     * Registers a repetitive background task.
     *
     * @param delay    How long to wait before running the background task for the first time.
     * @param period   How long to wait between executions of the background task.
     * @param callback This is the callback or processing that should be done after the delay.
     */
    public final synchronized void registerBackgroundTask(Runnable callback, long delay,
                                                          long period) {
        // Put against the list of registered tasks.
        mRegisteredTasks.add(new TaskHolder(callback, delay, period));
        // If the screen is off right now, schedule the registered tasks
        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        if (!pm.isScreenOn()) {
            Log.i(TAG, "Screen was off. Scheduling background tasks");
            scheduleBackgroundTasks();
        }
    }

    /**
     * Walks through the list of registered tasks and schedules them for the future.  It does not
     * schedule tasks that are already scheduled.
     */
    private synchronized void scheduleBackgroundTasks() {
        for (TaskHolder task : mRegisteredTasks) {
            // A delay of 0 or less means the task is never scheduled. A non-null future marks a
            // task that is already pending, so screen-off events repeated without a screen-on do
            // not queue it twice.
            if (task.mFuture == null && task.mDelay > 0) {
                BackgroundRunnable runnable = new BackgroundRunnable(task);
                if (task.mPeriod > 0) {
                    // Fixed delay means each run starts one randomized period after the previous
                    // run finishes. The period is randomized once per scheduling, not for each
                    // run.
                    task.mFuture = mExecutor.scheduleWithFixedDelay(runnable,
                            randomize(task.mDelay), randomize(task.mPeriod), TimeUnit.MILLISECONDS);
                } else {
                    task.mFuture = mExecutor.schedule(runnable, randomize(task.mDelay),
                            TimeUnit.MILLISECONDS);
                }
            }
        }
    }

    /**
     * Cancels all scheduled background tasks.
     */
    private synchronized void cancelBackgroundTasks() {
        for (TaskHolder task : mRegisteredTasks) {
            ScheduledFuture future = task.mFuture;
            if (future != null) {
                // Passing false lets a task that is already running finish, and purge then drops
                // cancelled entries from the executor queue.
                future.cancel(false);
                task.mFuture = null;
            }
        }
        mExecutor.purge();
    }

    /**
     * Adds a random offset of about 10% either way to the duration passed in, so that tasks do not
     * always run at the same time.
     */
    private long randomize(long duration) {
        final long maxOffset = (long) Math.ceil(duration * 0.1);
        // This gives a range of roughly ±10%. For 1000 ms, maxOffset is 100 and nextInt(200)
        // yields 900 to 1099 ms. The result is never below 1 ms. nextInt needs a positive bound,
        // so durations of 0 or less cannot be passed here, and the int cast limits the duration to
        // about 10^10 ms.
        return Math.max(1, duration + mRandom.nextInt((int) Math.ceil(duration * 0.2)) - maxOffset);
    }

    /**
     * Class that associates the callback runnable with its future, so that it can be cancelled.
     */
    private final class TaskHolder {
        final Runnable mCallback;
        final long mDelay;
        final long mPeriod;
        ScheduledFuture mFuture;

        public TaskHolder(Runnable runnable, long delay, long period) {
            mCallback = runnable;
            mDelay = delay;
            mPeriod = period;
        }

        /**
         * This locks the holder rather than the manager, so it does not wait on a scheduling or
         * cancel pass that is in progress.
         */
        final synchronized void removeRunningTask() {
            // One-time tasks drop their future once they start; repeated tasks keep it.
            if (mPeriod <= 0) {
                mFuture = null;
            }
        }
    }

    /**
     * Runnable that clears a one-time task's future when it starts executing, then runs the
     * callback and logs the outcome.
     */
    private final class BackgroundRunnable implements Runnable {
        private final TaskHolder mHolder;

        public BackgroundRunnable(TaskHolder holder) {
            mHolder = holder;
        }

        @Override
        public final void run() {
            // Remove this at the start of its execution from the future.
            mHolder.removeRunningTask();
            if (Utils.isSafeLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Executing background task " + mHolder.mCallback);
            }
            try {
                mHolder.mCallback.run();
                if (Utils.isSafeLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Background task " + mHolder.mCallback + " completed successfully");
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception thrown in background task " + mHolder.mCallback + " " + e);
            }
        }
    }

    /**
     * Inner class that deals with checking to see when the screen is on or off.
     */
    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent with a null action would throw here. Actions other than the two screen
            // events are ignored.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                Log.i(TAG, "Screen went off. Scheduling background tasks");
                scheduleBackgroundTasks();
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                Log.i(TAG, "Screen went on.  Cancelling background tasks.");
                cancelBackgroundTasks();
            }
        }
    }
}
