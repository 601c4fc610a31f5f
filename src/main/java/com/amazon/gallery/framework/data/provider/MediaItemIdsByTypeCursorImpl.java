/*
 * Lists the IDs of the media items of one MediaType, read from the content provider and filtered
 * by the caller's selection. Each row becomes an ObjectID built from its hi and low columns.
 */
package com.amazon.gallery.framework.data.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaType;

public final class MediaItemIdsByTypeCursorImpl extends ContentProviderListDataProvider {
    private final Uri queryUri;

    @Override
    protected final Object getItemFromCursor(Cursor itemCursor) {
        return new ObjectID(
                itemCursor.getLong(itemCursor.getColumnIndex("object_id_hi")),
                itemCursor.getLong(itemCursor.getColumnIndex("object_id_low")));
    }

    protected MediaItemIdsByTypeCursorImpl(Context context, MediaType type, String selection) {
        super(context, "com.amazon.gallery.provider", null, selection);
        // The last path segment is the MediaType's toString(). The URI is set before init() so
        // that getUri() returns it from then on.
        this.queryUri = Uri.parse("content://com.amazon.gallery.provider/mediaItem/allIds/type/"
                + type.toString());
        init();
    }

    @Override
    protected final Uri getUri() {
        return queryUri;
    }
}
