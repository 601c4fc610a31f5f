package com.amazon.clouddrive.internal.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams where a failure to close changes nothing.
 */
public final class Closer {
    private Closer() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // Nothing is left to do with a stream that failed to close.
        }
    }
}
