/*
 * Handles exceptions that nothing else caught, in a way that depends on the build: user builds log
 * them through Log.wtf, and all other builds rethrow them so the process crashes.
 */
package com.amazon.tv;

import android.util.Log;

import com.amazon.tv.util.Utils;

public class UnhandledException {
    private static final String TAG = UnhandledException.class.getSimpleName();
    private final Policy mPolicy;
    /**
     * Created lazily by onException if no instance was built first; building a second instance
     * throws IllegalStateException.
     */
    private static UnhandledException sInstance = null;

    public enum Policy {
        CRASH,
        LOG,
        CONTINUE
    }

    public UnhandledException() {
        if (sInstance != null) {
            IllegalStateException error = new IllegalStateException("More than one UnhandledException singleton defined");
            Log.e(TAG, "More than one UnhandledException singleton defined", error);
            throw error;
        }
        sInstance = this;
        this.mPolicy = Utils.isUserBuild() ? Policy.LOG : Policy.CRASH;
    }

    public static void onException(String tag, Throwable e) {
        synchronized (UnhandledException.class) {
            if (sInstance == null) {
                sInstance = new UnhandledException();
            }
        }
        switch (sInstance.mPolicy) {
            case LOG:
                Log.wtf(tag, "Unhandled exception", e);
                return;
            case CRASH:
                // Runtime exceptions are rethrown unchanged; checked exceptions and errors are
                // wrapped in a RuntimeException.
                if (e instanceof RuntimeException) {
                    throw ((RuntimeException) e);
                }
                throw new RuntimeException(e);
            default:
                return;
        }
    }
}
