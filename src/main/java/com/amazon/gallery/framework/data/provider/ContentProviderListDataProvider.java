/*
 * Turns a content-provider query into a lazily read list of T. init() runs the query once to
 * record the row count, and lets subclasses read extra data from that first cursor. query(pos,
 * count) then re-runs the same query for every requested window and converts rows through
 * getItemFromCursor. Each query acquires its own ContentProviderClient, then closes the cursor and
 * releases the client in finally, so no cursor outlives a call. getItems() hands this provider to
 * CursorListFactoryImpl, which calls size() and query() to fill the list.
 */
package com.amazon.gallery.framework.data.provider;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.sqlite.CursorListDataProvider;
import com.amazon.gallery.framework.data.dao.sqlite.CursorListFactoryImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation that queries a cursor off a content provider.
 * Determines the size at initialization and re-queries the
 * content provider for every requested range of items.
 * Lists are created through the {@link CursorListFactoryImpl}.
 */
public abstract class ContentProviderListDataProvider<T> implements CursorListDataProvider<T> {

    private static final String TAG = ContentProviderListDataProvider.class.getName();
    private final Context context;
    private final String authority;
    private final String[] projection;
    private final String selection;
    private final String[] selectionArgs;
    private final String sortOrder;
    protected final CursorListFactoryImpl<T> cursorListFactory;
    /**
     * Passed to the list factory by getItems(); set to false here and not changed in this class.
     */
    protected boolean isSynchronusCursor;
    /**
     * Row count from the last init(). It stays 0 if that query failed or returned null, and
     * query() never refreshes it.
     */
    int size;
    /**
     * Handed to row conversion by MediaItemCollectionCursorImpl; it stays null unless a subclass
     * assigns it.
     */
    protected String cameraDirPath = null;
    
    /**
     * @param context used to make the content provider query.
     * @param authority content provider authority to query against.
     * @param selectionArgs arguments to be inserted into the SQL statement.
     * @param sortOrder the order in which rows in the cursor should be sorted.
     */
    protected ContentProviderListDataProvider(Context context, String authority, 
            String[] selectionArgs, String sortOrder) {
        this.context = context;
        this.authority = authority;
        // these are always null for the content provider query.
        this.projection = null;
        this.selection = null;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
        
        this.cursorListFactory = new CursorListFactoryImpl<T>(null);
        this.isSynchronusCursor = false;
    }
    
     /**
      * Must be called after construction. Queries the content provider
      * and passes the resulting cursor to {@link #init(Cursor)}.
      */
    protected final void init() {
         Cursor cursor = null;
         ContentProviderClient client = null;
         try {
              client = getContentProviderClient();
              // Subclasses call init() only after the fields used by getUri() are set, because the
              // query needs that URI.
              cursor = client.query(getUri(), projection, selection, selectionArgs, sortOrder);
              if (cursor != null) {
                  init(cursor);
              }
        } catch (RemoteException e) {
             GLogger.ex(TAG, "Failed to query remote content provider", e);
         } finally {
             // The cursor is closed here once init(Cursor) returns, so overrides must read
             // everything they need during that call.
             if (cursor != null && !cursor.isClosed()) {
                 cursor.close();
             }
             if (client != null) {
                 client.release();
             }
         }
    }

    /**
     * Initializes the size from the cursor. Can be overridden and 
     * called from the subclass to do extra initialization with the
     * cursor.
      */
    protected void init(Cursor cursor) {
        // getCount() on the first query fixes size; later changes in the provider are not
        // reflected by size().
        size = cursor.getCount();
    }

    /**
     * Override to provide uri to query.
     * 
     * @return the uri to query.
     */
    protected abstract Uri getUri();
    
    @Override
    public final int size() {
        return size;
    }

    public final List<T> getItems() {
        return cursorListFactory.createCursorList(this, isSynchronusCursor);
    }

    @Override
    public final List<T> query(int pos, int count) {
         List<T> itemsList = new ArrayList<T>(count);
        DebugAssert.assertTrue(pos >= 0, "Negative pos");
        ContentProviderClient client = null;
        Cursor cursor = null;
        try {
             client = getContentProviderClient();
             cursor = client.query(getUri(),
                     projection, selection, selectionArgs, sortOrder);
              if (cursor != null) {
                  cursor.moveToPosition(pos);
                  // Clamps the window to the row count from init(). With size 10, pos 8 and count
                  // 5, count becomes 2, so rows 8 and 9 are read. If pos is at or past size, count
                  // becomes zero or negative and the loop adds nothing.
                  if (pos + count > size) {
                      count = size - pos;
                  }
                  int i = 0;
                  // isAfterLast() also stops the loop when the provider now holds fewer rows than
                  // size records.
                  while (!cursor.isAfterLast() && i < count) {
                      T item = getItemFromCursor(cursor);
                      itemsList.add(item);
                      ++i;
                      cursor.moveToNext();
                  }
              }
         } catch (RemoteException e) {
              // On a remote failure, the rows read so far (often none) are returned instead of an
              // exception.
              GLogger.ex(TAG, "Failed to query remote content provider", e);
         } finally {
              if (cursor != null && !cursor.isClosed()) {
                  cursor.close();
              }
              if (client != null) {
                  client.release();
             }
          }
        
        return itemsList;
    }

    /**
     * Gets an item from a cursor.
     * @param cursor the cursor to read from.
     * @return the item.
     */
    protected abstract T getItemFromCursor(Cursor cursor);

    /**
     * @return a content provider client for the provided content provider 
     *     authority.
     */
    private ContentProviderClient getContentProviderClient() {
        // Each call acquires a new client, which every caller pairs with release() in its finally
        // block.
        return context.getContentResolver()
                .acquireContentProviderClient(authority);
    }
}
