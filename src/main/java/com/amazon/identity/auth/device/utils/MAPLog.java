/*
 * Formats a message with its arguments and finds a trailing Throwable. It writes both through
 * android.util.Log.println under the tag prefixed with "MAP:". d, i, w and e differ only in the
 * priority they pass.
 */
package com.amazon.identity.auth.device.utils;

import android.util.Log;

import java.util.Locale;

/**
 * The log of the identity (MAP) code. Messages may carry String.format arguments; a Throwable given
 * as the last argument is logged with its stack trace.
 */
public final class MAPLog {
    private static final String TAG_PREFIX = "MAP:";

    private MAPLog() {
    }

    private static String message(String format, Object... args) {
        // Without arguments the format is logged as it stands and never passed to String.format,
        // so a literal % cannot fail; a null format becomes the text "null".
        if (format == null || args == null || args.length == 0) {
            return String.valueOf(format);
        }
        // A format that does not fit its arguments throws; the unformatted text is logged instead
        // so the message is not lost.
        try {
            return String.format(Locale.US, format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    private static Throwable throwable(Object... args) {
        // The Throwable stays in the arguments handed to String.format, which ignores arguments
        // beyond the format's specifiers.
        return args != null && args.length > 0 && args[args.length - 1] instanceof Throwable
                ? (Throwable) args[args.length - 1] : null;
    }

    private static void log(int level, String tag, String format, Object... args) {
        final Throwable tr = throwable(args);
        final String text = message(format, args);
        Log.println(level, TAG_PREFIX + tag, tr == null ? text : text + '\n' + Log.getStackTraceString(tr));
    }

    public static void d(String tag, String format, Object... args) {
        log(Log.DEBUG, tag, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        log(Log.INFO, tag, format, args);
    }

    public static void w(String tag, String format, Object... args) {
        log(Log.WARN, tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        log(Log.ERROR, tag, format, args);
    }
}
