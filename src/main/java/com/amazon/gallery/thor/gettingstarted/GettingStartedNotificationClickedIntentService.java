package com.amazon.gallery.thor.gettingstarted;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.amazon.gallery.framework.PhotosApplication;

import javax.inject.Inject;

/**
 * Service that receives the intents from the clicked notifications sent to us from the system
 */
public class GettingStartedNotificationClickedIntentService extends JobIntentService {

    // The hashcode of the class name is used as the job id.
    public static final int JOB_ID = GettingStartedNotificationClickedIntentService.class.getName().hashCode();

    /**
     * Filled in by the application component in the constructor, not by the system.
     */
    @Inject
    public GettingStartedGuidanceManager gettingStartedGuidanceManager;

    public GettingStartedNotificationClickedIntentService() {
        // Injection happens in the constructor so the manager is already set when onHandleWork
        // runs.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // Runs on the JobIntentService worker thread, so the manager may do blocking work here.
        gettingStartedGuidanceManager.onNotificationClicked(intent);
    }
}
