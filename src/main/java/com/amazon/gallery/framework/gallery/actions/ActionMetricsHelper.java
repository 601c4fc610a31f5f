/*
 * Counts the photos and videos in a list of media items and sends those counts, as strings, with a
 * start event to the given profiler. Only static members exist, and the private constructor keeps
 * the class from being instantiated.
 */
package com.amazon.gallery.framework.gallery.actions;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records the start of an action on media items, with how many photos and videos it covers.
 */
public final class ActionMetricsHelper {

    public enum MetricsEvent {
        DeleteMediaStart,
        HideMedia,
        UnhideMedia,
        AddToFamilyVault,
        RemoveFromFamilyVault,
        SlideShowStart
    }

    private ActionMetricsHelper() {
    }

    public static void trackActionStart(final ComponentProfiler profiler, final MetricsEvent event,
                                        final List<MediaItem> mediaItems) {
        int photos = 0;
        int videos = 0;
        // A null list counts as empty, so both counts are sent as "0".
        if (mediaItems != null) {
            for (final MediaItem mediaItem : mediaItems) {
                // Any type other than VIDEO counts as a photo. For example, [VIDEO, PHOTO, PHOTO]
                // gives PhotoCount "2" and VideoCount "1".
                if (mediaItem.getType() == MediaType.VIDEO) {
                    videos++;
                } else {
                    photos++;
                }
            }
        }
        final Map<String, String> extras = new HashMap<>();
        extras.put("PhotoCount", Integer.toString(photos));
        extras.put("VideoCount", Integer.toString(videos));
        profiler.trackEvent(event, extras);
    }
}
