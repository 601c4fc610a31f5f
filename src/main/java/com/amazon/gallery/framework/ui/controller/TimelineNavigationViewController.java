/*
 * Keeps MediaItemNavigationController's handling of item taps and long presses but declines every
 * timeline entry gesture. Both timeline callbacks return false, so those taps and long presses
 * stay unconsumed for other handlers.
 */
package com.amazon.gallery.framework.ui.controller;

import android.app.Activity;
import android.view.View;

import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionSource;

/**
 * Navigation controller that does not handle timeline clicks.
 */
public class TimelineNavigationViewController extends MediaItemNavigationController implements TimelineViewController<MediaItem> {
    public TimelineNavigationViewController(Activity activity, NavigationInterceptor navigationInterceptor) {
        // Everything is passed straight to the navigation superclass, and no extra state is kept.
        super(activity, navigationInterceptor);
    }

    @Override
    public boolean onTimelineClick(View view, TimelineSelectionSource<MediaItem> source, TimelineEntry<MediaItem> timeline, int transactionId) {
        return false;
    }

    @Override
    public boolean onTimelineLongClick(View view, TimelineSelectionSource<MediaItem> source, TimelineEntry<MediaItem> timeline, int transactionId) {
        return false;
    }
}
