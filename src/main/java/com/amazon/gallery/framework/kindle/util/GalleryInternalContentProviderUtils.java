package com.amazon.gallery.framework.kindle.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/**
 * Counts over the gallery's internal content provider.
 */
public final class GalleryInternalContentProviderUtils {
    private static final String[] COUNT_PROJECTION = {"COUNT(*)"};
    private static final String CLOUD_ITEM_SELECTION = "node_id IS NOT NULL";

    private GalleryInternalContentProviderUtils() {
    }

    /**
     * @return the number of rows of the uri matching the selection; 0 when the provider gives no
     * cursor
     */
    public static int getCount(ContentResolver contentResolver, Uri uri, String selection, String[] selectionArgs) {
        final Cursor cursor = contentResolver.query(uri, COUNT_PROJECTION, selection, selectionArgs, null);
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * @return the number of rows of the uri that are in the cloud (have a node id)
     */
    public static int getCloudItemCount(ContentResolver contentResolver, Uri uri) {
        return getCount(contentResolver, uri, CLOUD_ITEM_SELECTION, null);
    }
}
