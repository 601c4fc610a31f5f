/*
 * Read-only content provider for tag search under the search tags authority. Results, result-page
 * and timeline-entry URIs all go to one composite helper, built in onCreate from a plain search
 * helper and a timeline helper, both in the GROUPS context. Any other matched URI kind throws
 * UnsupportedOperationException, as do insert, delete and update. Checked CloudDriveException and
 * InterruptedException from the helper are rethrown unchecked.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.gallery.framework.kindle.provider.search.CompositeProviderHelper;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderHelper;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderUriMatcher;
import com.amazon.gallery.framework.kindle.provider.search.SearchUriEnum;

import io.reactivex.exceptions.Exceptions;

public class TagSearchProvider extends ContentProvider {
    public SearchProviderUriMatcher searchProviderUriMatcher;
    public SearchProviderHelper groupSearchResultsProviderHelper;

    @Override
    public boolean onCreate() {
        // The matcher is keyed to the same authority string that query URIs carry.
        searchProviderUriMatcher = new SearchProviderUriMatcher("com.amazon.gallery.provider.search.tags");

        Context context = getContext();
        groupSearchResultsProviderHelper = new CompositeProviderHelper(
                new GroupTagSearchResultsProviderHelper(context, SearchContext.GROUPS),
                new GroupTagTimelineSearchResultsProviderHelper(context, SearchContext.GROUPS)
        );

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        SearchUriEnum searchUriEnum = searchProviderUriMatcher.matchUri(uri);
        switch (searchUriEnum) {
            case SEARCH_RESULTS:
            case SEARCH_RESULTS_PAGE:
            case TIMELINE_ENTRIES:
                // When the helper field is null the query returns a null cursor instead of
                // throwing.
                if (groupSearchResultsProviderHelper != null) {
                    try {
                        cursor = groupSearchResultsProviderHelper.provideData(uri, projection, selection, selectionArgs, sortOrder);
                    } catch (InterruptedException | CloudDriveException e) {
                        // Exceptions.propagate wraps checked exceptions in a RuntimeException,
                        // since query cannot declare them.
                        throw Exceptions.propagate(e);
                    }
                } else {
                    cursor = null;
                }
                break;
            default:
                throw new UnsupportedOperationException("Tag search Uri not supported: " + searchUriEnum);
        }

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        SearchUriEnum searchUriEnum = searchProviderUriMatcher.matchUri(uri);
        // The content type is built from whatever path the matcher returns, with no check on the
        // URI kind.
        return SearchProviderContract.makeContentType(searchUriEnum.path);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    public static String getGroupIdFromUri(Uri uri) {
        // Null when the URI has no groupId parameter; the timeline helper treats that null as its
        // own group configuration.
        return uri.getQueryParameter("groupId");
    }

    public static boolean getForceFetchFromUri(Uri uri) {
        // Boolean.valueOf gives true only for the text "true", ignoring case; a missing parameter
        // or any other value gives false.
        return Boolean.valueOf(uri.getQueryParameter("forceFetch"));
    }
}
