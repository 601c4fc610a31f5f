/*
 * Wraps a Cursor as a MediaItemCollection whose item list is a lazy CursorBasedList, which turns
 * each row into a photo or video through MediaItemBean.getMediaItemFromCursor. The list is built
 * once in the constructor, and getMediaItems returns that same instance.
 */
package com.amazon.bueller.photos.metadata.container;

import android.database.Cursor;

import com.amazon.bueller.photos.metadata.model.MediaItemBean;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemCollection;

import java.util.List;

/**
 * <p>
 *     Given a Cursor build a List&lt;E&gt; for the implementation of
 *     MediaItemCollection.
 * </p>
 *
 */
public final class CursorBasedMediaItemCollection implements MediaItemCollection {


    private Cursor cursor;
    private List<MediaItem> mediaItems;

    public CursorBasedMediaItemCollection(Cursor cursor) {
        this.cursor = cursor;
        mediaItems = new CursorBasedList<MediaItem>(cursor, new CursorProcessor<MediaItem>() {
            public MediaItem get(final Cursor cursor) {
                return MediaItemBean.getMediaItemFromCursor(cursor);
            }
        });
    }

    @Override
    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }


    @Override
    public MediaItem getCoverMediaItem() {
        return null;
    }

}
