/*
 * Builds a MinervaComponentProfiler under the given parent profiler, named after this class and
 * fed with the app component's Minerva metrics and logger.
 */
package com.amazon.bueller.photos.util;

import com.amazon.gallery.foundation.metrics.MinervaComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.PhotosApplication;

public class PhotosAppSettingsErrorNotifier {
    public PhotosAppSettingsErrorNotifier(Profiler parentProfiler) {
        new MinervaComponentProfiler(
                parentProfiler,
                "PhotosAppSettingsErrorNotifier",
                PhotosApplication.getAppComponent().getMinervaMetrics(),
                PhotosApplication.getAppComponent().getLogger());
    }
}
