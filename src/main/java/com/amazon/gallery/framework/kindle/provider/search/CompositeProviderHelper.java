/*
 * Dispatches each search provider call to one of two helpers, based on the view type read from the
 * URI. Query, update and delete all route through routeRequest, so a given URI reaches the same
 * helper for every operation.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract.SearchViewType;

public class CompositeProviderHelper implements SearchProviderHelper {

    public final SearchProviderHelper basicProviderHelper;
    public final SearchProviderHelper timelineProviderHelper;

    public CompositeProviderHelper(
            SearchProviderHelper basicProviderHelper,
            SearchProviderHelper timelineProviderHelper) {
        this.basicProviderHelper = basicProviderHelper;
        this.timelineProviderHelper = timelineProviderHelper;
    }

    @Override
    public Cursor provideData(
            Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
            throws CloudDriveException, InterruptedException {
        return routeRequest(uri).provideData(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int updateData(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return routeRequest(uri).updateData(uri, values, selection, selectionArgs);
    }

    @Override
    public int deleteData(Uri uri, String selection, String[] selectionArgs) {
        return routeRequest(uri).deleteData(uri, selection, selectionArgs);
    }

    /**
     * Only SearchViewType.FILTERED_VIEW selects the timeline helper. Any other value, null
     * included, selects the basic helper.
     */
    public final SearchProviderHelper routeRequest(final Uri uri) {
        final SearchViewType searchViewType = MediaItemSearchProvider.getSearchViewTypeFromUri(uri);
        if(searchViewType == SearchViewType.FILTERED_VIEW) {
            return timelineProviderHelper;
        } else {
            return basicProviderHelper;
        }
    }
}
