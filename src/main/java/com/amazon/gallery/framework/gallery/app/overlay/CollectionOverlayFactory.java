/*
 * Builds the overlay for one collection item: it asks the view manager whether the item is
 * selected, lays out a CollectionOverlayLayout for it in the given rect, and hands the resulting
 * view resources to the base getOverlay.
 */
package com.amazon.gallery.framework.gallery.app.overlay;

import android.graphics.RectF;

import com.amazon.gallery.foundation.gfx.CompositeImageDrawable;
import com.amazon.gallery.foundation.ui.layout.LayoutType;
import com.amazon.gallery.framework.gallery.FocusType;
import com.amazon.gallery.framework.gallery.view.overlay.CollectionOverlayLayout;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.EnumSet;

public final class CollectionOverlayFactory extends BaseOverlayFactory {

    @Override
    public final CompositeImageDrawable getOverlay(MediaItem item, RectF rect, LayoutType layoutType, EnumSet<FocusType> focusTypes) {
        // viewManager, context and inflatedViewCache must all be set before this runs.
        boolean selected = this.viewManager.isItemSelected(item);
        return super.getOverlay(rect, new CollectionOverlayLayout(this.context, item, selected, this.inflatedViewCache, layoutType, focusTypes).layout(rect));
    }
}
