package com.amazon.bueller;

import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Handles exceptions that the calling code cannot deal with itself.
 * Usage:
 * "UnhandledException.onException(TAG, e);"
 * This single line will throw (on non-user builds), or log (on user builds)
 */
public class UnhandledException {
    /**
     * CRASH rethrows, LOG records and returns, CONTINUE ignores the exception.
     */
    public static enum Policy {
        CRASH, LOG, CONTINUE
    }

    private static UnhandledException sInstance;

    private static final String TAG = UnhandledException.class.getSimpleName();
    private final Policy mPolicy;

    public UnhandledException() {
        // Only one instance per process; a second construction throws, so callers should go
        // through onException.
        if (sInstance != null) {
            final IllegalStateException exception = new IllegalStateException("More than one UnhandledException singleton defined");
            Log.e(TAG, "More than one UnhandledException singleton defined", exception);
            throw exception;
        }

        sInstance = this;
        // Only "user" builds log; every other build type, including userdebug and eng, crashes.
        mPolicy = "user".equals(Build.TYPE) ? Policy.LOG : Policy.CRASH;
    }

    /**
     * Writes an error to the system log buffer through reflection.
     *
     * @return true if something was written
     */
    private static boolean Slog(String tag, String message) {
        boolean success = false;
        try {
            // The field and method are looked up by name at runtime; if either is absent this
            // returns false and the caller falls back to Log.e.
            Field sysIdField = Log.class.getField("LOG_ID_SYSTEM");
            // LOG_ID_SYSTEM is a static field, so we pass null for the object
            Object sysID = sysIdField.get(null);
            Method printlnNative = Log.class.getMethod("println_native", int.class, int.class, String.class, String.class);
            // println_native is a static function, so we pass null for the object
            Object ret = printlnNative.invoke(null, sysID, Log.ERROR, tag, message);
            // A positive return counts as written; zero or negative counts as failure.
            success = (Integer) ret > 0;
        } catch (Throwable t) {
            Log.e(TAG, "Unable to log error as system", t);
        }
        return success;
    }

    /**
     * Throws or logs the exception, depending on the policy of the build.
     */
    public static void onException(String TAG, Throwable e) {
        synchronized (UnhandledException.class) {
            if (sInstance == null) {
                // Created lazily on first use; this check is synchronized on the class.
                sInstance = new UnhandledException();
            }
        }
        switch (sInstance.mPolicy) {
            case CRASH: {
                if (e instanceof RuntimeException) {
                    // RuntimeExceptions are rethrown as they are; checked exceptions are wrapped
                    // so this method needs no throws clause.
                    throw (RuntimeException) e;
                } else {
                    throw new RuntimeException(e);
                }
            }
            case LOG: {
                // Slog is the android mechanism to write from a system process
                if (!Slog(TAG, "Unhandled exception\n" + Log.getStackTraceString(e))) {
                    Log.e(TAG, "Unhandled exception", e);
                }
                break;
            }
            case CONTINUE: {
                break;
            }
        }
    }
}
