package com.amazon.clouddrive.android.core.logger;

/**
 * Masks customer data (e-mail addresses, file paths, long numbers) in text that goes to the log.
 */
public interface LogObfuscator {
    String obfuscate(String message);
}
