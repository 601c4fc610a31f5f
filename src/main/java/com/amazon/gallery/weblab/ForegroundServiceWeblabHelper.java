/*
 * Builds a helper from a weblab manager, profiler and logger; its constructor creates a component
 * profiler tagged with this class.
 */
package com.amazon.gallery.weblab;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;

public class ForegroundServiceWeblabHelper {

    public ForegroundServiceWeblabHelper(WeblabManager weblabManager, Profiler profiler, Logger logger) {
        ComponentProfiler componentProfiler = new ComponentProfiler(profiler, ForegroundServiceWeblabHelper.class);
    }
}
