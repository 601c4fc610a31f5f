/*
 * Service base class that takes intents forwarded by ADMMessageReceiver on IntentService's worker
 * thread and passes each one to a single abstract callback. Message intents go to onMessage. For
 * registration intents the code checks the error extra first, then the unregistered extra, then
 * the registration id extra, and only the first one present is acted on. Intents with any other
 * action, or a null intent, are ignored.
 */
package com.amazon.device.messaging;

import android.app.IntentService;
import android.content.Intent;

public abstract class ADMMessageHandlerBase extends IntentService
{
    private static final Object[] LOCK = new Object[0];
    
    protected ADMMessageHandlerBase()
    {
		super(null);
    }

    protected ADMMessageHandlerBase(String className)
    {
        super(className);
    }

    protected abstract void onMessage(Intent intent);

    protected abstract void onRegistrationError(String errorId);

    protected abstract void onRegistered(String registrationId);

    protected abstract void onUnregistered(String registrationId);

    /**
     * Hands a message or a registration result, as forwarded by {@link ADMMessageReceiver}, to
     * the matching callback.
     */
    @Override
    protected final void onHandleIntent(Intent intent)
    {
        if (intent == null) {
            return;
        }
        if (ADM.ACTION_RECEIVE.equals(intent.getAction())) {
            onMessage(intent);
        } else if (ADM.ACTION_REGISTRATION.equals(intent.getAction())) {
            String error = intent.getStringExtra(ADM.EXTRA_ERROR);
            String unregistered = intent.getStringExtra(ADM.EXTRA_UNREGISTERED);
            String registrationId = intent.getStringExtra(ADM.EXTRA_REGISTRATION_ID);
            // When an error is present it wins over the other extras; unregistration clears the
            // saved id and registration saves the new one before the subclass callback runs, so
            // the callback sees the updated state.
            if (error != null) {
                onRegistrationError(error);
            } else if (unregistered != null) {
                ADM.saveRegistrationId(this, null);
                onUnregistered(unregistered);
            } else if (registrationId != null) {
                ADM.saveRegistrationId(this, registrationId);
                onRegistered(registrationId);
            }
        }
    }
}
