/*
 * Binds to a service through the caller's own Context.bindService, passing intent, connection and
 * flags unchanged; ProducerActionService uses it for its default, profile-less connection to CDA.
 */
package com.amazon.firecard.producer;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.amazon.firecard.producer.util.ServiceBinder;

/**
 * Default ServiceBinder, using the supplied Context's implementation.
 */
public final class DefaultServiceBinder implements ServiceBinder {
    @Override
    public boolean bindService(final Context context, final Intent intent, final ServiceConnection conn,
                               final int flags) {
        return context.bindService(intent, conn, flags);

    }
}
