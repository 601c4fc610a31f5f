/*
 * Converts provider rows into MediaItem objects through DaoUtils.itemFromCursor, with this class
 * acting as the bean factory that picks a video or photo bean per media type. Its init(Cursor)
 * override records the row count and reads the first row as the cover while the initial cursor is
 * still open. getCoverMediaItem() therefore needs no further query. Subclasses choose the URI and
 * must call init() themselves.
 */
package com.amazon.gallery.framework.data.provider;

import android.content.Context;
import android.database.Cursor;

import com.amazon.gallery.framework.data.dao.utils.DaoUtils;
import com.amazon.gallery.framework.data.dao.utils.MediaItemBeanImplFactory;
import com.amazon.gallery.framework.data.model.MediaItemBeanImpl;
import com.amazon.gallery.framework.data.model.PhotoBeanImpl;
import com.amazon.gallery.framework.data.model.VideoBeanImpl;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemCollection;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.tags.Tag;

import java.util.List;

/**
 * Base {@link MediaItemCollection} implementation which uses {@link Cursor} which allows
 * for an optimization of the {@link MediaItemCollection#getCoverMediaItem()}: the cover
 * is read from the first row of the cursor at initialization.
 * 
 */
public abstract class MediaItemCollectionCursorImpl extends ContentProviderListDataProvider<MediaItem> 
        implements MediaItemBeanImplFactory, MediaItemCollection {

    protected final Tag tag;
    /**
     * Null until init() sees at least one row; it also stays null when the query failed or was
     * skipped.
     */
    private MediaItem coverMediaItem;

    @Override
    protected final MediaItem getItemFromCursor(Cursor cursor) {
        return toMediaItem(cursor);
    }

    /**
     * Constructor.
     * 
     * @param context used to make the content provider query.
     * @param tag the tag of this collection, may be null.
     * @param sortOrder sorting order for the media items.
     */
    public MediaItemCollectionCursorImpl(Context context, Tag tag, String sortOrder) {
        // Every collection queries the same authority and passes no selection arguments.
        super(context, "com.amazon.gallery.provider", null, sortOrder);
        this.tag = tag;
    }

    /**
     * Overridden to do extra init, and set the cover media item.
     * 
     * @see {@link ContentProviderListDataProvider#init()}
     */
    @Override
    protected final void init(Cursor cursor) {
        // super.init sets size, which the check below relies on.
        super.init(cursor);
        // set first mediaItem as coverMediaItem
        if (size > 0) {
            // A freshly queried cursor sits before the first row, so it must be moved before
            // reading.
            cursor.moveToFirst();
            coverMediaItem = toMediaItem(cursor);
        }
    }

    @Override
    public final List<MediaItem> getMediaItems() {
        return getItems();
    }

    @Override
    public final MediaItem getCoverMediaItem() {
        return coverMediaItem;
    }

    private MediaItem toMediaItem(Cursor cursor) {
        // Passes this as the factory, so createImpl chooses the bean class for each row.
        return DaoUtils.itemFromCursor(cursor, this, cameraDirPath);
    }

    @Override
    public final MediaItemBeanImpl createImpl(MediaType mediaType) {
        // Only VIDEO gets a video bean; every other media type falls back to a photo bean.
        switch (mediaType) {
        case VIDEO:
            return new VideoBeanImpl();
        default:
            return new PhotoBeanImpl();
        }
    }
}
