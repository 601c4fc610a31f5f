package com.amazon.gallery.framework.kindle.provider;

import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * A query of media items, with the year and month timeline of its items.
 */
public class MediaContentConfiguration extends ContentConfiguration<MediaItem> {

    public MediaContentConfiguration(final ContentConfiguration.Builder<MediaItem, ?, ?> builder) {
        super(builder);
        timelineQuery = new ContentTimelineQuery<>(this);
    }

    public static class Builder extends ContentConfiguration.Builder<MediaItem, MediaContentConfiguration, Builder> {
        @Override
        public Builder self() {
            return this;
        }

        @Override
        public MediaContentConfiguration build() {
            return new MediaContentConfiguration(this);
        }
    }

    /**
     * Builds a changed copy of a configuration, leaving the original as it is.
     */
    public static class CopyBuilder extends Builder {
    }
}
