/*
 * Starts playback when a video thumbnail's overlay is tapped.
 */
package com.amazon.gallery.framework.gallery.view.controller;

import com.amazon.gallery.foundation.ui.controller.NavDirection;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;
import com.amazon.gallery.framework.gallery.video.PlaybackSettings;
import com.amazon.gallery.framework.gallery.video.ThumbnailDrawable;

public final class OverlayVideoController extends OverlayController {

    @Override
    protected final void overlayHit(MediaItemDrawable drawable) {
        // Other drawable types do nothing, yet the base class still reports the tap handled;
        // playback starts with NavDirection.NONE.
        if (drawable instanceof ThumbnailDrawable) {
            ((ThumbnailDrawable) drawable).requestPlay(new PlaybackSettings(NavDirection.NONE));
        }
    }
}
