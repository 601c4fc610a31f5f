package com.amazon.bueller.photos.sync;

import android.os.SystemClock;

import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Throttles a frequent stream of notifications so that at most one notification is sent per
 * MAX_WAIT_TIME_BETWEEN_NOTIFICATIONS milliseconds.
 * <p/>
 * Notifications received too soon after the last one are coalesced into a single delayed
 * notification, which is sent on the scheduledExecutor passed in the constructor.
 */
public class NotificationThrottler {

    /**
     * An interface through which users of NotificationThrottler specify their callback
     */
    public static interface Notification {
        public void send();
    }

    private static final String TAG = NotificationThrottler.class.getName();

    // Minimum time between two sent notifications; a received notification is sent within this time
    private static final long MAX_WAIT_TIME_BETWEEN_NOTIFICATIONS = 15 * 1000L;

    private final Notification notification;
    /**
     * Starting at Long.MAX_VALUE makes the first gap huge, so the first notification is sent at
     * once.
     */
    private long lastNotification = Long.MAX_VALUE;
    private final AtomicBoolean hasDelayedNotification = new AtomicBoolean(false);
    private final ScheduledExecutorService scheduledExecutor;

    // Make the notifications guaranteed by responding to this notifier on a separate thread
    private final Runnable delayedNotifier = new Runnable() {
        @Override
        public void run() {
            sendNotification();
        }
    };

    public NotificationThrottler(final Notification notification,
                                 final ScheduledExecutorService scheduledExecutor) {
        this.notification = notification;
        this.scheduledExecutor = scheduledExecutor;
    }

    /**
     * Force the scheduledExecutor 's thread to die.
     * This method should be called when this NotificationThrottler is no longer needed
     */
    public void onDestroy() {
        scheduledExecutor.shutdown();
    }
    /**
     * Sends the notification immediately if none was sent within the last
     * MAX_WAIT_TIME_BETWEEN_NOTIFICATIONS milliseconds, otherwise schedules one delayed
     * notification. Calls made while a delayed notification is pending are dropped.
     */
    public synchronized void receivedNotification() {
        if (!hasDelayedNotification.get()) {
            final long callTime = SystemClock.uptimeMillis();
            // uptimeMillis is monotonic; abs guards the initial MAX_VALUE case. For example,
            // last=100000 and now=106000 gives a 6000 ms gap and a 9000 ms delay.
            final long timeSinceLastNotification = Math.abs(lastNotification - callTime);
            if (timeSinceLastNotification >= MAX_WAIT_TIME_BETWEEN_NOTIFICATIONS) {
                sendNotification();
            } else if (!scheduledExecutor.isShutdown()) {
                // Don't notify immediately. Instead, schedule a delayed notification
                final long delay = MAX_WAIT_TIME_BETWEEN_NOTIFICATIONS - timeSinceLastNotification;
                final FutureTask<Void> delayedNotificationTask = new FutureTask<Void>(delayedNotifier, null);
                // Set before scheduling so that calls arriving in the meantime are dropped, and
                // cleared by sendNotification.
                hasDelayedNotification.set(true);
                scheduledExecutor.schedule(delayedNotificationTask, delay, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Send the notification
     */
    private synchronized void sendNotification() {
        notification.send();
        lastNotification = SystemClock.uptimeMillis();
        hasDelayedNotification.set(false);
    }
}
