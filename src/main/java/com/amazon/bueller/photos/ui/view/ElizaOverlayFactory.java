/*
 * Builds a drawable overlay for one media item by laying out an ElizaOverlayLayout inside the
 * given bounds and handing the resulting view to the base factory. Each call creates a new layout,
 * but all of them share the factory's inflated view cache.
 */
package com.amazon.bueller.photos.ui.view;

import android.graphics.RectF;
import android.view.View;

import com.amazon.gallery.foundation.gfx.CompositeImageDrawable;
import com.amazon.gallery.foundation.ui.layout.LayoutType;
import com.amazon.gallery.framework.gallery.FocusType;
import com.amazon.gallery.framework.gallery.app.overlay.BaseOverlayFactory;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.EnumSet;

public final class ElizaOverlayFactory extends BaseOverlayFactory {
    @Override
    public CompositeImageDrawable getOverlay(MediaItem mediaItem, RectF bounds, LayoutType layoutType, EnumSet<FocusType> isFocused) {
        final ElizaOverlayLayout overlayLayout = new ElizaOverlayLayout(context, mediaItem, inflatedViewCache, layoutType);
        final View view = overlayLayout.layout(bounds);
        // The base overload turns the laid-out view into the composite drawable that is returned.
        return super.getOverlay(bounds, view);
    }
}
