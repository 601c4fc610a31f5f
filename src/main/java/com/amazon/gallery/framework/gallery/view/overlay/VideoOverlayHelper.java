package com.amazon.gallery.framework.gallery.view.overlay;

import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.Video;

import java.util.Locale;

/**
 * Formats the length shown over a video: minutes and seconds ("3:07"), with the hours in front
 * for long videos ("1:02:09").
 */
public final class VideoOverlayHelper {

    private VideoOverlayHelper() {
    }

    /**
     * The length of a video item; items that carry no length show "0:00".
     */
    public static String formatVideoDurationString(MediaItem item) {
        long durationMs = item instanceof Video ? ((Video) item).getDuration() : 0;
        return formatVideoDurationString((int) (durationMs / 1000));
    }

    public static String formatVideoDurationString(int totalSeconds) {
        int seconds = Math.max(0, totalSeconds);
        int hours = seconds / 3600;
        int minutes = (seconds / 60) % 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%d:%02d", minutes, secs);
    }
}
