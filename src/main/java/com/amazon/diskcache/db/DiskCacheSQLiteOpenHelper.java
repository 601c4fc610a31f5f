/*
 * Opens DiskCache.db at schema version 2 through the framework helper. It creates the Cuts table
 * on first use and migrates version-1 files in place. Every cursor comes from
 * DiskCacheCursorFactory.
 */
package com.amazon.diskcache.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SQLiteOpenHelper that creates a DB and stores the table to the DB on disk
 */
public final class DiskCacheSQLiteOpenHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes the framework call onUpgrade with the old version on the next
     * open, so onUpgrade needs a matching case.
     */
    private static int DB_VERSION = 2;

    public DiskCacheSQLiteOpenHelper(final Context context) {
        super(context, "DiskCache.db", new DiskCacheCursorFactory(), DB_VERSION);
    }

    /**
     * Creates a database and a table if the database does not exist
     *
     * @param db the database that will be created
     */
    @Override
    public final void onCreate(final SQLiteDatabase db) {
        try {
            // This schema must match the one in DiskCacheDatabase.clearDatabase; its UNIQUE
            // (ObjectKey, BoundingSize) constraint is what makes replace-on-insert work.
            db.execSQL("CREATE TABLE Cuts (_id INTEGER PRIMARY KEY,ObjectKey TEXT,BoundingSize INTEGER,GroupId INTEGER,AssetHash TEXT,Filesize INTEGER,Evicted INTEGER,Timestamp INTEGER,AssetType TEXT,IsCloud INTEGER, UNIQUE (ObjectKey,BoundingSize))");
        } catch (SQLException e) {
            throw e;
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 1:
                // Version 1 lacked the last two columns. Existing rows get an empty AssetType and
                // IsCloud 1, so they read back as cloud entries.
                db.execSQL("ALTER TABLE " + DiskCacheEntry.TABLE_NAME + " ADD COLUMN " + DiskCacheEntry.ASSET_TYPE + " TEXT DEFAULT ''");
                db.execSQL("ALTER TABLE " + DiskCacheEntry.TABLE_NAME + " ADD COLUMN " + DiskCacheEntry.IS_CLOUD + " INTEGER DEFAULT 1");
                break;
        }
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }
}
