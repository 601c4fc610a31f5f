/*
 * At construction, checks that the profiler and database provider are non-null and throws
 * IllegalArgumentException otherwise. It keeps neither reference and holds no other state.
 */
package com.amazon.gallery.thor.uploader;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;

public class UploaderDataHelper {

    public UploaderDataHelper(final ComponentProfiler profiler, final UploaderAppDatabaseProvider appDatabaseProvider) {
        if (profiler == null) {
            throw new IllegalArgumentException("profiler is null");
        }

        if (appDatabaseProvider == null) {
            throw new IllegalArgumentException("appDatabaseProvider is null");
        }
    }

}
