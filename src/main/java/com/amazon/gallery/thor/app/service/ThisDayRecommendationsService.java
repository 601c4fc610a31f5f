/*
 * Job that refreshes the This Day recommendation. It cancels the earlier recommendation, then
 * returns if there is no active account or if isReYARowEnabled is false. Otherwise it blocks until
 * it gets the count of years with photos for this day. When that count is nonzero, it posts an
 * ongoing, local-only notification in the recommendation category and records a banner metric with
 * the count. onCreate injects the fields from the TV app component before onHandleWork reads them.
 */
package com.amazon.gallery.thor.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.gallery.framework.data.dao.ThisDayDBInfoProvider;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;
import com.amazon.gallery.thor.thisday.ThisDaySharedPrefsManager;

import javax.inject.Inject;

/**
 * Run by the daily This Day recommendation alarm (and from the settings and debug screens): posts
 * the This Day recommendation to the home screen's recommendations row when the customer has
 * photos from this day in earlier years and keeps that row on; else yesterday's is removed.
 */
public class ThisDayRecommendationsService extends JobIntentService {
    private static final String TAG = ThisDayRecommendationsService.class.getName();
    /**
     * Job id from the class name's hash, which is stable across runs; every enqueue must use this
     * same id.
     */
    public static final int JOB_ID = ThisDayRecommendationsService.class.getName().hashCode();
    /**
     * Used as both the notification id and the PendingIntent request code, so each post replaces
     * the last one and FLAG_UPDATE_CURRENT reuses the same PendingIntent.
     */
    private static final int RECOMMENDATION_ID = TAG.hashCode();
    private static final int COLLECTION_TYPE_YOURS = 0;

    @Inject
    public ThisDayDBInfoProvider thisDayDBInfoProvider;
    @Inject
    public AuthenticationManager authenticationManager;
    @Inject
    public ThisDayMetricsHelper metricsHelper;
    @Inject
    public ThisDaySharedPrefsManager prefsManager;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, ThisDayRecommendationsService.class, JOB_ID, work);
    }

    /**
     * Cancels the recommendation by its id. It does nothing when the notification service is
     * unavailable.
     */
    public static void removeStaleRecommendation(Context context) {
        final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(RECOMMENDATION_ID);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GalleryApplication.getTvAppComponent().inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Cancelling before the checks removes yesterday's recommendation even when no new one
        // will be posted.
        removeStaleRecommendation(this);
        if (!authenticationManager.hasActiveAccount() || !prefsManager.isReYARowEnabled()) {
            return;
        }
        // Blocks the worker thread until the first count arrives; it throws if the observable
        // completes without emitting a value.
        final int numOfYears = thisDayDBInfoProvider.getNumOfYearsAsObservable(COLLECTION_TYPE_YOURS).blockingFirst();
        if (numOfYears == 0) {
            return;
        }
        final Intent contentIntent = FTVIntentUtil.getThisDayActivityIntent(-1,
                ThisDayMetricsHelper.FireTvLaunchSource.THIS_DAY_DASHBOARD);
        // Title and text are the reverse of the phone notification's: the This Day title goes on
        // top and the app name below it. setOngoing stops the user from dismissing it, and
        // setLocalOnly keeps it off bridged devices.
        final Notification recommendation = new NotificationCompat.Builder(this,
                getString(R.string.adrive_gallery_notification_channel_id_foryou))
                .setCategory(Notification.CATEGORY_RECOMMENDATION)
                .setSmallIcon(R.drawable.ic_photos_notification)
                .setContentTitle(getString(R.string.adrive_gallery_dashboard_this_day_title))
                .setContentText(getString(R.string.adrive_gallery_common_app_name))
                .setLocalOnly(true)
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(this, RECOMMENDATION_ID, contentIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(RECOMMENDATION_ID, recommendation);
        // The metric is recorded only once a recommendation has actually been posted, together
        // with its year count.
        metricsHelper.onShowThisDayBanner(numOfYears, false);
    }
}
