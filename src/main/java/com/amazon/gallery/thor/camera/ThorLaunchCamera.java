package com.amazon.gallery.thor.camera;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.metrics.NavigationMetrics;
import com.amazon.gallery.framework.kindle.LaunchCamera;
import com.amazon.gallery.thor.app.FeatureChecker;

import javax.inject.Inject;

/**
 * The Thor camera launcher handed to the gallery screens; its dependencies come from the app
 * component when it is made.
 */
public class ThorLaunchCamera extends LaunchCamera {
    @Inject
    NavigationMetrics navigationMetrics;
    @Inject
    FeatureChecker featureChecker;

    public ThorLaunchCamera() {
        PhotosApplication.getAppComponent().inject(this);
    }
}
