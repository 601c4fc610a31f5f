/*
 * Turns media-item and folder-tag change callbacks into throttled calls on one shared listener.
 * Media changes and tag changes each feed their own NotificationThrottler, so a burst of one kind
 * is throttled separately from the other. The owner must call onDestroy to stop both throttlers.
 */
package com.amazon.bueller.photos.sync;

import com.amazon.bueller.photos.fragment.MultipleTagTypeObserver;
import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;

import java.util.concurrent.Executors;

/**
 * Tracks the changes at the MediaItemDao and TagDao level and throttles those
 * changes.
 */
public final class ThrottledTagChangeObserver extends MultipleTagTypeObserver {

    /**
     * Each throttler gets its own single-thread scheduled executor, so the two kinds of changes
     * are timed independently.
     */
    private final NotificationThrottler mediaNotificationThrottler;
    private final NotificationThrottler tagNotificationThrottler;

    public ThrottledTagChangeObserver(MediaItemDao mediaItemDao, TagDao tagDao,
                                      NotificationThrottler.Notification listener) {
        super(mediaItemDao, tagDao);
        this.tagNotificationThrottler = new NotificationThrottler(
                listener,
                Executors.newSingleThreadScheduledExecutor());
        this.mediaNotificationThrottler = new NotificationThrottler(
                listener,
                Executors.newSingleThreadScheduledExecutor());
    }

    /**
     * The tag type and change details are ignored; each callback counts only as one received
     * notification.
     */
    @Override
    public void onMediaItemCollectionChanged(TagType tagType) {
        mediaNotificationThrottler.receivedNotification();
    }

    @Override
    public void onTagsChanged(TagType tagType, ChangeList<Tag> tagChangeList) {
        tagNotificationThrottler.receivedNotification();
    }

    /**
     * Stops both throttlers; call it once the observer no longer needs to deliver notifications.
     */
    public void onDestroy() {
        tagNotificationThrottler.onDestroy();
        mediaNotificationThrottler.onDestroy();
    }
}
