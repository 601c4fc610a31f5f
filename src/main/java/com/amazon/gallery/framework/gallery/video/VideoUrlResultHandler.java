/*
 * Handles the reply to a network request for a video URL. On success it stores the returned String
 * on the ThumbnailDrawable and moves the drawable to URL_READY. On failure it only logs, so the
 * drawable's state stays as it was.
 */
package com.amazon.gallery.framework.gallery.video;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.TerminalException;

final class VideoUrlResultHandler implements NetworkExecutor.ResultHandler {
    final ThumbnailDrawable drawable;

    VideoUrlResultHandler(ThumbnailDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Throws ClassCastException if the result is not a String.
        drawable.videoUrl = (String) obj;
        drawable.state = ThumbnailDrawable.State.URL_READY;
    }

    @Override
    public final void onFailure(TerminalException terminalException) {
        GLogger.e(ThumbnailDrawable.TAG, "Can't get video URL", terminalException);
    }
}
