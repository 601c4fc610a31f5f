/*
 * Overlay for a single-item view. It always inflates the video play button layout but appends
 * components only for videos. For a video, it adds the play button and the duration text. Items of
 * other types add nothing to the result list.
 */
package com.amazon.gallery.framework.gallery.view.overlay;

import android.content.Context;
import android.view.View;

import com.amazon.gallery.foundation.ui.layout.LayoutType;
import com.amazon.gallery.framework.gallery.R;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;

import java.util.Map;

public class SingleOverlayLayout extends CommonOverlayLayout {

    public SingleOverlayLayout(Context context,
                               MediaItem mediaItem,
                               Map<String, View> inflatedViewCache,
                               LayoutType layoutType) {
        super(context, mediaItem, inflatedViewCache, layoutType);
    }

    @Override
    protected final void addComponentsToResultSet(View inflatedView) {
        if (mediaItem.getType() == MediaType.VIDEO) {
            addComponentToResultSet(R.id.video_play_button, true, inflatedView);
            addVideoDurationOverlay(inflatedView);
        }
    }

    @Override
    protected final int getOverlayViewId() {
        // The same resource is used for every layout type.
        return R.layout.video_play_button_overlay;
    }
}
