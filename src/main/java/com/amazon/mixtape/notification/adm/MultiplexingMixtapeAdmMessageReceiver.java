package com.amazon.mixtape.notification.adm;

import android.util.Log;

import com.amazon.device.messaging.ADMMessageReceiver;

import java.lang.reflect.Field;

/**
 * Attempt to use {@link MixtapeAdmMessageHandler} as the Job class for the ADM receiver, falling back to
 * {@link MixtapeAdmMessageHandlerFallback} when the ADM library has no job support.
 */
public class MultiplexingMixtapeAdmMessageReceiver extends ADMMessageReceiver {

    public static final String TAG = MultiplexingMixtapeAdmMessageReceiver.class.getSimpleName();

    public MultiplexingMixtapeAdmMessageReceiver() {
        // The fallback handler is the default and stays in effect whenever the reflection below
        // fails or is skipped.
        super(MixtapeAdmMessageHandlerFallback.class);

        // only switch to the job-based handler when the ADM library provides it
        if (classExists("com.amazon.device.messaging.ADMMessageHandlerJobBase")) {

            // The private fields of ADMMessageReceiver are overwritten by name; if the library
            // renames any of them, NoSuchFieldException is logged and handling continues. Fields
            // set before the failure keep their new values.
            try {

                // set the ADMMessageReceiver's Job parameters
                Field mServiceClassName = getClass().getSuperclass().getDeclaredField("mServiceClassName");
                mServiceClassName.setAccessible(true);
                mServiceClassName.set(this, MixtapeAdmMessageHandler.class.getName());

                Field mServiceClassIsJob = getClass().getSuperclass().getDeclaredField("mServiceClassIsJob");
                mServiceClassIsJob.setAccessible(true);
                mServiceClassIsJob.set(this, true);

                Field mJobId = getClass().getSuperclass().getDeclaredField("mJobId");
                mJobId.setAccessible(true);
                // Must be the same JOB_ID as in MixtapeAdmMessageHandler; it is the job identity
                // used when scheduling.
                mJobId.set(this, MixtapeAdmMessageHandler.JOB_ID);

                Log.i(TAG, "Message will be handled using Job");

            } catch (IllegalAccessException e) {

                Log.w(TAG, "Error setting JobHandler", e);

            } catch (NoSuchFieldException e) {

                Log.w(TAG, "Error setting JobHandler", e);
            }
        }
    }

    /**
     * Any class loading problem other than ClassNotFoundException, such as a linkage error,
     * propagates out of the constructor.
     */
    private boolean classExists(String className) {
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }
}
