package com.amazon.gallery.framework.kindle.provider.search;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.amazon.clouddrive.exceptions.CloudDriveException;

/**
 * Class to encapsulate and handle the logic for SearchProvider.
 */
public interface SearchProviderHelper {

    /**
     * Deletes data from search results.
     */
    public int deleteData(Uri uri, String selection, String[] selectionArgs);

    /**
     * Returns data after applying search.
     */
    public Cursor provideData(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws CloudDriveException, InterruptedException;

    /**
     * Updates data from search results.
     */
    public int updateData(
            final Uri uri,
            final ContentValues values,
            final String selection,
            final String[] selectionArgs);
}
