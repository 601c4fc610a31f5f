/*
 * Provides the cursor-backed collection of every media item by pointing the shared
 * content-provider query at one fixed URI, with no tag and the caller's sort order.
 */
package com.amazon.gallery.framework.data.provider;

import android.content.Context;
import android.net.Uri;

public class AllMediaItemCollectionCursorImpl extends MediaItemCollectionCursorImpl {
   
    private static final String TAG = AllMediaItemCollectionCursorImpl.class.getName();
    
    private static final Uri allUri = Uri.parse("content://com.amazon.gallery.provider/media/all");

    /**
     * Creates {@link MediaItemCollection} for all the media items.
     */
    public AllMediaItemCollectionCursorImpl(Context context, String sortOrder) {
        super(context, null, sortOrder);
        // Runs the query now, so the size and cover item are fixed when the constructor returns.
        init();
    }
  
    @Override
    protected final Uri getUri() {
        return allUri;
    }
}
