/*
 * Background job that sets two alarms again. enqueueWork queues it under a fixed job id, and
 * onCreate injects its fields from the app component. onHandleWork then asks the This Day alarm
 * manager and the For You card manager to set their alarms.
 */
package com.amazon.gallery.thor.app.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.messaging.GalleryAlarmManager;
import com.amazon.gallery.framework.kindle.foryou.cardproducer.ForYouCardManager;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.cleanup.CleanupScheduler;
import com.amazon.gallery.thor.thisday.ThisDayAlarmManager;

import javax.inject.Inject;

/**
 * Sets the app's daily alarms again where the platform has dropped them (they don't survive a
 * reboot): the This Day alarms of the signed-in account and the For You refresh.
 */
public class AlarmRefreshService extends JobIntentService {
    /**
     * String.hashCode is fixed by the language, so this id is the same on every run. Every enqueue
     * for this service must use the same id.
     */
    public static final int JOB_ID = AlarmRefreshService.class.getName().hashCode();

    @Inject
    public ForYouCardManager forYouCardManager;
    @Inject
    public ThisDayAlarmManager thisDayAlarmManager;
    @Inject
    public CleanupScheduler cleanupScheduler;
    @Inject
    public AccountStateManager accountStateManager;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, AlarmRefreshService.class, JOB_ID, work);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to happen here, because onHandleWork reads the injected fields and runs
        // only after onCreate.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        thisDayAlarmManager.onAccountRegistered();
        forYouCardManager.setAlarm(GalleryAlarmManager.AlarmType.FOR_YOU_REFRESH_ALARM, false);
    }
}
