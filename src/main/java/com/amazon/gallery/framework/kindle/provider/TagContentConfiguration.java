package com.amazon.gallery.framework.kindle.provider;

import com.amazon.gallery.framework.model.tags.Tag;

/**
 * A query of tags, such as albums and folders, with the timeline or name line of its tags.
 */
public class TagContentConfiguration extends ContentConfiguration<Tag> {

    public TagContentConfiguration(final ContentConfiguration.Builder<Tag, ?, ?> builder) {
        super(builder);
        timelineQuery = new ContentTimelineQuery<>(this);
        namelineQuery = new ContentNamelineQuery<>(this);
    }

    public static class Builder extends ContentConfiguration.Builder<Tag, TagContentConfiguration, Builder> {
        @Override
        public Builder self() {
            return this;
        }

        @Override
        public TagContentConfiguration build() {
            return new TagContentConfiguration(this);
        }
    }

    /**
     * Builds a changed copy of a configuration, leaving the original as it is.
     */
    public static class CopyBuilder extends Builder {
    }
}
