/*
 * A media item bean that always reports the video type and adds a duration, stored and returned
 * exactly as set with no unit conversion or checks.
 */
package com.amazon.gallery.framework.data.model;

import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.Video;

public class VideoBeanImpl extends MediaItemBeanImpl implements Video {

    protected long duration;

    @Override
    public MediaType getType() {
        return MediaType.VIDEO;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }
}
