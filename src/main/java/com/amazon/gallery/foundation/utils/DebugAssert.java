package com.amazon.gallery.foundation.utils;

import android.os.Looper;
import android.os.StrictMode;

import com.amazon.gallery.foundation.utils.log.GLogger;

/**
 * Assertions that stop a debug build at the fault and only log it in other builds. The application
 * sets {@link #isDebugBuild} at start-up. Conditions are always evaluated, so an argument with a side
 * effect runs in every build.
 */
public final class DebugAssert {
    private static final String TAG = DebugAssert.class.getSimpleName();

    public static boolean isDebugBuild = false;

    private DebugAssert() {
    }

    public static void assertTrue(boolean condition) {
        assertTrue(condition, "Assertion failed");
    }

    public static void assertTrue(boolean condition, String message) {
        if (!condition) {
            fail(message, null);
        }
    }

    public static void assertFalse(boolean condition, String message) {
        assertTrue(!condition, message);
    }

    /** Reports a state that should never be reached. */
    public static void assertMsg(String message) {
        fail(message, null);
    }

    public static void fail(String message, Throwable cause) {
        if (isDebugBuild) {
            AssertionError error = new AssertionError(message);
            if (cause != null) {
                error.initCause(cause);
            }
            throw error;
        }
        GLogger.ex(TAG, message, cause != null ? cause : new Throwable("Assertion failed here"));
    }

    public static void verifyNotOnTheMainThread() {
        assertFalse(Looper.getMainLooper() != null && Looper.getMainLooper().getThread() == Thread.currentThread(),
                "This must not run on the main thread");
    }

    /** In debug builds, reports disk and network access on the main thread and leaked objects. */
    public static void enableStrictMode() {
        if (!isDebugBuild) {
            return;
        }
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .build());
    }
}
