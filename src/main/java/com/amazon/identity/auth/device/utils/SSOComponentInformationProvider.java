/*
 * Asks SSO for a component's version over a bound Android service, on a thread other than the
 * caller's. The caller picks an SSOComponentType, whose intent action names the service.
 * getInternalComponentInformationFor submits a task to a fresh single-thread executor. That task
 * binds through SyncBoundServiceCaller, reads the version through the
 * ISSOComponentInformationProvider binder interface and wraps it in SSOComponentInformation. The
 * returned Future yields that object, or null if the remote call failed.
 */
package com.amazon.identity.auth.device.utils;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.amazon.dcp.sso.ISSOComponentInformationProvider;
import com.amazon.identity.auth.device.framework.SyncBoundServiceCaller;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Fetches component version information from SSO through a bound service.
 */
public final class SSOComponentInformationProvider {
    /* package */ final static String TAG = SSOComponentInformationProvider.class.getName();

    /**
     * Only static methods are used, so no instances are made.
     */
    private SSOComponentInformationProvider() {
    }

    /**
     * Each constant carries the intent action used to find the bound service for that component.
     */
    public static enum SSOComponentType {
        ComponentTypeSSO("com.amazon.dcp.sso.action.SSO_POST_SPLIT_INFORMATION");

        private String mAction;

        private SSOComponentType(final String action) {
            mAction = action;
        }

        public final String getAction() {
            return mAction;
        }
    }

    /**
     * Pairs the component asked about with the version it reported. It is built only after
     * getComponentVersion returns.
     */
    public static class SSOComponentInformation {
        private int mVersion;
        private SSOComponentType mType;

        public SSOComponentInformation(final SSOComponentType type, final int version) {
            mVersion = version;
            mType = type;
        }

        public int getVersion() {
            return mVersion;
        }

        public SSOComponentType getType() {
            return mType;
        }
    }

    /**
     * Returns a future that will contain information about the major version for a particular
     * SSO Component
     *
     * @param context the Context with which to communicate with SSO.
     * @param componentType the SSO component for which to fetch the version information.
     * @return a Future which will contain the {@link SSOComponentInformation} for the requested
     *         {@link SSOComponentType}.
     */
    @Deprecated
    public static Future<SSOComponentInformation>
        getComponentInformationFor(final Context context,
                                   final SSOComponentType componentType) {
        // Only delegates, so the same main-thread rule applies.
        return getInternalComponentInformationFor(context, componentType);
    }

    /**
     * Returns a future that will contain information about the major version for a particular
     * SSO Component
     *
     * @param context the Context with which to communicate with SSO.
     * @param componentType the SSO component for which to fetch the version information.
     * @return a Future which will contain the {@link SSOComponentInformation} for the requested
     *         {@link SSOComponentType}.
     */
    public static Future<SSOComponentInformation>
            getInternalComponentInformationFor(final Context context,
                                               final SSOComponentType componentType) {

        // The check runs before any executor is made, so a main-thread caller gets the exception
        // directly rather than through the Future.
        if (ThreadUtils.isRunningOnMainThread()) {
            throw new UnsupportedOperationException("Can't call this method on the main thread");
        }

        // Every call creates a new executor with one named thread, and the Future is the caller's
        // only handle on the result.
        final ExecutorService executor = Executors.newSingleThreadExecutor(
                ThreadUtils.getNamedThreadFactory("MAP-SSOComponentInformationProviderThread"));
        final Future<SSOComponentInformation> future = executor
                        .submit(new Callable<SSOComponentInformation>() {
                // Held as a field because the anonymous useService below cannot assign a local of
                // call(). It stays null unless getComponentVersion returns.
                private SSOComponentInformation mResult;

                @Override
                public final SSOComponentInformation call() {
                    final Intent serviceIntent = new Intent(componentType.getAction());

                    final SyncBoundServiceCaller componentCaller =
                            new SyncBoundServiceCaller(context,
                                                       serviceIntent,
                                                       Context.BIND_AUTO_CREATE) {
                        // Receives the bound binder, which Stub.asInterface turns into the
                        // interface before the version call.
                        @Override
                        protected void useService(final IBinder service) {
                            final ISSOComponentInformationProvider componentProvider
                                    = ISSOComponentInformationProvider.Stub.asInterface(service);

                            try {
                                mResult =
                                        new SSOComponentInformation(componentType,
                                                                    componentProvider.
                                                                        getComponentVersion());
                            } catch (final RemoteException e) {
                                MAPLog.e(TAG,
                                         String.format(
                                                 "Error getting SSO Component type %s verison",
                                                 componentType.name()),
                                         e);
                            } finally {
                                // This sits in finally so the binding is released whether the
                                // remote call returned or threw RemoteException.
                                doneUsingService();
                            }
                        }
                    };
                    // This is the task's one call to the service, limited to 60 seconds and
                    // labelled for SyncBoundServiceCaller.
                    componentCaller.run(
                            Long.valueOf(60L),
                            TimeUnit.SECONDS,
                            "GetSSOComponentInformation");

                    // This is null when RemoteException was caught or useService set no result,
                    // and MAPVersion then falls back to a platform-based major version.
                    return mResult;
                }
            });
        executor.shutdown();
        return future;
    }
}
