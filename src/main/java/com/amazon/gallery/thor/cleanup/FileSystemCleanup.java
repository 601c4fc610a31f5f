/*
 * Deletes regular files that sit directly in one directory, keeping those whose names start with
 * any excluded prefix. The constructor rejects a null or non-directory path before any deletion is
 * tried.
 */
package com.amazon.gallery.thor.cleanup;

import com.amazon.gallery.foundation.utils.log.GLogger;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class FileSystemCleanup {
    public static final String TAG = FileSystemCleanup.class.getName();
    public final File directoryToBeCleanedUp;

    public FileSystemCleanup(final File directoryToBeCleanedUp) {
        if (directoryToBeCleanedUp == null || !directoryToBeCleanedUp.isDirectory()) {
            throw new IllegalArgumentException(String.format(Locale.US,"%s is not a valid directory.", directoryToBeCleanedUp));
        }

        this.directoryToBeCleanedUp = directoryToBeCleanedUp;
    }

    public void deleteFilesInDirectory(final List<String> excludedFiles) {
        final String[] fileNames = directoryToBeCleanedUp.list();

        // list returns null on an I/O error or if the directory has gone, and then nothing is
        // deleted.
        if (fileNames == null) {
            return;
        }

        for (final String fileName : fileNames) {
            final File file = new File(directoryToBeCleanedUp, fileName);

            // Subdirectories are neither deleted nor entered.
            if (file.isFile()) {
                final String filePath = file.getName();
                boolean excludeFile = false;

                // Files whose name starts with any excluded prefix are kept.
                for (final String excludedFilePrefix : excludedFiles) {
                    // Matching is by prefix, so "cache" keeps both "cache.db" and
                    // "cache.db-journal".
                    if (filePath.startsWith(excludedFilePrefix)) {
                        excludeFile = true;
                        break;
                    }
                }

                // An empty excluded list deletes every file; a failed delete is logged and the
                // loop goes on to the next file.
                if (!excludeFile && !file.delete()) {
                    GLogger.e(TAG, "Failed to delete file %s", filePath);
                }
            }
        }
    }
}
