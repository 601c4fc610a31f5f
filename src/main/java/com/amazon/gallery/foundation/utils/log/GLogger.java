/*
 * Routes the app's log calls through one static gate. Each call formats its message, picks out a
 * Throwable and checks the level against the per-tag or default threshold. It then sends the text
 * to the installed Logger or to android.util.Log. initLogProperties fills the thresholds from an
 * asset file and setLogger swaps the sink; either may be called at any time. Until then every
 * level goes to android.util.Log, and wtf skips the level check altogether.
 */
package com.amazon.gallery.foundation.utils.log;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.amazon.clouddrive.android.core.interfaces.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Process-wide static logger. Messages may carry String.format arguments; a Throwable given as the
 * last argument is logged with its stack trace. The "x" forms take the Throwable explicitly, the "xf"
 * forms take it before the format. Once {@link #setLogger(Logger)} has installed the app's logger,
 * debug and higher levels go through it; otherwise (and for verbose) they go to android.util.Log.
 * Levels are read from a properties file in the assets by {@link #initLogProperties(Context, String)}:
 * "level" sets the default, "level.&lt;tag&gt;" the level of one tag (VERBOSE, DEBUG, INFO, WARN, ERROR).
 */
public final class GLogger {
    private static final String TAG = GLogger.class.getSimpleName();
    private static final String LEVEL_KEY = "level";

    /**
     * Volatile, so a sink installed on one thread is seen by loggers on others; null means
     * android.util.Log.
     */
    private static volatile Logger logger;
    private static volatile int defaultLevel = Log.VERBOSE;
    /**
     * Guarded by its own lock: both the reads in isEnabled and the reload in initLogProperties
     * synchronize on it.
     */
    private static final Map<String, Integer> tagLevels = new HashMap<>();

    private GLogger() {
    }

    public static void setLogger(Logger newLogger) {
        logger = newLogger;
    }

    public static void initLogProperties(Context context, String fileName) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(fileName)) {
            properties.load(in);
        } catch (IOException e) {
            Log.i(TAG, "No log properties in " + fileName + ", logging all levels");
            return;
        }
        synchronized (tagLevels) {
            // Clearing first means a tag dropped from the file falls back to the default; the
            // default itself changes only when the file has a "level" key.
            tagLevels.clear();
            for (String key : properties.stringPropertyNames()) {
                int level = parseLevel(properties.getProperty(key));
                if (level < 0) {
                    continue;
                }
                if (LEVEL_KEY.equals(key)) {
                    defaultLevel = level;
                } else if (key.startsWith(LEVEL_KEY + ".")) {
                    // "level.Upload=WARN" stores WARN under tag "Upload"; keys of any other form
                    // are ignored.
                    tagLevels.put(key.substring(LEVEL_KEY.length() + 1), level);
                }
            }
        }
    }

    private static int parseLevel(String name) {
        if (name == null) {
            return -1;
        }
        // Case and surrounding spaces are ignored, so " warn " and "W" both give Log.WARN; an
        // unknown name gives -1, and its key is skipped.
        switch (name.trim().toUpperCase(Locale.US)) {
            case "VERBOSE": case "V": return Log.VERBOSE;
            case "DEBUG": case "D": return Log.DEBUG;
            case "INFO": case "I": return Log.INFO;
            case "WARN": case "W": return Log.WARN;
            case "ERROR": case "E": return Log.ERROR;
            // ASSERT or NONE puts the threshold above ERROR, which silences every form except wtf.
            case "ASSERT": case "NONE": return Log.ASSERT;
            default: return -1;
        }
    }

    private static boolean isEnabled(String tag, int level) {
        Integer tagLevel;
        synchronized (tagLevels) {
            tagLevel = tagLevels.get(tag);
        }
        // Android's level constants rise from VERBOSE (2) to ERROR (6); with a tag set to WARN
        // (5), a debug call (3) is dropped and an error call (6) passes.
        return level >= (tagLevel != null ? tagLevel : defaultLevel);
    }

    /**
     * A null message logs as "null". With no arguments the message is used verbatim, so a stray
     * '%' cannot fail, and a format that does not match its arguments falls back to the raw
     * message.
     */
    private static String format(String message, Object... args) {
        if (message == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(Locale.US, message, args);
        } catch (RuntimeException e) {
            return message;
        }
    }

    /**
     * Only the last argument counts: d(tag, "Load %s failed", name, e) formats "Load <name>
     * failed" (String.format ignores the extra e) and logs e's stack trace.
     */
    private static Throwable lastThrowable(Object... args) {
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            return (Throwable) args[args.length - 1];
        }
        return null;
    }

    private static void log(int level, String tag, Throwable tr, String message) {
        if (!isEnabled(tag, level)) {
            return;
        }
        // Read once into a local, so a concurrent setLogger cannot switch sinks partway through
        // one call.
        Logger current = logger;
        // Verbose always goes to android.util.Log, even with a Logger installed.
        if (current != null && level != Log.VERBOSE) {
            switch (level) {
                case Log.DEBUG:
                    if (tr == null) {
                        current.d(tag, message);
                    } else {
                        current.d(tag, message, tr);
                    }
                    return;
                case Log.INFO:
                    if (tr == null) {
                        current.i(tag, message);
                    } else {
                        current.i(tag, message, tr);
                    }
                    return;
                case Log.WARN:
                    if (tr == null) {
                        current.w(tag, message);
                    } else {
                        current.w(tag, message, tr);
                    }
                    return;
                // ERROR and any higher level end up as e.
                default:
                    if (tr == null) {
                        current.e(tag, message);
                    } else {
                        current.e(tag, message, tr);
                    }
                    return;
            }
        }
        if (tr == null) {
            Log.println(level, tag, message);
        } else {
            // Log.println takes no Throwable, so the stack trace is appended to the message text.
            Log.println(level, tag, message + '\n' + Log.getStackTraceString(tr));
        }
    }

    public static void v(String tag, String message, Object... args) {
        log(Log.VERBOSE, tag, lastThrowable(args), format(message, args));
    }

    public static void d(String tag, String message, Object... args) {
        log(Log.DEBUG, tag, lastThrowable(args), format(message, args));
    }

    public static void i(String tag, String message, Object... args) {
        log(Log.INFO, tag, lastThrowable(args), format(message, args));
    }

    public static void w(String tag, String message, Object... args) {
        log(Log.WARN, tag, lastThrowable(args), format(message, args));
    }

    public static void e(String tag, String message, Object... args) {
        log(Log.ERROR, tag, lastThrowable(args), format(message, args));
    }

    /** What should never happen: logged as an error whatever the configured level. */
    public static void wtf(String tag, String message, Object... args) {
        Throwable tr = lastThrowable(args);
        String text = format(message, args);
        Logger current = logger;
        if (current != null) {
            if (tr == null) {
                current.wtf(tag, text);
            } else {
                current.wtf(tag, text, tr);
            }
        } else {
            // Without a sink, Log.wtf gets tr even when it is null, so one call covers both cases.
            Log.wtf(tag, text, tr);
        }
    }

    /**
     * The x forms behave exactly like their plain counterparts: the Throwable still comes from the
     * last argument.
     */
    public static void vx(String tag, String message, Object... args) {
        log(Log.VERBOSE, tag, lastThrowable(args), format(message, args));
    }

    public static void dx(String tag, String message, Object... args) {
        log(Log.DEBUG, tag, lastThrowable(args), format(message, args));
    }

    public static void ix(String tag, String message, Object... args) {
        log(Log.INFO, tag, lastThrowable(args), format(message, args));
    }

    public static void wx(String tag, String message, Object... args) {
        log(Log.WARN, tag, lastThrowable(args), format(message, args));
    }

    public static void ex(String tag, String message, Object... args) {
        log(Log.ERROR, tag, lastThrowable(args), format(message, args));
    }

    /**
     * Here the Throwable is passed apart from args, so it never reaches String.format, and a
     * Throwable among args is only formatted.
     */
    public static void wxf(String tag, Throwable tr, String message, Object... args) {
        log(Log.WARN, tag, tr, format(message, args));
    }

    public static void exf(String tag, Throwable tr, String message, Object... args) {
        log(Log.ERROR, tag, tr, format(message, args));
    }

    /** Timing trace: logged at debug level with the uptime at which it was written. */
    public static void t(String tag, String message, Object... args) {
        // The suffix is built before the level check in log, so it is computed even when the trace
        // is dropped; a Throwable in args is only formatted, never logged as a stack trace.
        log(Log.DEBUG, tag, null, format(message, args) + " [t=" + SystemClock.uptimeMillis() + "ms]");
    }

    /** Timing trace of a step begun at {@code startTime} (SystemClock.uptimeMillis()): logs the time it took. */
    public static void t(String tag, long startTime, String message, Object... args) {
        // For a start of 1000 ms and a current uptime of 1250 ms the suffix reads " [took 250ms]";
        // startTime must come from uptimeMillis, not wall-clock time.
        log(Log.DEBUG, tag, null, format(message, args) + " [took " + (SystemClock.uptimeMillis() - startTime) + "ms]");
    }
}
