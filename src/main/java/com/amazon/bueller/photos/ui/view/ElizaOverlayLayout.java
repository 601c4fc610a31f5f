/*
 * Supplies the single-item overlay layout used by ElizaOverlayFactory, which behaves as
 * SingleOverlayLayout except that the video duration step does nothing.
 */
package com.amazon.bueller.photos.ui.view;

import android.content.Context;
import android.view.View;

import com.amazon.gallery.foundation.ui.layout.LayoutType;
import com.amazon.gallery.framework.gallery.view.overlay.SingleOverlayLayout;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.Map;

public final class ElizaOverlayLayout extends SingleOverlayLayout {


    /**
     * cachedViews is the factory's inflated view cache, passed straight to the base layout.
     */
    public ElizaOverlayLayout(final Context context, final MediaItem mediaItem,
                              final Map<String, View> cachedViews, LayoutType layoutType) {
        super(context, mediaItem, cachedViews, layoutType);
    }


    @Override
    protected void addVideoDurationOverlay(final View originalImageArea) {
        // Intentionally empty: no video duration overlay is added
    }
}
