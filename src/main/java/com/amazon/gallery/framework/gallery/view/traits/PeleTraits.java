/*
 * Controller that moves a view manager into and out of full screen in response to taps, scrolls
 * and layout changes. setViewManager must be called before init, and before any gesture arrives,
 * because init registers this object as a listener and the handlers call the manager directly.
 * onScroll compares the bounds of the current layout with the client rectangle captured in
 * setLayout to detect when the content reaches an edge.
 */
package com.amazon.gallery.framework.gallery.view.traits;

import android.graphics.RectF;

import com.amazon.gallery.foundation.ui.controller.Controller;
import com.amazon.gallery.foundation.ui.controller.NoOpController;
import com.amazon.gallery.foundation.ui.layout.Layout;
import com.amazon.gallery.foundation.ui.layout.LayoutEdge;
import com.amazon.gallery.foundation.ui.layout.LayoutType;
import com.amazon.gallery.foundation.ui.layout.ScrollDirection;
import com.amazon.gallery.framework.gallery.view.ViewDescriptor;
import com.amazon.gallery.framework.gallery.view.ViewManager;
import com.amazon.gallery.framework.gallery.view.ViewStateListener;

import java.util.HashSet;
import java.util.Set;

public class PeleTraits extends NoOpController implements Controller, ViewStateListener {

    private static final String TAG = PeleTraits.class.getName();

    /**
     * Scratch rectangle and edge set, refilled by getLayoutBounds on each qualifying scroll so
     * that no objects are allocated per event.
     */
    protected final RectF bounds = new RectF();
    /**
     * Filled from the layout in setLayout and refreshed only there.
     */
    protected final RectF clientRect = new RectF();
    protected final Set<LayoutEdge> edges = new HashSet<LayoutEdge>();
    protected ViewManager viewManager;
    protected float topOffset;
    protected Layout layout;

    public final void setTopOffset(float topOffset) {
        this.topOffset = topOffset;
    }

    public final void setViewManager(ViewManager viewManager) {
        this.viewManager = viewManager;
    }

    public final void init() {
        this.viewManager.addViewStateListener(this);
    }

    @Override
    public final void setLayout(Layout layout) {
        this.layout = layout;
        layout.getClientRect(clientRect);

        // A zoomed layout starts in full screen.
        if (layout.getType() == LayoutType.ZOOM) {
            enterFullscreen();
        }
    }

    @Override
    public final boolean onTap(float x, float y) {
        if (layout != null) {
            LayoutType type = layout.getType();
            switch (type) {
                case ZOOM:
                case SINGLE:
                    viewManager.toggleFullScreen();
                    break;
                default:
                    break;

            }
        }
        // Always returns false, so the tap is reported as not consumed even after a toggle.
        return false;
    }

    @Override
    public final void onScroll(ScrollDirection direction, float x, float y, float distX, float distY,
                               float offsetX, float offsetY) {
        // Nothing to do while Whisper Play mode is on.
        if (viewManager.isWhisperPlayModeEnabled()) {
            return;
        }

        // Zero x and y marks the end of a scroll. Otherwise only steps with an absolute distance
        // between 0 and 30 re-check the edges, so larger moves leave the full-screen state alone.
        boolean scrollComplete = x == 0 && y == 0;
        if (direction == ScrollDirection.HORIZONTAL) {
            float absDist = Math.abs(distX);
            if (scrollComplete || (absDist > 0 && absDist < 30)) {
                edges.clear();
                layout.getLayoutBounds(bounds, edges);

                // Full screen exits when the right edge is reached and pulled in past the client
                // width plus the soft key bar, or when the left edge is reached and dragged to
                // zero or beyond. Example: client width 1080, bounds right 1200 and soft key bar 0
                // give -120, so offsetX -150 exits while -50 enters.
                if (edges.contains(LayoutEdge.RIGHT) && offsetX <= clientRect.width() - bounds.right + layout.getSoftkeybarSize() ||
                        edges.contains(LayoutEdge.LEFT) && bounds.left + offsetX >= 0) {
                    exitFullscreen();
                } else {
                    enterFullscreen();
                }
            }
        } else {
            float absDist = Math.abs(distY);
            if (scrollComplete || (absDist > 0 && absDist < 30)) {
                edges.clear();
                layout.getLayoutBounds(bounds, edges);

                // The vertical check mirrors the horizontal one but uses clientRect.bottom and no
                // soft key bar.
                if (edges.contains(LayoutEdge.BOTTOM) && offsetY <= clientRect.bottom - bounds.bottom ||
                        edges.contains(LayoutEdge.TOP) && bounds.top + offsetY >= 0) {
                    exitFullscreen();
                } else {
                    enterFullscreen();
                }
            }
        }
    }

    private void enterFullscreen() {
        viewManager.enterFullScreen();
    }

    private void exitFullscreen() {
        viewManager.exitFullScreen();
    }

    /**
     * ViewStateListener requires these state and focus callbacks, but they are ignored.
     */
    @Override
    public final void onViewStateChange(ViewDescriptor descriptor, boolean previouslyVisible) {

    }

    @Override
    public final void onFocusedLost(ViewDescriptor descriptor) {

    }

    @Override
    public final void onFocusedGained(ViewDescriptor descriptor) {

    }

}
