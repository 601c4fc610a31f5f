package com.amazon.gallery.framework.kindle.config;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.framework.kindle.timeline.TimelineNavigatorListImpl;

/**
 * The configuration of the gallery view of a screen that is not built around one: the screen
 * itself, when it scrolls to timeline positions, is told of the navigator's jumps.
 */
public class GalleryViewConfigWrapper extends GalleryViewConfig {
    public final BeanAwareActivity activity;

    public GalleryViewConfigWrapper(BeanAwareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void init() {
        if (timelineNavigator != null && activity instanceof TimelineNavigatorListImpl.OnNavigateListener) {
            timelineNavigator.setOnNavigateListener((TimelineNavigatorListImpl.OnNavigateListener) activity);
        }
    }
}
