package com.amazon.gallery.framework.data.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.amazon.gallery.framework.data.SortOrderManager;
import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.data.dao.sqlite.DBReadExecutor;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.ReadOnlySQLiteDatabase;

public abstract class TagContentProvider extends ContentProvider {

    /**
     * Holds one entry, path tag under the tag authority, matched as code 1; any other URI gives
     * NO_MATCH.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
   
    private GalleryDBConnectionManager galleryDBConnectionManager;
    private ProviderSortOrder providerSortOrder;

    static {
        uriMatcher.addURI("com.amazon.gallery.provider.tag", TagDaoProviderImpl.TagUri.tag.name(), 1);
    }
    
    @Override
    public boolean onCreate() {
        galleryDBConnectionManager = injectGalleryDBConnectionManager();
        // NAME_ASCENDING is what ASC means and the fallback for unknown labels; DATE_DESCENDING is
        // what DESC means.
        providerSortOrder = new ProviderSortOrder(SortOrderManager.TagSortOrder.NAME_ASCENDING.getSortOrder(), SortOrderManager.TagSortOrder.DATE_DESCENDING.getSortOrder());
        return true;
    }

    @Override
    public Cursor query(Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        SortOrder parsedSortOrder = null;
        // Only a non-null label is parsed. readOrderFromLabel would turn null into the
        // name-ascending order, whereas skipping it leaves orderBy null and sets no ORDER BY.
        if (sortOrder != null) {
            parsedSortOrder = providerSortOrder.readOrderFromLabel(sortOrder);
        }
        if (uri == null) {
            throw new IllegalArgumentException("Uri cannot be null.");
        }
        Cursor cursor = null;
        switch (uriMatcher.match(uri)) {
            case 1: {
                 // Throws IllegalArgumentException for any arg that fails its column check; null
                 // args give a null clause and no filter.
                 final TagSelectionArgs tagSelectionArgs = TagSelectionArgs.buildTagSelectionArgs(selectionArgs);
                 final String sqlSelectionClause = tagSelectionArgs.getSQLSelectionClause();
                 final String[] sqlSelectionArgs = tagSelectionArgs.getSQLSelectionArgs();
                 final String orderBy = parsedSortOrder != null ? parsedSortOrder.getOrderByString() : null;
                 // The executor runs the query against galleryDBConnectionManager; null is passed
                 // as the columns argument in place of the caller's projection.
                 cursor = (Cursor)
                         new DBReadExecutor() {
                             @Override
                             protected Cursor execute(final ReadOnlySQLiteDatabase db) {
                                 return db.query("tag", null, sqlSelectionClause, sqlSelectionArgs, orderBy);
                             }
                         }.execute(galleryDBConnectionManager);
                break;
            }
            default: {
                // Unlike getType, an unknown URI here throws IllegalStateException.
                throw new IllegalStateException("Unknown uri.");
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts, deletes and updates are all rejected; callers can only read through query.
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public String getType(Uri uri) {
        String type = null;
        if (uri == null) {
            throw new IllegalArgumentException("Uri cannot be null.");
        }
        final int uriId = uriMatcher.match(uri);
        switch (uriId) {
            case 1: {
                // Returned for the single tag URI matched as code 1.
                type = "application/com.amazon.gallery.albums";
                break;
            }
            default:
                throw new IllegalArgumentException(new StringBuilder("Unsupported URI scheme: ").append(uri).toString());
        }
        return type;
    }

    /**
     * Subtypes must override this method and properly inject the
     * DAO used to perform queries against the Gallery database.
     */
    protected abstract GalleryDBConnectionManager injectGalleryDBConnectionManager();
}
