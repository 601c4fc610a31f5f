/*
 * Scroller whose two startScroll overloads both pass mDuration to the parent in place of the
 * caller's duration or the four-argument default; setDuration changes the value used by later
 * scrolls.
 */
package com.amazon.gallery.framework.slideshow;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller that ignores the requested scroll duration and always scrolls for a fixed duration.
 */
public class FixedSpeedScroller extends Scroller {

    /**
     * Duration in milliseconds, 5000 until setDuration is called.
     */
    public int mDuration = 5000;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
    public void setDuration(int duration) {
        mDuration = duration;
    }
}
