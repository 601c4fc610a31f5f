/*
 * Mutable holder for a pinch zoom that pairs up to three neighboring layout items (left, focused
 * and right) with a RectF each, plus a PointF translation; a null item marks an empty slot.
 */
package com.amazon.gallery.foundation.ui.controller.zoom;

import android.graphics.PointF;
import android.graphics.RectF;

import com.amazon.gallery.foundation.ui.layout.LayoutItem;

public final class PinchContext {

    public RectF leftRect = new RectF();
    public LayoutItem left;
    public RectF focusedRect = new RectF();
    public LayoutItem focused;
    public RectF rightRect = new RectF();
    public LayoutItem right;
    public PointF translation = new PointF();

    /**
     * The rects are allocated even when their items are null, so check these before trusting a
     * slot's rect.
     */
    public final boolean hasLeft() {
        return left != null;
    }

    public final boolean hasFocused() {
        return focused != null;
    }

    public final boolean hasRight() {
        return right != null;
    }
}
