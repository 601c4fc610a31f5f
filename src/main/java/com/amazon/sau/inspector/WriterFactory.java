package com.amazon.sau.inspector;

import com.amazon.sau.Utils;
import com.amazon.sau.logging.Logger;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to Write a file when the Inspector Framework is invoked.
 */
public final class WriterFactory {
    /** Logging Tag. */
    private static final String TAG = Utils.getTag(InspectorReceiver.class);
    /** General Locking Object. */
    private final Object lock = new Object();
    /** Directory Name. */
    private final String directory;
    /** Application Name. */
    private final String applicationName;
    /** Logging Objects. */
    private final Logger log;
    /** List of Writers that we are using to write to the file. */
    private final List<Writer> writers;

    /**
     * Creates a WriterFactory Object.
     * 
     * @param directory Directory to which files should be written.
     * @param applicationName Application name in which the inspector is invoked.
     */
    WriterFactory(final String directory, final String applicationName) {
        // The directory path already ends with "/", as InspectorReceiver builds it, and it has
        // already been created. The writers list starts empty.
        this.directory = directory;
        this.applicationName = applicationName;
        this.log = new Logger(TAG, TAG, (byte) 0);
        this.writers = new ArrayList<Writer>();
    }
}
