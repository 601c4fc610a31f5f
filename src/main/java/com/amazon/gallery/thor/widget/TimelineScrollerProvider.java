package com.amazon.gallery.thor.widget;

import android.view.ViewGroup;

/**
 * What a screen gives its timeline scroller: the view the scroller is drawn in, where its track
 * bar runs and whether the timeline is shown at all.
 */
public interface TimelineScrollerProvider {

    ViewGroup getScrollerViewGroup();

    int getTrackBarTopOffset();

    int getTrackBarHeight();

    /**
     * Whether the scroller shows; a provider that does not say shows it.
     */
    default boolean timelineEnabled() {
        return true;
    }
}
