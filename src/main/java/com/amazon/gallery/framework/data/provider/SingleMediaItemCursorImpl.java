/*
 * Queries the gallery content provider for one media item by its ObjectID and turns the row into a
 * photo or video bean. The constructor builds the item URI and then calls init. getItemFromCursor
 * hands each row to DaoUtils with this object as the factory that picks the bean class.
 */
package com.amazon.gallery.framework.data.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.amazon.gallery.framework.data.dao.utils.DaoUtils;
import com.amazon.gallery.framework.data.dao.utils.MediaItemBeanImplFactory;
import com.amazon.gallery.framework.data.model.MediaItemBeanImpl;
import com.amazon.gallery.framework.data.model.PhotoBeanImpl;
import com.amazon.gallery.framework.data.model.VideoBeanImpl;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;

import java.util.List;

public final class SingleMediaItemCursorImpl extends ContentProviderListDataProvider
                                             implements MediaItemBeanImplFactory {

    private final ObjectID mediaItemId;
    private final ObjectID tagId;
    private final Uri queryUri;

    @Override
    protected Object getItemFromCursor(Cursor cursor) {
        return DaoUtils.itemFromCursor(cursor, this, cameraDirPath);
    }

    public SingleMediaItemCursorImpl(final Context context, final ObjectID id) {
        // Null selection args; MEDIA_ITEM_CREATED_DESC is one of the labels ProviderSortOrder
        // registers.
        super(context, "com.amazon.gallery.provider", null, "MEDIA_ITEM_CREATED_DESC");
        mediaItemId = id;
        tagId = null;
        final StringBuilder builder = new StringBuilder("content://").append("com.amazon.gallery.provider").append("/mediaItem/").append(mediaItemId.toString());
        queryUri = Uri.parse(builder.toString());
        // Called last, once queryUri is set, because getUri returns that field.
        init();
    }

    public MediaItem getMediaItem() {
        // Asks for at most one row from offset 0; an empty result, such as for an unknown id,
        // yields null.
        final List<MediaItem> mediaItems = query(0, 1);
        return mediaItems.size() > 0 ? mediaItems.get(0) : null;
    }

    @Override
    protected Uri getUri() {
        return queryUri;
    }

    @Override
    public MediaItemBeanImpl createImpl(final MediaType mediaType) {
        MediaItemBeanImpl item = null;
        switch (mediaType) {
            case VIDEO:
                item = new VideoBeanImpl();
                break;
            // Every media type other than VIDEO is built as a photo.
            default:
                item = new PhotoBeanImpl();
        }
        return item;
    }
}
