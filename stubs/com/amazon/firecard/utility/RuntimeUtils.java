// Stand-in for the Fire card producer library: reports a misuse; this build warns and goes on.
package com.amazon.firecard.utility;

import android.util.Log;

public final class RuntimeUtils {
    private RuntimeUtils() {
    }

    public static void warnOrDie(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warnOrDie(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
