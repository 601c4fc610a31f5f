/*
 * Runs the media carousel logic for one album (tag) but reports at most three items, so the album
 * cover can show a small stack of previews. Each data change recomputes the full and the capped
 * item counts under the adapter's lock and then reports to the shared StackDataSetNotifier. When
 * an album that was already loaded changes, the album record is re-read off the calling thread and
 * passed to the metadata listener and to the notifier. setData also notifies in the background
 * after storing the item.
 */
package com.amazon.bueller.photos.ui.adpater;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;

import com.amazon.bueller.photos.cms.ElizaCMSClient;
import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.fragment.CarouselType;
import com.amazon.bueller.photos.metadata.ContentLoaderFactory;
import com.amazon.bueller.photos.metadata.model.TagBean;
import com.amazon.bueller.photos.ui.coverproviders.MediaCoverProvider;
import com.amazon.bueller.photos.util.PriorityOrderTaskProcessor;
import com.amazon.bueller.photos.util.RetailDemoIdentifier;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.video.VideoUrlCache;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.sics.ImageManager;

/**
 * Media adapter, has the same logic of the {@link MediaCarouselAdapter}, but shows at most three items.
 */
public final class StackMediaCarouselAdapter extends MediaCarouselAdapter {
    /** Number of items shown, at most three. */
    private int size;
    /** Number of items in the tag associated with this adapter. */
    private int tagSize;
    /** {@link Tag} associated with this adapter. */
    volatile Tag tag;
    /** Notifies listeners that the adapter got new data. */
    final StackDataSetNotifier stackDataSetNotifier;
    /** Notifies listeners that the tag has changed. */
    private StackMetadataChangedListener<Tag> metadataChangedListener;

    /**
     * The casts are unchecked: item must be a MediaItem and coverProvider a MediaCoverProvider, or
     * a ClassCastException is thrown. The notification runs on AsyncTask's shared executor, so
     * listener work does not block the caller.
     */
    @Override
    public final void setData(Object item, Object coverProvider) {
        super.setData((MediaItem) item, (MediaCoverProvider) coverProvider);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                stackDataSetNotifier.notifyStackChanged(tag);
            }
        });
    }

    public StackMediaCarouselAdapter(Context context, ContentLoaderFactory contentLoaderFactory, ImageManager imageManager,
                                     PriorityOrderTaskProcessor stackTaskProcessor, Handler handler,
                                     CarouselType carouselType, String tagId, int pageSize, int prefetchCount,
                                     StackDataSetNotifier stackDataSetNotifier, Tag tag,
                                     PhotosSortOrderManager sortOrderManager,
                                     FilterManager filterManager, VideoUrlCache videoUrlCache,
                                     RetailDemoIdentifier retailDemoIdentifier, Profiler profiler, ElizaCMSClient cmsClient) {
        super(context, contentLoaderFactory, imageManager, stackTaskProcessor, handler, carouselType, tagId, pageSize,
                prefetchCount, sortOrderManager, filterManager, videoUrlCache, false, false, retailDemoIdentifier, profiler, cmsClient, false);

        this.stackDataSetNotifier = stackDataSetNotifier;
        this.tag = tag;
    }

    /** {@inheritDoc} */
    @Override
    public final synchronized int getCount() {
        // Returns the capped count set by updateData, not the album's full size; getTagSize gives
        // that.
        return size;
    }

    /** {@inheritDoc} */
    @Override
    protected final boolean loadingTextEnabled(CarouselView<?> carouselView) {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    protected final DataKey generateDataKey(Cursor cursor) {
        // The key comes only from the cursor object's hashCode, not from its rows.
        return new StackMediaKey(cursor);
    }

    /** {@inheritDoc} */
    @Override
    public final synchronized boolean updateData(Cursor cursor) {
        // Read before super.updateData so it reflects the cursor held before this call. It is true
        // only when both the old and the new cursor exist, meaning the album had already been
        // loaded.
        final boolean isRefresh = this.cursor != null && cursor != null;
        final int newSize = cursor == null ? 0 : cursor.getCount();
        boolean updated = false;

        // A change in row count also counts as an update, even when the superclass reports none.
        if (super.updateData(cursor) || tagSize != newSize) {
            updated = true;
        }

        tagSize = newSize;
        // at most three previews are shown
        size = Math.min(newSize, 3);

        if (isRefresh && updated) {
            // The album is re-read off the calling thread because this queries content. The
            // notifier is called even when the tag cursor has no rows, and in that case it
            // receives the old tag.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    // get the cursor for the updated tag
                    Cursor tagCursor = contentCursorFactory.buildCursorForTag(tag.getNodeId());
                    try {
                        if (tagCursor != null && tagCursor.moveToFirst()) {
                            // Replaces the shared tag field, so later notifications from setData
                            // and updateData send the refreshed album record.
                            tag = TagBean.getTagFromCursor(tagCursor);
                            if (metadataChangedListener != null) {
                                metadataChangedListener.onMetadataChanged(tag);
                            }
                        }
                        stackDataSetNotifier.notifyStackChanged(tag);
                    } finally {
                        if (tagCursor != null) {
                            tagCursor.close();
                        }
                    }
                }
            });
        } else {
            // First loads, null cursors and unchanged data notify synchronously, on the caller's
            // thread, with the current tag.
            stackDataSetNotifier.notifyStackChanged(tag);
        }

        return updated;
    }

    /**
     * The full row count of the album's cursor, not capped, unlike getCount.
     */
    public final int getTagSize() {
        return tagSize;
    }

    public final void setStackMetadataChangedListener(StackMetadataChangedListener<Tag> listener) {
        metadataChangedListener = listener;
    }

    final static class StackMediaKey implements DataKey {
        private long hash;

        /**
         * A null cursor gives hash 0.
         */
        StackMediaKey(Cursor cursor) {
            if (null != cursor) {
                hash = cursor.hashCode();
            } else {
                hash = 0;
            }
        }

        @Override
        public long getHash() {
            return hash;
        }
    }
}
