/*
 * Writes to the Android log at the level named by each method. Each tag gets the prefix and each
 * message is passed through the masker first, and customer events go out at info level under their
 * own tag.
 */
package com.amazon.clouddrive.android.core.logger;

import android.util.Log;

import com.amazon.clouddrive.android.core.interfaces.Logger;

/**
 * Writes to android.util.Log; every tag gets the prefix and every message goes through the obfuscator.
 */
public class AndroidLogger implements Logger {
    /**
     * Logged as the prefix followed by this name.
     */
    private static final String CUSTOMER_EVENT_TAG = "CustomerEvent";

    private final String tagPrefix;
    private final LogObfuscator logObfuscator;

    public AndroidLogger(String tagPrefix, LogObfuscator logObfuscator) {
        this.tagPrefix = tagPrefix;
        this.logObfuscator = logObfuscator;
    }

    /**
     * Plain joining with no separator: the prefix "CD_" and the tag "Upload" give "CD_Upload".
     */
    private String tag(String tag) {
        return tagPrefix + tag;
    }

    private String clean(String message) {
        // With no masker, the message is logged unchanged.
        return logObfuscator == null ? message : logObfuscator.obfuscate(message);
    }

    @Override
    public void d(String tag, String message) {
        Log.d(tag(tag), clean(message));
    }

    @Override
    public void d(String tag, String message, Throwable throwable) {
        Log.d(tag(tag), clean(message), throwable);
    }

    @Override
    public void i(String tag, String message) {
        Log.i(tag(tag), clean(message));
    }

    @Override
    public void i(String tag, String message, Throwable throwable) {
        Log.i(tag(tag), clean(message), throwable);
    }

    @Override
    public void w(String tag, String message) {
        Log.w(tag(tag), clean(message));
    }

    @Override
    public void w(String tag, String message, Throwable throwable) {
        Log.w(tag(tag), clean(message), throwable);
    }

    @Override
    public void e(String tag, String message) {
        Log.e(tag(tag), clean(message));
    }

    @Override
    public void e(String tag, String message, Throwable throwable) {
        Log.e(tag(tag), clean(message), throwable);
    }

    @Override
    public void wtf(String tag, String message) {
        Log.wtf(tag(tag), clean(message));
    }

    @Override
    public void wtf(String tag, String message, Throwable throwable) {
        Log.wtf(tag(tag), clean(message), throwable);
    }

    @Override
    public void logCustomerEvent(String event) {
        Log.i(tag(CUSTOMER_EVENT_TAG), clean(event));
    }
}
