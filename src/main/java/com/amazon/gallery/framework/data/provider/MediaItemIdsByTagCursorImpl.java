/*
 * Lists the IDs of the media items under one tag, read from the content provider and filtered by
 * the caller's selection. Each row becomes an ObjectID built from its hi and low columns.
 */
package com.amazon.gallery.framework.data.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.tags.Tag;

public final class MediaItemIdsByTagCursorImpl extends ContentProviderListDataProvider {
    private final Uri queryUri;

    @Override
    protected final Object getItemFromCursor(Cursor itemCursor) {
        return new ObjectID(
                itemCursor.getLong(itemCursor.getColumnIndex("object_id_hi")),
                itemCursor.getLong(itemCursor.getColumnIndex("object_id_low")));
    }

    protected MediaItemIdsByTagCursorImpl(Context context, Tag tag, String selection) {
        super(context, "com.amazon.gallery.provider", null, selection);
        // The URI path ends with the tag's object ID string, so the tag must have a non-null ID.
        // The URI is assigned before init() runs, so getUri() already has a value then.
        this.queryUri = Uri.parse("content://com.amazon.gallery.provider/mediaItem/allIds/tag/"
                + tag.getObjectId().toString());
        init();
    }

    @Override
    protected final Uri getUri() {
        return queryUri;
    }
}
