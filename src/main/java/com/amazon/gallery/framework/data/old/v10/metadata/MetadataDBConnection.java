/*
 * Hands out one SQLite handle per instance under a reference count: getConnection opens the
 * database on first use and counts each caller, and releaseConnection uncounts and closes the
 * handle when the count returns to zero. query and deleteDatabase both bracket their work with
 * these two calls. The nested open helper defines the schema, seeds the starting rows, and answers
 * an older schema version by wiping and recreating every table. A null partition yields
 * NoOpDBConnection instead.
 */
package com.amazon.gallery.framework.data.old.v10.metadata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.amazon.gallery.framework.data.old.v10.metadata.MetadataDBImpl.AlbumColumn;
import com.amazon.gallery.framework.data.old.v10.metadata.MetadataDBImpl.JoinAlbumPhotoColumns;
import com.amazon.gallery.framework.data.old.v10.metadata.MetadataDBImpl.PhotoColumn;
import com.amazon.gallery.framework.data.old.v10.metadata.MetadataDBImpl.SyncStatusColumn;
import com.amazon.gallery.framework.data.old.v10.metadata.MetadataDBImpl.Table;

/**
 * Provides reference-counted connections to the metadata database.
 */
public class MetadataDBConnection implements DBConnection {

    private static final String TAG = MetadataDBConnection.class.getName();
    private final Context context;
    private final MetadataSQLiteOpenHelper openHelper;
    private final String partitionId;

    /**
     * For storing and managing the database connection
     */
    private SQLiteDatabase connection;
    /**
     * Track the number of connection references handed out,
     * so that we know when need to actually open or close the
     * database itself.
     */
    private int connectionCount;

    private static final class MetadataSQLiteOpenHelper extends SQLiteOpenHelper {

        private MetadataSQLiteOpenHelper(final Context context, final String partitionId) {
            // Opens the file "<partitionId>.metadata.db" at schema version 7; SQLiteOpenHelper
            // calls onCreate for a new file and onUpgrade when the stored version is lower, so a
            // version 6 file is wiped and rebuilt.
            super(context, partitionId + ".metadata.db", null, 7);
        }

        /**
         * Also run directly by onUpgrade and deleteDatabase after their drops; its CREATE
         * statements have no IF NOT EXISTS, so it must only run on a database holding none of
         * these tables or indexes.
         */
        @Override
        @SuppressWarnings("PMD.AvoidDuplicateLiterals")
        public final void onCreate(final SQLiteDatabase db) {
            // Creates the photos table.
            db.execSQL("CREATE TABLE " + Table.PHOTOS.getName() + " ("
                    + PhotoColumn.OBJECT_ID_MSB.getSimpleName() + " INTEGER NOT NULL, "
                    + PhotoColumn.OBJECT_ID_LSB.getSimpleName() + " INTEGER NOT NULL, "
                    + PhotoColumn.ASSET_HASH.getSimpleName() + " INTEGER NOT NULL, "
                    + PhotoColumn.HEIGHT.getSimpleName() + " INTEGER NOT NULL, "
                    + PhotoColumn.WIDTH.getSimpleName() + " INTEGER NOT NULL, "
                    + PhotoColumn.NAME.getSimpleName() + " TEXT, "
                    + PhotoColumn.CREATED_TIMESTAMP.getSimpleName() + " INTEGER, "
                    + PhotoColumn.IS_STUB.getSimpleName() + " INTEGER);");
            // A second photo row with the same pair of id halves is rejected with a constraint
            // error.
            db.execSQL("CREATE UNIQUE INDEX i_photos_uniq_object_id ON " + Table.PHOTOS.getName() + " (" 
                    + PhotoColumn.OBJECT_ID_MSB.getSimpleName() + ", " 
                    + PhotoColumn.OBJECT_ID_LSB.getSimpleName() + ");");

            // Creates the albums table.
            db.execSQL("CREATE TABLE " + Table.ALBUMS.getName() + " ("
                    + AlbumColumn.OBJECT_ID_MSB.getSimpleName() + " INTEGER NOT NULL, "
                    + AlbumColumn.OBJECT_ID_LSB.getSimpleName() + " INTEGER NOT NULL, "
                    + AlbumColumn.PARENT_ID_MSB.getSimpleName() + " INTEGER, "
                    + AlbumColumn.PARENT_ID_LSB.getSimpleName() + " INTEGER, "
                    + AlbumColumn.ALBUM_COVER_ID1_MSB.getSimpleName() + " INTEGER, "
                    + AlbumColumn.ALBUM_COVER_ID1_LSB.getSimpleName() + " INTEGER, "
                    + AlbumColumn.ALBUM_COVER_ID2_MSB.getSimpleName() + " INTEGER, "
                    + AlbumColumn.ALBUM_COVER_ID2_LSB.getSimpleName() + " INTEGER, "
                    + AlbumColumn.ALBUM_COVER_ID3_MSB.getSimpleName() + " INTEGER, "
                    + AlbumColumn.ALBUM_COVER_ID3_LSB.getSimpleName() + " INTEGER, "
                    + AlbumColumn.ALBUM_COVER_ID4_MSB.getSimpleName() + " INTEGER, "
                    + AlbumColumn.ALBUM_COVER_ID4_LSB.getSimpleName() + " INTEGER, "
                    + AlbumColumn.ALBUM_COVER_ID5_MSB.getSimpleName() + " INTEGER, "
                    + AlbumColumn.ALBUM_COVER_ID5_LSB.getSimpleName() + " INTEGER, "
                    + AlbumColumn.NAME.getSimpleName() + " TEXT NOT NULL COLLATE NOCASE, "
                    + AlbumColumn.MODIFIED_TIMESTAMP.getSimpleName() + " INTEGER NOT NULL, "
                    + AlbumColumn.ALBUMS_REVISION_ID.getSimpleName() + " INTEGER NOT NULL);");
            db.execSQL("CREATE UNIQUE INDEX i_albums_uniq_object_id ON " + Table.ALBUMS.getName() + " (" 
                    + AlbumColumn.OBJECT_ID_MSB.getSimpleName() + ", " 
                    + AlbumColumn.OBJECT_ID_LSB.getSimpleName() + ");");
            // Not unique, since many album rows may share one parent id pair.
            db.execSQL("CREATE INDEX i_albums_parent_id ON " + Table.ALBUMS.getName() + " ("
                    + AlbumColumn.PARENT_ID_MSB.getSimpleName() + ", "
                    + AlbumColumn.PARENT_ID_LSB.getSimpleName() + ");");

            // Creates the album/photos table
            db.execSQL("CREATE TABLE " + Table.JOIN_ALBUMS_PHOTOS.getName() + " ("
                    + JoinAlbumPhotoColumns.ALBUMS_OBJECT_ID_MSB.getSimpleName() + " INTEGER NOT NULL, "
                    + JoinAlbumPhotoColumns.ALBUMS_OBJECT_ID_LSB.getSimpleName() + " INTEGER NOT NULL, "
                    + JoinAlbumPhotoColumns.PHOTOS_OBJECT_ID_MSB.getSimpleName() + " INTEGER NOT NULL, "
                    + JoinAlbumPhotoColumns.PHOTOS_OBJECT_ID_LSB.getSimpleName() + " INTEGER NOT NULL, "
                    + JoinAlbumPhotoColumns.ALBUM_REVISION_ID.getSimpleName() + " INTEGER NOT NULL);");
            // The join table is indexed from both sides and declares no uniqueness, so the same
            // album and photo pair may be stored more than once.
            db.execSQL("CREATE INDEX i_albums_photos_album_id ON " + Table.JOIN_ALBUMS_PHOTOS.getName() + " ("
                    + JoinAlbumPhotoColumns.ALBUMS_OBJECT_ID_MSB.getSimpleName() + ", "
                    + JoinAlbumPhotoColumns.ALBUMS_OBJECT_ID_LSB.getSimpleName() + ");");
            db.execSQL("CREATE INDEX i_albums_photos_photo_id ON " + Table.JOIN_ALBUMS_PHOTOS.getName() + " ("
                    + JoinAlbumPhotoColumns.PHOTOS_OBJECT_ID_MSB.getSimpleName() + ", "
                    + JoinAlbumPhotoColumns.PHOTOS_OBJECT_ID_LSB.getSimpleName() + ");");

            // Creates the sync status table
            db.execSQL("CREATE TABLE " + Table.SYNC_STATUS.getName() + " ("
                    + SyncStatusColumn.ALBUMS_REVISION_ID.getSimpleName() + " INTEGER NOT NULL);");
            // Seeds one album row named "/" with zero id halves, timestamp and revision, supplying
            // every NOT NULL column, so a fresh database already holds one album.
            db.execSQL(
                    "INSERT INTO " + Table.ALBUMS.getName() + "("
                        + AlbumColumn.OBJECT_ID_MSB.getSimpleName() + ", "
                        + AlbumColumn.OBJECT_ID_LSB.getSimpleName() + ", " 
                        + AlbumColumn.NAME.getSimpleName() + ", " 
                        + AlbumColumn.MODIFIED_TIMESTAMP.getSimpleName() + ", " 
                        + AlbumColumn.ALBUMS_REVISION_ID.getSimpleName() +
                    ") VALUES (?, ?, ?, ?, ?);",
                    new Object [] { 0, 0, "/", 0, 0 });
            db.execSQL("INSERT INTO " + Table.SYNC_STATUS.getName() + "(" 
                    + SyncStatusColumn.ALBUMS_REVISION_ID.getSimpleName() + ") VALUES (?);",
                    new Long [] { 0L });
        }

        /**
         * Loses all cached rows on any upgrade; IF EXISTS keeps the loop from failing on tables an
         * older schema lacked, and dropping a table also drops its indexes, so onCreate can
         * recreate them under the same names.
         */
        @Override
        public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
            // No migrations exist; drop all tables and create them anew.
            for (Table t : Table.values()) {
                String s = "DROP TABLE IF EXISTS " + t.getName();
                db.execSQL(s);
            }
            onCreate(db);
        }

    }

    /**
     * Each call builds a new instance with its own helper and count, so two instances for one
     * partition share neither a handle nor a count.
     */
    public static DBConnection getInstance(Context context, String partitionId) {
        return (null == partitionId) ? NoOpDBConnection.getInstance() : new MetadataDBConnection(context, partitionId);
    }

    /**
     * The database is not opened here; the first getConnection opens it.
     */
    private MetadataDBConnection(Context context, String partitionId) {
        this.context = context;
        this.openHelper = new MetadataSQLiteOpenHelper(context, partitionId);
        this.partitionId = partitionId;
        connectionCount = 0;
        connection = null;
    }

    @Override
    public final <V> V query(SQLiteQueryOperation<V> queryOperation) {
        try {
            SQLiteDatabase db = getConnection();
            return queryOperation.query(db);
        } finally {
            releaseConnection();
        }
    }

    @Override
    public final void deleteDatabase() {
        SQLiteDatabase db = getConnection();
        db.beginTransaction();
        try {
            // Drop all tables.
            for (Table t : Table.values()) {
                String s = "DROP TABLE IF EXISTS " + t.getName() + ";";
                db.execSQL(s);
            }

            // Re-create all the tables (as if the DB had been onCreate'd)
            openHelper.onCreate(db);

            // Mark transaction as successful so we can commit.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Gives back this reference; the shared handle is closed only once no other user
            // holds it.
            releaseConnection();
        }

        // Remove the database file from disk if it happens to exist.
        context.deleteDatabase(openHelper.getDatabaseName());
    }

    /**
     * Synchronized together with releaseConnection so the handle and the count change as one step
     * across threads.
     */
    private synchronized SQLiteDatabase getConnection() {
        if (null == connection) {
            connection = openHelper.getWritableDatabase();
            connection.execSQL("PRAGMA read_uncommitted = true;");
            connection.execSQL("PRAGMA synchronous = 0;");
        }
        // With two overlapping callers the count goes 0 to 1 (opening the file), then 1 to 2;
        // releases go 2 to 1, then 1 to 0, which closes it.
        connectionCount++;
        return connection;
    }

    private synchronized void releaseConnection() {
        // Extra releases at zero change nothing, so the count never goes negative; the assert only
        // runs when Java assertions are enabled.
        if (0 == connectionCount) {
            assert null == connection;
            return;
        }
        connectionCount--;
        // Nulling the field makes the next getConnection open a fresh handle.
        if ((null != connection) && (0 == connectionCount)) {
            connection.close();
            connection = null;
        }
    }

}
