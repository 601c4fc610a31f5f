/*
 * Lets AlarmManager start a JobIntentService. IntentProvider builds a broadcast intent aimed at
 * this receiver that carries the service class name, the job id and the original action as extras.
 * onReceive reverses this: it retargets the intent to the service, restores the action and
 * enqueues the work. A missing or invalid extra makes onReceive throw IllegalStateException.
 */
package com.amazon.gallery.framework.gallery.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public class StartJobIntentServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null extras mean none of the required extras can be present, so this fails before any
        // lookup.
        if (intent.getExtras() == null) {
            throw new IllegalStateException("No extras found");
        }

        String serviceClassName = intent.getStringExtra("com.amazon.photos.extra_service_class");
        if (serviceClassName == null) {
            throw new IllegalStateException("No service class found in extras");
        }

        Class serviceClass;
        try {
            serviceClass = Class.forName(serviceClassName);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Service class not found");
        }

        if (!JobIntentService.class.isAssignableFrom(serviceClass)) {
            throw new IllegalStateException("Service class found is not a JobIntentService: "
                    + serviceClass.getName());
        }
        // The same intent is retargeted so that all its extras travel with the enqueued work.
        intent.setClass(context, serviceClass);

        // The presence check is needed because getIntExtra's default of 0 cannot tell a missing id
        // from a real 0.
        if (!intent.hasExtra("com.amazon.photos.extra_job_id")) {
            throw new IllegalStateException("No job ID found in extras");
        }
        int jobId = intent.getIntExtra("com.amazon.photos.extra_job_id", 0);

        // Without this extra, the action stays as the service class name that IntentProvider set.
        if (intent.hasExtra("com.amazon.photos.extra_intent_action")) {
            intent.setAction(intent.getStringExtra("com.amazon.photos.extra_intent_action"));
        }

        // AbstractAlarmManager supplies the hash code of the service class name as the job id.
        JobIntentService.enqueueWork(context, serviceClass, jobId, intent);
    }

    /**
     * Dagger friendly class for providing Intents for starting JobIntentServices with the AlarmManager.
     */
    public static class IntentProvider {
        public Intent getIntent(Context context, IntentWithComponent intentWithComponent, int jobId) {
            // Only JobIntentService subclasses are accepted, and any other class throws
            // IllegalArgumentException.
            if (!JobIntentService.class.isAssignableFrom(intentWithComponent.getComponent())) {
                throw new IllegalArgumentException("Service class found is not a JobIntentService: "
                        + intentWithComponent.getComponent().getName());
            }

            // Copies the caller's intent, so setting the class and action below leaves the
            // original unchanged.
            Intent startJobIntentServiceIntent = new Intent(intentWithComponent.getIntent())
                    .putExtra("com.amazon.photos.extra_service_class", intentWithComponent.getComponent().getName())
                    .putExtra("com.amazon.photos.extra_job_id", jobId);
            startJobIntentServiceIntent.setClass(context, StartJobIntentServiceReceiver.class);

            // The action has to be saved before the setAction call below overwrites it.
            if (startJobIntentServiceIntent.getAction() != null) {
                startJobIntentServiceIntent.putExtra("com.amazon.photos.extra_intent_action",
                        startJobIntentServiceIntent.getAction());
            }
            // The original action is kept in an extra; the service class name becomes the action so that
            // intents for different services stay distinct
            startJobIntentServiceIntent.setAction(intentWithComponent.getComponent().getName());

            return startJobIntentServiceIntent;
        }


    }
}
