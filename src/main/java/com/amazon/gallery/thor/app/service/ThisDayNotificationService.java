/*
 * Job that decides on each run whether to post the This Day notification. It first cancels any
 * earlier notification, then stops if there is no active account or if the server-side This Day
 * feature is enabled. Otherwise it blocks until it gets the count of years that have photos for
 * this day, and posts only when that count is nonzero. onCreate must inject the fields before
 * onHandleWork runs. removeStaleNotification is static, so other code can clear the notification
 * without running the job.
 */
package com.amazon.gallery.thor.app.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.ThisDayDBInfoProvider;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

import javax.inject.Inject;

/**
 * Run by the daily This Day notification alarm: posts the local This Day notification when the
 * customer has photos from this day in earlier years. When the server sends This Day
 * notifications for the account, none is posted here.
 */
public class ThisDayNotificationService extends JobIntentService {
    private static final String TAG = ThisDayNotificationService.class.getName();
    /**
     * Job id taken from the class name's hash, which is the same on every run; every enqueue of
     * this service uses it.
     */
    public static final int JOB_ID = ThisDayNotificationService.class.getName().hashCode();
    /**
     * The same value is used as the notification id and as the PendingIntent request code. Each
     * post therefore replaces the earlier notification, and FLAG_UPDATE_CURRENT updates the
     * existing PendingIntent instead of adding another.
     */
    private static final int NOTIFICATION_ID = TAG.hashCode();
    /**
     * Collection type passed to the years query below.
     */
    private static final int COLLECTION_TYPE_YOURS = 0;

    @Inject
    public AuthenticationManager authenticationManager;
    @Inject
    public ThisDayDBInfoProvider thisDayDBInfoProvider;
    @Inject
    public AccountStateManager accountStateManager;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, ThisDayNotificationService.class, JOB_ID, work);
    }

    /**
     * Removes a This Day notification posted on an earlier day.
     */
    public static void removeStaleNotification(Context context) {
        final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null; in that case there is nothing to cancel and the method
        // returns quietly.
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Cancelling first means yesterday's notification is removed even when one of the checks
        // below ends the run.
        removeStaleNotification(this);
        if (!authenticationManager.hasActiveAccount()
                || accountStateManager.isFeatureInGivenState(AccountFeatures.THIS_DAY_SERVER_SIDE, AccountFeatureState.ENABLED)) {
            return;
        }
        // blockingFirst waits on the job's worker thread for the first value and throws if the
        // observable completes without emitting one.
        final int numOfYears = thisDayDBInfoProvider.getNumOfYearsAsObservable(COLLECTION_TYPE_YOURS).blockingFirst();
        // A count of 0 means no earlier year has photos for this day, so nothing is posted.
        if (numOfYears == 0) {
            return;
        }
        final Intent contentIntent = FTVIntentUtil.getThisDayActivityIntent(-1,
                ThisDayMetricsHelper.FireTvLaunchSource.THIS_DAY_DASHBOARD);
        // Uses the For You channel id; setAutoCancel makes a tap both open the This Day screen and
        // dismiss the notification.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                getString(R.string.adrive_gallery_notification_channel_id_foryou))
                .setSmallIcon(R.drawable.ic_photos_notification)
                .setContentTitle(getString(R.string.adrive_gallery_common_app_name))
                .setContentText(getString(R.string.adrive_gallery_dashboard_this_day_title))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, NOTIFICATION_ID, contentIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
