/*
 * Sends the client library's warnings, with their throwables, to the java.util.logging logger
 * named "CloudDriveClient".
 */
package com.amazon.clouddrive.service.android.client;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Defines the logging for the Cloud Drive client library.
 */
final class Log {

    private static final Logger LOG = Logger.getLogger("CloudDriveClient");

    static void w(String message, Throwable throwable) {
        LOG.log(Level.WARNING, message, throwable);
    }
}
