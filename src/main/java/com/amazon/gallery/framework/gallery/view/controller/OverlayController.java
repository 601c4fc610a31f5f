/*
 * Base for controllers that react to taps on an overlay drawn over a media item. A tap is
 * hit-tested against the layout (setLayout must come first). Only when it lands on a
 * MediaItemDrawable whose overlayHitTest accepts the query point does the subclass hook run and
 * the tap count as consumed.
 */
package com.amazon.gallery.framework.gallery.view.controller;

import com.amazon.gallery.foundation.ui.controller.Controller;
import com.amazon.gallery.foundation.ui.controller.NoOpController;
import com.amazon.gallery.foundation.ui.layout.HitTestResult;
import com.amazon.gallery.foundation.ui.layout.Layout;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;

public abstract class OverlayController extends NoOpController implements Controller {

    private Layout layout;

    @Override
    public final boolean onTap(float x, float y) {
        final HitTestResult result = layout.hitTest(x, y);
        if (result == null || !(result.layoutItem instanceof MediaItemDrawable)) {
            return false;
        }

        final MediaItemDrawable drawable = (MediaItemDrawable) result.layoutItem;
        if (drawable.overlayHitTest(result.queryPoint.x, result.queryPoint.y)) {
            overlayHit(drawable);
            return true;
        }

        return false;
    }

    @Override
    public final void setLayout(Layout layout) {
        this.layout = layout;
    }

    /**
     * Called only after the overlay hit is confirmed; the tap counts as handled whatever the
     * subclass does.
     */
    protected abstract void overlayHit(MediaItemDrawable drawable);
}
