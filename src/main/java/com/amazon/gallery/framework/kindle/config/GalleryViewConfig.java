package com.amazon.gallery.framework.kindle.config;

import com.amazon.gallery.framework.kindle.timeline.TimelineNavigatorListImpl;

/**
 * Configuration of a screen's gallery view; init() runs once its parts are set, among them the
 * timeline navigator the view jumps with.
 */
public abstract class GalleryViewConfig {
    protected TimelineNavigatorListImpl timelineNavigator;

    public void setTimelineNavigator(TimelineNavigatorListImpl timelineNavigator) {
        this.timelineNavigator = timelineNavigator;
    }

    public TimelineNavigatorListImpl getTimelineNavigator() {
        return timelineNavigator;
    }

    public abstract void init();
}
