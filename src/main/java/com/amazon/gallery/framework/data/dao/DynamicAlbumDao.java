/*
 * Records which media items a dynamic album holds, as rows of (tag_id, media_item_id). Adds and
 * removes go through a DBWriteExecutor run against the connection manager. Each call handles all
 * the given ids inside one execute.
 */
package com.amazon.gallery.framework.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.data.dao.sqlite.DBWriteExecutor;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.ReadWriteSQLiteDatabase;

import java.util.Collection;

/**
 * Which media items a dynamic album holds, in the dynamic_album_mapping table (tag row id, media
 * item row id).
 */
public class DynamicAlbumDao implements AccountChangeListener {

    private static final String TABLE = "dynamic_album_mapping";

    private final GalleryDBConnectionManager connectionManager;

    public DynamicAlbumDao(GalleryDBConnectionManager connectionManager, Context context) {
        this.connectionManager = connectionManager;
    }

    /**
     * Nothing of the account is held here: the rows live in the account's database, which the
     * connection manager opens and deletes.
     */
    @Override
    public void onAccountRegistered() {
    }

    @Override
    public void onAccountDeregistered() {
    }

    /**
     * An empty collection writes nothing.
     */
    public void addToDynamicAlbum(final long tagId, final Collection<Long> mediaItemIds) {
        new DBWriteExecutor<Void>() {
            @Override
            protected Void execute(ReadWriteSQLiteDatabase db) {
                for (Long itemId : mediaItemIds) {
                    ContentValues values = new ContentValues();
                    values.put("tag_id", tagId);
                    values.put("media_item_id", itemId);
                    // With CONFLICT_IGNORE, an insert that would break a table constraint is
                    // dropped and the loop moves on to the next id instead of failing the batch.
                    db.getDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
                }
                return null;
            }
        }.execute(connectionManager);
    }

    public void deleteFromDynamicAlbum(final long tagId, final Collection<Long> mediaItemIds) {
        new DBWriteExecutor<Void>() {
            @Override
            protected Void execute(ReadWriteSQLiteDatabase db) {
                for (Long itemId : mediaItemIds) {
                    // One delete per id, matching both columns. An id not mapped to this tag
                    // deletes nothing.
                    db.delete(TABLE, "tag_id = ? AND media_item_id = ?", new String[]{String.valueOf(tagId), String.valueOf(itemId)});
                }
                return null;
            }
        }.execute(connectionManager);
    }
}
