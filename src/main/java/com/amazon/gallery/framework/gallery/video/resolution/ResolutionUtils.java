/*
 * Picks the pixel size to request for a video from the global VideoQuality.CURRENT_QUALITY.
 */
package com.amazon.gallery.framework.gallery.video.resolution;

import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.framework.gallery.video.player.VideoQuality;

public final class ResolutionUtils {
    public static Dimension getVideoQualityDimensions(int displayWidth, int displayHeight) {
        Dimension dimension;
        // A fixed 360P, 480P or 720P setting wins over the display, so _480P yields its own width
        // and height; any other value returns displayWidth by displayHeight unchanged.
        switch (VideoQuality.CURRENT_QUALITY) {
            case _360P:
            case _480P:
            case _720P:
                dimension = new Dimension(VideoQuality.CURRENT_QUALITY.getWidth(), VideoQuality.CURRENT_QUALITY.getHeight());
                break;
            default:
                dimension = new Dimension(displayWidth, displayHeight);
                break;
        }
        return dimension;
    }
}
