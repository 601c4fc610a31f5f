/*
 * Supplies concrete implementations for five framework types. Each provide method constructs a
 * fresh object with no arguments and no shared state.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.utils.perf.GalleryPerformanceTracker;
import com.amazon.gallery.foundation.utils.perf.PerformanceTracker;
import com.amazon.gallery.framework.glide.ImageLoadMetricsProfiler;
import com.amazon.gallery.framework.kindle.LaunchCamera;
import com.amazon.gallery.framework.kindle.amazon.NoWifiDialogFactory;
import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.thor.camera.ThorLaunchCamera;

/**
 * Keeps no fields, so any sharing of these objects must come from scoping in the component.
 * Calling a method twice gives two distinct instances.
 */
public class AmazonDependencyModule {

    public NoWifiDialogFactory provideNoWifiDialogFactory() {
        return new ThorNoWifiDialogFactory();
    }

    public ScreenModeManager provideScreenModeManager() {
        return new ThorScreenModeManager();
    }

    public PerformanceTracker providePerformanceTracker() {
        return new GalleryPerformanceTracker();
    }

    public ImageLoadMetricsProfiler provideImageLoaderProfiler() {
        return new ImageLoadMetricsProfiler();
    }

    public LaunchCamera provideLaunchCamera() {
        return new ThorLaunchCamera();
    }

}
