/*
 * Posts one status notification per download on a low-importance channel. Each is keyed by the
 * id's hash, so the started, completed and failed notices for an id replace one another in a
 * single slot.
 */
package com.amazon.gallery.framework.network.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Shows on the device how the downloads of cloud items go: one notification per download, from
 * started to done or failed.
 */
public class DownloadNotificationHelper {
    private static final String CHANNEL_ID = "gallery_downloads";
    private static final String CHANNEL_NAME = "Downloads";

    private final Context context;
    private final NotificationManager notificationManager;

    public DownloadNotificationHelper(Context context) {
        this.context = context;
        // From API 26 on, a channel must exist before anything is posted. If the service is
        // unavailable the helper stays silent, because every method checks for null.
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW));
        }
    }

    private static int notificationId(CustomDownloadId id) {
        return id.hashCode();
    }

    private void show(CustomDownloadId id, String title, int icon, boolean ongoing) {
        if (notificationManager == null) {
            return;
        }
        final Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        // An ongoing notice cannot be swiped away and shows an indeterminate bar; completed or
        // failed ones are removed when tapped.
        builder.setSmallIcon(icon).setContentTitle(title).setOngoing(ongoing).setAutoCancel(!ongoing);
        if (ongoing) {
            builder.setProgress(0, 0, true);
        }
        notificationManager.notify(notificationId(id), builder.build());
    }

    public void showDownloadStarted(CustomDownloadId id, String name) {
        show(id, name, android.R.drawable.stat_sys_download, true);
    }

    public void showDownloadCompleted(CustomDownloadId id, String name) {
        show(id, name, android.R.drawable.stat_sys_download_done, false);
    }

    public void showDownloadFailed(CustomDownloadId id, String name) {
        show(id, name, android.R.drawable.stat_notify_error, false);
    }

    /**
     * Removes the notice for one id without marking it completed or failed.
     */
    public void cancel(CustomDownloadId id) {
        if (notificationManager != null) {
            notificationManager.cancel(notificationId(id));
        }
    }

    /**
     * Removes every notification this app has posted, not only download notices.
     */
    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }
}
