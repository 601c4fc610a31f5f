package com.amazon.gallery.framework.model;

import com.amazon.gallery.framework.data.model.TimelineEntryImpl;
import com.amazon.gallery.framework.model.tags.Tag;

/**
 * A timeline entry of tags, dated by the day.
 */
public class TagTimelineEntryImpl extends TimelineEntryImpl<Tag> {

    public TagTimelineEntryImpl(int year, int month, int day, int count) {
        super(year, month, day, count, false);
    }
}
