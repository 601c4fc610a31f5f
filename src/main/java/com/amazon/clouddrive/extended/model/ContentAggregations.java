package com.amazon.clouddrive.extended.model;

import lombok.Data;
import lombok.ToString;

/**
 * Model class for Content aggregations.
 */
@Data
@ToString
public class ContentAggregations implements Comparable<ContentAggregations> {

    /**
     * Aggregated count for albums
     */
    public long albumCount;

    /**
     * Aggregated count for photos
     */
    public long photoCount;

    /**
     * Aggregated count for videos
     */
    public long videoCount;

    /**
     * Aggregated count for reactions
     */
    public long reactionCount;

    /**
     * Aggregated count for events
     */
    public long eventCount;

    /**
     * Compare the counts, returning a -ve number if this is "less" than the other object, +ve
     * if greater and 0 if the objects are equal. Photo, video, album, reaction and event counts
     * are compared in that order.
     *
     * @param that The other {@link ContentAggregations} to compare to.
     *
     * @return A negative integer, zero, or a positive integer as this object is less than, equal to, or greater to the
     *         specified object.
     */
    @Override
    public int compareTo(final ContentAggregations that) {
        // A null argument throws NullPointerException here, unlike Collection and Contact, which
        // sort null first.
        if(photoCount < that.photoCount) {
            return -1;
        } else if(photoCount > that.photoCount) {
            return 1;
        } else if(videoCount < that.videoCount) {
            return -1;
        } else if(videoCount > that.videoCount) {
            return 1;
        } else if(albumCount < that.albumCount) {
            return -1;
        } else if(albumCount > that.albumCount) {
            return 1;
        } else if(reactionCount < that.reactionCount) {
            return -1;
        } else if(reactionCount > that.reactionCount) {
            return 1;
        } else if(eventCount < that.eventCount) {
            return -1;
        } else if(eventCount > that.eventCount) {
            return 1;
        } else {
            // Zero only when all five counts match, which matches the generated equals since these
            // are the only fields.
            return 0;
        }
    }
}
