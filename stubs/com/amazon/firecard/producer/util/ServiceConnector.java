// Stand-in for the Fire card producer library: binds to a service on first use, waits for it and runs calls on it.
package com.amazon.firecard.producer.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import java.util.concurrent.TimeUnit;

public final class ServiceConnector<S> {
    private static final long CONNECT_TIMEOUT_SECONDS = 10;

    private interface Adapter<S> {
        S adapt(IBinder binder);
    }

    private final Context context;
    private final Intent intent;
    private final int flags;
    private final ServiceBinder binder;
    private final Adapter<S> adapter;
    private S service;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized (ServiceConnector.this) {
                service = adapter.adapt(binder);
                ServiceConnector.this.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (ServiceConnector.this) {
                service = null;
            }
        }
    };

    private ServiceConnector(Context context, Intent intent, int flags, ServiceBinder binder, Adapter<S> adapter) {
        this.context = context;
        this.intent = intent;
        this.flags = flags;
        this.binder = binder;
        this.adapter = adapter;
    }

    public static ServiceConnector<Messenger> newMessengerConnector(Context context, Intent intent, int flags, ServiceBinder binder) {
        return new ServiceConnector<>(context, intent, flags, binder, Messenger::new);
    }

    /** Binds if needed and waits for the service; call from a background thread. */
    public <R> ServiceCall.Result<R> execute(ServiceCall<R, S> call) {
        final S connected;
        try {
            connected = connect();
        } catch (Exception e) {
            return new ServiceCall.Result<>(null, e);
        }
        try {
            return new ServiceCall.Result<>(call.execute(connected), null);
        } catch (Exception e) {
            return new ServiceCall.Result<>(null, e);
        }
    }

    private synchronized S connect() throws Exception {
        if (!bound) {
            bound = binder.bindService(context, intent, connection, flags);
            if (!bound) {
                throw new IllegalStateException("Cannot bind " + intent);
            }
        }
        final long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(CONNECT_TIMEOUT_SECONDS);
        while (service == null) {
            final long left = TimeUnit.NANOSECONDS.toMillis(deadline - System.nanoTime());
            if (left <= 0) {
                throw new IllegalStateException("Timed out connecting to " + intent);
            }
            wait(left);
        }
        return service;
    }

    public synchronized void disconnect() {
        if (bound) {
            context.unbindService(connection);
            bound = false;
        }
        service = null;
    }
}
