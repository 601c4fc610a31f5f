/*
 * Pairs a dated count of media items with the integer id of the timeline event it belongs to. The
 * Builder takes the date and count up front, takes the event id through a chained setter, and then
 * creates the entry, whose fields never change afterwards.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import com.amazon.gallery.framework.data.model.TimelineEntryImpl;
import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * A timeline entry of one event of a group's timeline: a day of media items, with the event's id.
 */
public class GroupMediaTimelineEntryImpl extends TimelineEntryImpl<MediaItem> {

    private final int eventId;

    public GroupMediaTimelineEntryImpl(int year, int month, int day, int count, int eventId) {
        // The fifth argument to the parent is always false for entries of this class, whichever
        // constructor path creates them.
        super(year, month, day, count, false);
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }

    public static class Builder {
        private final int year;
        private final int month;
        private final int day;
        private final int count;
        /**
         * Not final and not set by the Builder constructor, so an entry built without calling
         * eventId carries 0.
         */
        private int eventId;

        public Builder(int year, int month, int day, int count) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.count = count;
        }

        public Builder eventId(int eventId) {
            this.eventId = eventId;
            return this;
        }

        /**
         * Each call makes a new entry from the builder's current values, so one builder can yield
         * several entries.
         */
        public GroupMediaTimelineEntryImpl build() {
            return new GroupMediaTimelineEntryImpl(year, month, day, count, eventId);
        }
    }
}
