/*
 * Mutable state shared by all timeline item views: the year tab view whose months are open, the
 * last year, and the running left/right navigation span.
 */
package com.amazon.bueller.photos.timeline.ui;

import com.amazon.bueller.photos.timeline.model.TimelineYear;

/**
 * Holds timeline state shared by the timeline item views.
 */
public final class TimelineStateHolder
{
    /**
     * Set by expandMonths and cleared by collapseExpandedView, so at most one year has its months
     * open.
     */
    YearMonthTabView expandedView;
    /**
     * When this equals an item's year, RIGHT at that item's last tab is consumed instead of being
     * passed to the timeline.
     */
    TimelineYear lastYear;
    boolean autoExpand;

    /**
     * Tracks how far the user has navigated left and right along the timeline. Each move right
     * increments current and raises max when exceeded, each move left decrements current and
     * lowers min when exceeded. max - min is reported as the navigation span metric.
     */
    static final class Span
    {
        int min = 0;
        int max = 0;
        int current = 0;

        private Span()
        { // prevent instantiation anywhere but the holder
        }
    }

    Span span = new Span();

    public TimelineStateHolder()
    {
        autoExpand = false;
    }

    public final void trackRightNavigation()
    {
        span.current = span.current + 1;

        // For example, current going 0, 1, 2 sets max to 2.
        if(span.current > span.max)
        {
            span.max = span.current;
        }
    }

    public final void trackLeftNavigation()
    {
        span.current = span.current - 1;

        // For example, current going 0, then -1, sets min to -1.
        if(span.current < span.min)
        {
            span.min = span.current;
        }
    }
}
