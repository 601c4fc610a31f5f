/*
 * Binds to an Android service once and blocks the calling worker thread until the connection
 * arrives or a deadline passes. bind moves the state from Prebind to Binding via startBind, then
 * waitForBind sleeps on a condition that the ServiceConnection callback signals after storing the
 * binder and moving to Bound. Every read and write of the state, binder and component goes through
 * one lock, which the callback thread and callers of unbind also take. An instance serves a single
 * bind; after unbind or a failed attempt it stays Unbound and cannot bind again.
 */
package com.amazon.dcp.framework;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Helper class for binding to a service and putting some boundaries on how long it takes to do so.
 */
public class ServiceBinder {
    private static final String TAG = ServiceBinder.class.getName();

    /** State of the holder. */
    private enum State {
        /** Bind has not been called yet. */
        Prebind,

        /** Trying to bind. */
        Binding,

        /** The service was bound. */
        Bound,

        /** Set when something has called Unbind. */
        Unbound,
    };

    /**
     * Guards every mutable field below; mStateChanged is signalled when the connection callback
     * reaches Bound, and await releases the lock so that callback can run while bind waits.
     */
    private final ReentrantLock mLock = new ReentrantLock();
    private final Condition mStateChanged = mLock.newCondition();

    private final Intent mIntent;
    private final Context mContext;
    private final int mFlags;
    /**
     * Created in startBind and reused by unbind, which must pass the same instance to
     * unbindService.
     */
    private ServiceConnection mConnection;
    private ComponentName mBoundComponent;

    /**
     * Moves only forward: Prebind to Binding to Bound, with Unbound reachable from Binding or
     * Bound; nothing returns to Prebind.
     */
    private State mState = State.Prebind;
    /**
     * Holds the IBinder from onServiceConnected; stays null if the bind failed or never connected,
     * and unbind does not clear it.
     */
    private Object mRetval;

    /**
     * Constructor
     * @param context the context that the bind will be executed on.
     * @param intent Identifies the service to connect to.
     *               The Intent may specify either an explicit component name to
     *               start or an implicit action to be matched to a component
     *               level Intent-filter as per Context#bindService
     * @param flags Operation options for the binding.
     */
    public ServiceBinder(Context context, Intent intent, int flags) {
        mContext = context;
        mIntent = intent;
        mFlags = flags;
    }

    /**
     * Bind to the service.
     * This must not be called on the main thread.
     *
     * @param timeoutTime How long to wait for the bind to complete.
     * @param timeoutUnit The unit of timeoutTime.
     * @return The bound service's IBinder, or null if the bind could not be started.
     */
    public Object bind(long timeoutTime, TimeUnit timeoutUnit)
            throws InterruptedException, TimeoutException {
        // Android delivers ServiceConnection callbacks on the main thread, so blocking that thread
        // here would also block onServiceConnected and the wait could only end by timeout.
        enforceNotMainThread();

        boolean bound = false;
        // Created before taking the lock, so time spent waiting for the lock counts against the
        // deadline.
        final Timeout timeout = new Timeout(mContext, timeoutTime, timeoutUnit);

        mLock.lock();
        try {
            // A second bind sees Binding, Bound or Unbound and throws, so each instance binds at
            // most once.
            enforceState(State.Prebind, "Cannot use a BoundServiceHolder instance more than once.");
            bound = startBind();
            if (bound) {
                /* A bind operation was started, so wait until it succeeds or the timeout runs out. */
                waitForBind(timeout);
            }
            // Null when bindService returned false; otherwise the binder, since waitForBind
            // returns normally only in the Bound state.
            return mRetval;
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Start binding to the service.
     * @return True is the bind was started successfully.
     */
    private boolean startBind() {
        assert mLock.isHeldByCurrentThread();

        boolean bound = false;
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mLock.lock();
                try {
                    // Ignores a connection that arrives after a timeout, interruption or unbind
                    // has already moved the state on, so a late binder is never published.
                    if (mState.equals(State.Binding)) {
                        mRetval = service;
                        mBoundComponent = name;
                        mState = State.Bound;
                        mStateChanged.signalAll();
                    }
                } finally {
                    mLock.unlock();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Releases the binding rather than waiting for reconnection; the earlier binder
                // stays in mRetval.
                ServiceBinder.this.unbind();
            }
        };

        // Set before bindService so a callback on another thread finds Binding; that callback
        // cannot proceed until await releases the lock held here.
        mState = State.Binding;
        bound = mContext.bindService(mIntent, mConnection, mFlags);
        if (!bound) {
            Log.e(TAG, String.format("Failed to bind service: %s", mIntent.toString()));
            // Moves Binding to Unbound and calls unbindService, so a failed attempt leaves the
            // instance unusable for another bind.
            unbind();
        }
        return bound;
    }

    /**
     * Blocks until the service binds our times out.
     * @param timeout Absolute time to wait for state to transition to Bound.
     * @throws TimeoutException When we fail to load the service before running out of time.
     */
    private void waitForBind(Timeout timeout) throws TimeoutException, InterruptedException {
        assert mLock.isHeldByCurrentThread();

        // Loops because await can return early or spuriously; only the Bound state or the deadline
        // ends the loop.
        while (mState != State.Bound) {
            long remainingTime = timeout.getRemainingTime();
            // Remaining time is recomputed on each pass, e.g. a 10-second timeout woken after 3
            // seconds waits about 7 more.
            if (remainingTime <= 0) {
                Log.e(TAG, "Timeout binding service.");
                unbind();
                throw new TimeoutException();
            }

            try {
                mStateChanged.await(remainingTime, timeout.getTimeoutUnit());
            } catch (InterruptedException ex) {
                /* If something asked us to stop trying to bind then get rid of the service. */
                unbind();
                throw ex;
            }
            /* No need to check the result. Just loop until the timeout or until the state is Bound. */
        }
    }

    /**
     * Undo the service bind. This may be called at any time from any context free of side-effects.
     */
    public void unbind() {
        mLock.lock();
        try {
            // Does nothing in Prebind or Unbound, so repeated calls, or a disconnect callback
            // after a timeout, call unbindService at most once.
            if (mState == State.Binding || mState == State.Bound) {
                mContext.unbindService(mConnection);
                mState = State.Unbound;
            }
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Get the service that this holder has already bound to.
     *
     * Note that this should only be called after bind has been called some time earlier. It will
     * return null if bind was never called.
     *
     * @see #bind(long, java.util.concurrent.TimeUnit)
     *
     * @return The IBinder associated with the service. If the service is disconnected, it will
     * return the service from before it was disconnected (i.e. that it is a dead Binder hanging
     * around in the structure).
     */
    public Object getService() {
        mLock.lock();
        try {
            return mRetval;
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Get the component name associated with the bound service.
     * @return The service component or null if the service was never bound.
     *
     * @see #bind(long, java.util.concurrent.TimeUnit)
     */
    public ComponentName getComponentName() {
        mLock.lock();
        try {
            return mBoundComponent;
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Helper utility for enforcing this class is not allowed to be called on the main thread.
     * @throws IllegalStateException if this is being called on the main thread.
     */
    private void enforceNotMainThread() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("Cannot call this method on the main thread.");
        }
    }

    /**
     * Helper function for enforcing an instance variable is in the correct state.
     * @param requiredState The state we must be in.
     * @param failureMessage The message to use in the exception if we're in the wrong state.
     */
    private void enforceState(State requiredState, String failureMessage) {
        assert mLock.isHeldByCurrentThread();
        if (mState != requiredState) {
            throw new IllegalStateException(failureMessage);
        }
    }
}
