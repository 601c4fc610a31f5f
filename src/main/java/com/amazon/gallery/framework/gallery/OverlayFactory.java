/*
 * Builds a composite overlay drawable for a media item from its rectangle, the layout type and the
 * focus states to show.
 */
package com.amazon.gallery.framework.gallery;

import android.graphics.RectF;

import com.amazon.gallery.foundation.gfx.CompositeImageDrawable;
import com.amazon.gallery.foundation.ui.layout.LayoutType;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.EnumSet;

public interface OverlayFactory {
    CompositeImageDrawable getOverlay(MediaItem mediaItem, RectF rect, LayoutType layoutType, EnumSet<FocusType> focusTypes);
}
