package com.amazon.gallery.framework.gallery.view;

import com.amazon.gallery.foundation.ui.layout.ScrollDirection;

/**
 * Convenience class so that subclasses don't have to implement all methods as a blank implementation.
 */
public class NoOpViewStateListener implements ViewStateListener {
    /**
     * This method is final, so subclasses cannot receive scroll callbacks through this base class.
     * The other callbacks can be overridden.
     */
    @Override
    public final void onScroll(ScrollDirection direction, float dx, float dy, float vx, float vy, float totalDx,
            float totalDy) {
        // do nothing
    }

    @Override
    public void onViewStateChange(ViewDescriptor view, boolean isDegraded) {
        // do nothing
    }

    @Override
    public void onFocusedLost(ViewDescriptor view) {
        // do nothing
    }

    @Override
    public void onFocusedGained(ViewDescriptor view) {
        // do nothing
    }
}
