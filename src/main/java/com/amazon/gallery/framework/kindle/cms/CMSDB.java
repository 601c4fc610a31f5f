/*
 * Stores, per account, which albums were put on the launcher's carousel and when, in one SQLite
 * table keyed by account and album. initWithContextAndUser must run before any read or write,
 * because it creates the open helper that every query uses. onAccountChanged then switches the
 * account that later calls read and write, and a null account is stored as "-". Reads return the
 * newest rows first, and adding an album that is already there replaces its row with the current
 * time.
 */
package com.amazon.gallery.framework.kindle.cms;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The albums this app put on the launcher's carousel, per account, with when each was put there.
 * Everything is read and written for the account set last.
 */
public class CMSDB {
    private static final String DATABASE_NAME = "gallery_cms.db";
    private static final int DATABASE_VERSION = 1;
    private static final String RECENT_ALBUMS_TABLE = "recent_albums";
    private static final String COLUMN_USER = "user_id";
    private static final String COLUMN_ALBUM = "album_id";
    private static final String COLUMN_DATE = "date_added";

    private SQLiteOpenHelper openHelper;
    /**
     * Volatile so that an account switch made on one thread is seen by queries run on another.
     */
    private volatile String user;

    public void initWithContextAndUser(Context context, String user) {
        this.user = user == null ? "-" : user;
        openHelper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The composite primary key allows one row per album per account, which is what
                // lets addAlbumToRecentAlbumsTable replace a row instead of adding a second one.
                db.execSQL("CREATE TABLE " + RECENT_ALBUMS_TABLE + " (" + COLUMN_USER + " TEXT NOT NULL, "
                        + COLUMN_ALBUM + " TEXT NOT NULL, " + COLUMN_DATE + " INTEGER NOT NULL, "
                        + "PRIMARY KEY (" + COLUMN_USER + ", " + COLUMN_ALBUM + "))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void onAccountChanged(String user) {
        this.user = user == null ? "-" : user;
    }

    /**
     * @return up to maxAlbums albums, the most recently added first
     */
    public Map<CMSObjectID, Date> getAlbumsInRecentAlbumsTable(int maxAlbums) {
        // A LinkedHashMap keeps the cursor's newest-first order for the caller.
        final Map<CMSObjectID, Date> albums = new LinkedHashMap<CMSObjectID, Date>();
        // Sorting by date descending and passing maxAlbums as the limit gives the newest rows;
        // with 5 rows and maxAlbums 3, only the three latest dates come back.
        final Cursor cursor = openHelper.getReadableDatabase().query(RECENT_ALBUMS_TABLE,
                new String[]{COLUMN_ALBUM, COLUMN_DATE}, COLUMN_USER + " = ?", new String[]{user}, null, null,
                COLUMN_DATE + " DESC", String.valueOf(maxAlbums));
        try {
            while (cursor.moveToNext()) {
                albums.put(CMSObjectID.parse(cursor.getString(0)), new Date(cursor.getLong(1)));
            }
        } finally {
            // Closed in finally, so a failure while parsing a row does not leak the cursor.
            cursor.close();
        }
        return albums;
    }

    /**
     * Adds the album, or moves it to the front when it is there already.
     */
    public void addAlbumToRecentAlbumsTable(CMSObjectID albumId) {
        final ContentValues values = new ContentValues();
        values.put(COLUMN_USER, user);
        values.put(COLUMN_ALBUM, albumId.toString());
        values.put(COLUMN_DATE, System.currentTimeMillis());
        // On a clash with the same account and album, CONFLICT_REPLACE drops the old row and
        // inserts this one, so its date becomes now and it sorts first.
        openHelper.getWritableDatabase().insertWithOnConflict(RECENT_ALBUMS_TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * albumId is matched against the stored text, which is the CMSObjectID.toString() form written
     * by addAlbumToRecentAlbumsTable.
     */
    public void deleteAlbumInRecentAlbumsTable(String albumId) {
        openHelper.getWritableDatabase().delete(RECENT_ALBUMS_TABLE, COLUMN_USER + " = ? AND " + COLUMN_ALBUM + " = ?",
                new String[]{user, albumId});
    }
}
