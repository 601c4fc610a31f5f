package com.amazon.weblab.mobile.metrics;

import android.content.Context;

/**
 * Holder class for accessing application context.
 */
public class ApplicationContextHolder {
    public static Context sApplicationContext;

    /**
     * Gets application context.
     * @return Application context.
     * @throws IllegalStateException If application context hasn't been set.
     */
    public static Context getApplicationContext() throws IllegalStateException {
        // Stays set for the life of the process after the first successful setApplicationContext
        // call.
        if (sApplicationContext == null) {
            throw new IllegalStateException("application context has not been set");
        }
        return sApplicationContext;
    }

    /**
     * Sets the application context.
     * @param applicationContext Instance variable to set.
     * @throws IllegalArgumentException If application context is null.
     */
    public static void setApplicationContext(final Context applicationContext)
            throws IllegalArgumentException {
        if (applicationContext == null) {
            throw new IllegalArgumentException("application context cannot be null");
        }
        // Stores the application context rather than the given one, so an Activity passed in is
        // not kept alive.
        sApplicationContext = applicationContext.getApplicationContext();
    }
}
