/*
 * Runs a getting-started alarm as background work. onHandleWork reads an optional string extra
 * that names a StepTrigger constant and passes the chosen trigger to the guidance manager's
 * onAlarmFired. The constructor fills the manager field through the application component, so it
 * is set before any work is handled.
 */
package com.amazon.gallery.thor.gettingstarted;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;

import javax.inject.Inject;

public class GettingStartedAlarmIntentService extends JobIntentService {
    public static final String TAG = GettingStartedAlarmIntentService.class.getSimpleName();

    /**
     * Derived from the hash of the fully qualified class name, so every enqueue for this service
     * uses the same job id.
     */
    public static final int JOB_ID = GettingStartedAlarmIntentService.class.getName().hashCode();

    @Inject
    public GettingStartedGuidanceManager gettingStartedGuidanceManager;

    public GettingStartedAlarmIntentService() {
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // Default used when the extra is absent or cannot be parsed, so onAlarmFired always
        // receives a trigger.
        StepTrigger alarmTrigger = StepTrigger.PERIODIC_EVALUATE;
        if (intent.hasExtra("com.amazon.photos.gettingstarted.alarmtrigger")) {
            try {
                // valueOf needs the exact constant name. A lowercase spelling such as
                // "periodic_evaluate" throws IllegalArgumentException, which is logged below, and
                // the default is kept.
                alarmTrigger = StepTrigger.valueOf(intent.getStringExtra("com.amazon.photos.gettingstarted.alarmtrigger"));
            } catch (IllegalArgumentException ex) {
                GLogger.wtf(TAG, "Failed to parse getting started alarm trigger extra, value was: " + intent.getStringExtra("com.amazon.photos.gettingstarted.alarmtrigger"), ex);
            }
        }
        gettingStartedGuidanceManager.onAlarmFired(alarmTrigger);
    }
}
