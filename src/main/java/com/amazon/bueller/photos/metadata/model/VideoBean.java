/*
 * Video variant of MediaItemBean that holds the playback duration in milliseconds, as set by the
 * cursor builder. It reports VIDEO, so the builder reads the video dimensions.
 */
package com.amazon.bueller.photos.metadata.model;

import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.Video;

/**
 * <p>
 *     Video represents a video in Amazon's cloud.
 * </p>
 */
public final class VideoBean extends MediaItemBean implements Video {
    private long duration;

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public MediaType getType() {
        return MediaType.VIDEO;
    }
}
