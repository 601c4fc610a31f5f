/*
 * Masks e-mail addresses, storage paths and long digit runs in log text by regular expression;
 * null or empty text is returned as it is.
 */
package com.amazon.clouddrive.android.core.logger;

import com.amazon.clouddrive.android.core.interfaces.Metrics;

import java.util.regex.Pattern;

public class DefaultLogObfuscator implements LogObfuscator {
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    private static final Pattern STORAGE_PATH = Pattern.compile("(/storage/|/sdcard/|/mnt/)[^\\s\"',;]*");
    /**
     * Only runs of ten or more digits standing as whole words are masked: "123456789" is kept.
     */
    private static final Pattern LONG_NUMBER = Pattern.compile("\\b\\d{10,}\\b");

    private final Metrics metrics;

    public DefaultLogObfuscator(Metrics metrics) {
        this.metrics = metrics;
    }

    @Override
    public String obfuscate(String message) {
        if (message == null || message.isEmpty()) {
            return message;
        }
        String result = EMAIL.matcher(message).replaceAll("<email>");
        // Keeps the root that matched: "/sdcard/DCIM/a.jpg" becomes "/sdcard/<path>".
        result = STORAGE_PATH.matcher(result).replaceAll("$1<path>");
        return LONG_NUMBER.matcher(result).replaceAll("<number>");
    }
}
