/*
 * Handles device messaging work enqueued to this JobIntentService. Messages go to onMessage.
 * Registration results update the stored registration id before they reach the matching callback.
 * Subclasses supply the four callbacks, and onHandleWork is final.
 */
package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

/**
 * Job-based form of {@link ADMMessageHandlerBase}: {@link ADMMessageReceiver} enqueues the
 * message or registration result as work under the receiver's job id.
 */
public abstract class ADMMessageHandlerJobBase extends JobIntentService
{
    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onRegistrationError(Context context, String errorId);

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    @Override
    protected final void onHandleWork(Intent intent)
    {
        if (ADM.ACTION_RECEIVE.equals(intent.getAction())) {
            onMessage(this, intent);
        } else if (ADM.ACTION_REGISTRATION.equals(intent.getAction())) {
            String error = intent.getStringExtra(ADM.EXTRA_ERROR);
            String unregistered = intent.getStringExtra(ADM.EXTRA_UNREGISTERED);
            String registrationId = intent.getStringExtra(ADM.EXTRA_REGISTRATION_ID);
            // An error wins over the other extras, and an unregistration wins over a new id; a
            // registration intent with none of the three is dropped, as is any other action.
            if (error != null) {
                onRegistrationError(this, error);
            } else if (unregistered != null) {
                // Saved before the callback, so getRegistrationId already reflects the change
                // inside it.
                ADM.saveRegistrationId(this, null);
                onUnregistered(this, unregistered);
            } else if (registrationId != null) {
                ADM.saveRegistrationId(this, registrationId);
                onRegistered(this, registrationId);
            }
        }
    }
}
