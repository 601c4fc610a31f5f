/*
 * Keeps one carousel row of the 2D photos home screen in step with the media database. Each
 * concrete observer subscribes to a MediaItemDao change source in its constructor and forwards
 * qualifying changes to its own NotificationThrottler, which holds this object as its
 * Notification. send() then reloads the row's ids in the current sort order and passes them to
 * PhotosHome2D. Each subclass's onDestroy unsubscribes from the DAO before the base destroys the
 * throttler.
 */
package com.amazon.bueller.photos.fragment;

import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.sync.NotificationThrottler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.mediaitem.AllMediaItemsObserver;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaTypeObserver;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.tv.carousel.adapter.CarouselAdapter2D;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

abstract class ThrottledMediaObserver implements NotificationThrottler.Notification {
    final MediaItemDao mediaItemDao;
    final NotificationThrottler notificationThrottler;
    protected final PhotosSortOrderManager sortOrderManager;
    private static final String TAG = ThrottledMediaObserver.class.getName();
    private final PhotosHome2D photosHome2D;
    private final CarouselAdapter2D carouselAdapter2D;
    private final CarouselType carouselType;

    protected ThrottledMediaObserver(final PhotosHome2D photosHome2D, final CarouselAdapter2D carouselAdapter2D,
                                     final CarouselType carouselType, final MediaItemDao mediaItemDao,
                                     final PhotosSortOrderManager sortOrderManager) {
        this.photosHome2D = photosHome2D;
        this.carouselAdapter2D = carouselAdapter2D;
        this.carouselType = carouselType;
        this.mediaItemDao = mediaItemDao;
        this.sortOrderManager = sortOrderManager;
        // Each observer gets its own single-thread scheduled executor, which is handed to its
        // throttler.
        notificationThrottler = new NotificationThrottler(this, Executors.newScheduledThreadPool(1));
    }

    @Override
    public final void send() {
        // Ids are queried when send runs, so the sort order used is whatever sortOrderManager
        // holds at that moment, not at the time of the change.
        final List<ObjectID> results = getMediaIds();
        photosHome2D.createOrUpdateRow2D(carouselType, carouselAdapter2D, results);
    }

    /**
     * Subclasses choose the media query and the sort order for their row.
     */
    protected abstract List<ObjectID> getMediaIds();

    private static final class VideoRowObserver extends ThrottledMediaObserver implements MediaTypeObserver {
        private VideoRowObserver(
                final PhotosHome2D photosHome2D,
                final CarouselAdapter2D adapter,
                final MediaItemDao mediaItemDao,
                final PhotosSortOrderManager sortOrderManager) {
            super(photosHome2D, adapter, CarouselType.VIDEO, mediaItemDao, sortOrderManager);
            // Registration comes after super(), which has already built notificationThrottler, so
            // a change delivered straight away still has a throttler to receive it.
            mediaItemDao.registerObserverByMediaType(this, MediaType.VIDEO);
        }

        @Override
        public final void onMediaItemCollectionChanged(final MediaType type) {
            // Every change counts; the type argument is not checked because only VIDEO was
            // subscribed.
            notificationThrottler.receivedNotification();
        }

        @Override
        protected final List<ObjectID> getMediaIds() {
            return mediaItemDao.getMediaIdsByMediaType(MediaType.VIDEO, sortOrderManager.currentVideosSortOrder.getSortOrder());
        }

        @Override
        public final void onDestroy() {
            // Unsubscribing before super.onDestroy means no DAO callback reaches the throttler
            // after its onDestroy has run.
            mediaItemDao.unregisterObserver(this, MediaType.VIDEO);
            super.onDestroy();
        }
    }

    private static class AllRowObserver extends ThrottledMediaObserver implements AllMediaItemsObserver {
        private static final String TAG = AllRowObserver.class.getName();

        private AllRowObserver(
                final PhotosHome2D photosHome2D,
                final CarouselAdapter2D adapter,
                final MediaItemDao mediaItemDao,
                final PhotosSortOrderManager sortOrderManager) {
            super(photosHome2D, adapter, CarouselType.ALL, mediaItemDao, sortOrderManager);
            mediaItemDao.registerAllItemsObserver(this);
        }

        @Override
        public final void onMediaItemCollectionChanged(final ChangeList<MediaItem> added) {
            final Set<MediaItem> additions = added.getChangeListForType(ChangeList.ChangeType.ADDED);
            final Set<MediaItem> deletions = added.getChangeListForType(ChangeList.ChangeType.REMOVED);

            // Only additions and removals refresh the row. A change list with no ADDED or REMOVED
            // entries, such as an empty one, is logged and dropped.
            final boolean shouldUpdate = additions.size() != 0 || deletions.size() != 0;
            if (!shouldUpdate) {
                GLogger.i(TAG, "Not updating ALL given changeList: %s", added);
            } else {
                GLogger.i(TAG, "On Media Item Collection Changed, updating list %s", added);
                notificationThrottler.receivedNotification();
            }
        }

        @Override
        public final void onDestroy() {
            GLogger.i(TAG, "un-registering ALL observer in onDestroy");
            // This is the counterpart of registerAllItemsObserver in the constructor.
            mediaItemDao.unregisterObserver(this);
            super.onDestroy();
        }

        @Override
        protected final List<ObjectID> getMediaIds() {
            // The ALL row uses every media id, ordered by the ALL sort order rather than the
            // videos one.
            return mediaItemDao.getAllMediaIds(sortOrderManager.currentAllSortOrder.getSortOrder());
        }
    }

    /**
     * This is the base teardown. Subclasses override it to unsubscribe first and must still call
     * super so the throttler gets its onDestroy.
     */
    public void onDestroy() {
        GLogger.i(TAG, "Notification Throttler onDestroy");
        notificationThrottler.onDestroy();
    }
}
