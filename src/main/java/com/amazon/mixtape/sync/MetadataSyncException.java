package com.amazon.mixtape.sync;

/**
 * Cloud metadata could not be synced or stored.
 */
public class MetadataSyncException extends Exception {

    public MetadataSyncException(String message) {
        super(message);
    }

    public MetadataSyncException(String message, Throwable cause) {
        super(message, cause);
    }

    public MetadataSyncException(Throwable cause) {
        super(cause);
    }
}
