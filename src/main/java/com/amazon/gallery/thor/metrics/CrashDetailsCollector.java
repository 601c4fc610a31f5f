/*
 * Turns a Throwable into one text for crash reporting; CrashDetectionManager calls
 * collectCrashDetails for each report that carries details.
 */
package com.amazon.gallery.thor.metrics;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.logger.LogObfuscator;
import com.amazon.gallery.foundation.utils.log.ExtraLogCollector;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes up a crash: the stack trace followed by the app's extra state, with personal data
 * obfuscated.
 */
public class CrashDetailsCollector {
    private static final String TAG = CrashDetailsCollector.class.getName();

    private final LogObfuscator logObfuscator;
    private final Logger logger;
    private final ExtraLogCollector extraLogCollector;

    public CrashDetailsCollector(LogObfuscator logObfuscator, Logger logger, ExtraLogCollector extraLogCollector) {
        this.logObfuscator = logObfuscator;
        this.logger = logger;
        this.extraLogCollector = extraLogCollector;
    }

    public String collectCrashDetails(Throwable throwable) {
        final StringWriter details = new StringWriter();
        // The stack trace is written first, so it is kept even when collecting the extra logs
        // fails.
        throwable.printStackTrace(new PrintWriter(details));
        try {
            details.append('\n').append(extraLogCollector.collectExtraLogs());
        } catch (RuntimeException e) {
            logger.e(TAG, "Unable to collect extra logs", e);
        }
        return logObfuscator.obfuscate(details.toString());
    }
}
