/*
 * Pairs a directory with an age limit; its inner filter deletes each file whose lastModified is
 * older than olderThanMillis and reports whether it matched.
 */
package com.amazon.gallery.framework.kindle.service;

import java.io.File;
import java.io.FileFilter;

public final class Purger {
    File directory;
    long olderThanMillis;

    final class OlderThan48FileFilter implements FileFilter {
        @Override
        public final boolean accept(final File file) {
            boolean matched = (System.currentTimeMillis() - file.lastModified() > olderThanMillis);
            if (matched) {
                file.delete();
            }
            return matched;
        }
    }
}
