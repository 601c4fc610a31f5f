/*
 * Builds the overlay textures for one media item in a collection view. It picks the mosaic or grid
 * overlay layout and lets the base class inflate, size and possibly cache it. It then adds the
 * highlight, the selected marker and the matching focus borders, plus the duration and play button
 * for videos. A component is added only when its flag is true.
 */
package com.amazon.gallery.framework.gallery.view.overlay;

import android.content.Context;
import android.view.View;

import com.amazon.gallery.foundation.ui.layout.LayoutType;
import com.amazon.gallery.framework.gallery.FocusType;
import com.amazon.gallery.framework.gallery.R;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;

import java.util.EnumSet;
import java.util.Map;

public final class CollectionOverlayLayout extends CommonOverlayLayout {
    /**
     * Drives both the highlight and the selected marker.
     */
    protected final boolean selected;
    /**
     * Focus kinds currently on this item; each matching kind shows its own border. It must not be
     * null, since contains is called on it.
     */
    private final EnumSet<FocusType> focusList;

    public CollectionOverlayLayout(Context context,
                                   MediaItem mediaItem,
                                   boolean selected,
                                   Map<String, View> inflatedViewCache,
                                   LayoutType layoutType,
                                   EnumSet<FocusType> focus) {
        super(context, mediaItem, inflatedViewCache, layoutType);
        this.selected = selected;
        this.focusList = focus;
    }

    @Override
    protected final boolean isCacheView(MediaItem item) {
        // Video overlays are inflated anew on every layout call instead of being shared through
        // the cache.
        return item.getType() != MediaType.VIDEO;
    }

    @Override
    protected final int getOverlayViewId() {
        // Mosaic is the fallback for any layout type other than MOSAIC or GRID.
        int view = R.layout.media_item_overlay_mosaic;
        switch (layoutType) {
            case MOSAIC:
                view = R.layout.media_item_overlay_mosaic;
                break;
            case GRID:
                view = R.layout.media_item_overlay_grid;
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    protected final synchronized void addComponentsToResultSet(View inflatedView) {
        if (mediaItem.getType() == MediaType.VIDEO) {
            addVideoDurationOverlay(inflatedView);
        }

        addComponentToResultSet(R.id.highlight, selected, inflatedView);
        // Passing false means the favorite marker is never added here.
        addComponentToResultSet(R.id.favoriteMarker, false, inflatedView);
        addComponentToResultSet(R.id.selectedMarker, selected, inflatedView);
        addComponentToResultSet(R.id.focusBorder, focusList.contains(FocusType.NAVIGATION), inflatedView);
        addComponentToResultSet(R.id.accessibilityFocusBorder, focusList.contains(FocusType.ACCESSIBILITY), inflatedView);
        addComponentToResultSet(R.id.whisperPlayFocusBorder, focusList.contains(FocusType.WHISPER_PLAY), inflatedView);
    }
}
