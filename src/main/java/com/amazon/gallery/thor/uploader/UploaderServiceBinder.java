/*
 * Accepts a logger, context and profiler without checking or storing them, so null arguments are
 * allowed.
 */
package com.amazon.gallery.thor.uploader;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;

public class UploaderServiceBinder {

    public UploaderServiceBinder(final Logger log, final Context context, final ComponentProfiler profiler) {
    }

}
