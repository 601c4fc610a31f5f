/*
 * A video media item, adding a duration to MediaItem.
 */
package com.amazon.gallery.framework.model.media;

public interface Video extends MediaItem {

    long getDuration();

    void setDuration(long duration);
}
