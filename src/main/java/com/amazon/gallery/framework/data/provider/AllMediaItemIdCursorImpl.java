/*
 * Lists every media item ID exposed by the gallery content provider's allIds URI, narrowed by the
 * caller's selection. Each row becomes an ObjectID.
 */
package com.amazon.gallery.framework.data.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.amazon.gallery.framework.model.ObjectID;

public class AllMediaItemIdCursorImpl extends ContentProviderListDataProvider {
    private static final String TAG = AllMediaItemIdCursorImpl.class.getName();
    /**
     * A fixed URI shared by all instances, returned by getUri().
     */
    private static final Uri allIds = Uri.parse("content://com.amazon.gallery.provider/mediaItem/allIds");

    /**
     * Rebuilds the ObjectID from the two long columns object_id_hi and object_id_low.
     */
    @Override
    protected final Object getItemFromCursor(Cursor itemCursor) {
        return new ObjectID(
                itemCursor.getLong(itemCursor.getColumnIndex("object_id_hi")),
                itemCursor.getLong(itemCursor.getColumnIndex("object_id_low")));
    }

    protected AllMediaItemIdCursorImpl(Context context, String selection) {
        super(context, "com.amazon.gallery.provider", null, selection);
        init();
    }

    @Override
    protected final Uri getUri() {
        return allIds;
    }
}
