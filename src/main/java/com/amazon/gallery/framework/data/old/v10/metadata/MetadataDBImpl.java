/*
 * Reads photo and album metadata from SQLite through a DBConnection, building join queries with an
 * ExtSQLiteQueryBuilder from column enums whose names are table-qualified. Each list method sets
 * up a builder and runs a count(*) query through the connection. It then wraps the builder and
 * that count in a cursor-backed immutable list. When the connection returns null, or the count
 * cursor is null, it returns a zero-size list built from the same builder. getName gives the
 * qualified "TABLE.alias" form used in projections and joins; getSimpleName gives the bare alias
 * used for sorting and for cursor lookups in PhotoImpl.
 */
package com.amazon.gallery.framework.data.old.v10.metadata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.amazon.gallery.framework.data.old.v10.model.ObjectID;

import java.util.ArrayList;
import java.util.List;

public class MetadataDBImpl extends MetadataDB {
    private static final String TAG = MetadataDBImpl.class.getName();

    /**
     * PHOTOS_PROJECTION holds the 8 qualified photo columns in enum order;
     * ALBUMS_PHOTOS_PROJECTION puts the 17 album columns first, then the same 8 photo columns, 25
     * entries in all.
     */
    private static final String[] PHOTOS_PROJECTION = getProjection(PhotoColumn.values());
    private static final String[] ALBUMS_PHOTOS_PROJECTION = getProjection(AlbumColumn.values(), PhotoColumn.values());

    /**
     * Builds a projection from the full names of the given columns
     *
     * @param columns A variable length argument for columns definition
     * @return An array of string representing the projection
     */
    private static String[] getProjection(Column[] ...columns) {
        // Flattens the arrays in argument order and keeps duplicates; with no arguments, or only
        // empty arrays, the result is an empty array.
        List<String> projection = new ArrayList<String>();
        for (Column[] objects : columns) {
            for (Column object : objects) {
                projection.add(object.getName());
            }
        }
        String[] rslt = new String[projection.size()];
        projection.toArray(rslt);
        return rslt;

    }

    /**
     * Shared by every query and handed to each returned list; a null result from its query method
     * is what selects the default lists below.
     */
    DBConnection dbConnection;

    public MetadataDBImpl(final DBConnection newDBConnection) {
        this.dbConnection = newDBConnection;
    }

    @Override
    public final List getAlbumPhotos(final ObjectID albumId) {

        final ExtSQLiteQueryBuilder builder = new ExtSQLiteQueryBuilder();
        // Both inner joins match the two 64-bit halves of an ID, so only link rows whose album and
        // photo both exist produce results.
        builder.setTables(Table.JOIN_ALBUMS_PHOTOS.getName()
                + " INNER JOIN " + Table.ALBUMS.getName()
                + " ON (" + AlbumColumn.OBJECT_ID_MSB.getName() + " = " + JoinAlbumPhotoColumns.ALBUMS_OBJECT_ID_MSB.getName()
                        + " AND " + AlbumColumn.OBJECT_ID_LSB.getName() + " = " + JoinAlbumPhotoColumns.ALBUMS_OBJECT_ID_LSB.getName() + ")"
                + " INNER JOIN " + Table.PHOTOS.getName()
                + " ON (" + PhotoColumn.OBJECT_ID_MSB.getName() + " = " + JoinAlbumPhotoColumns.PHOTOS_OBJECT_ID_MSB.getName()
                        + " AND " + PhotoColumn.OBJECT_ID_LSB.getName() + " = " + JoinAlbumPhotoColumns.PHOTOS_OBJECT_ID_LSB.getName() + ")"
                );

        builder.setProjection(PHOTOS_PROJECTION);

        // The stub filter is appended first so the album filter can start with " AND "; reversing
        // the order would leave the WHERE clause beginning with AND.
        builder.appendWhere(PhotoColumn.IS_STUB.getName() + " = 0 ");

        // With a null albumId no album filter is added, so every non-stub photo reachable through
        // the join table is selected.
        if (albumId != null) {
            builder.appendWhere(" AND ");
            builder.appendWhere(AlbumColumn.OBJECT_ID_MSB.getName() + " = ? AND ");
            builder.appendWhere(AlbumColumn.OBJECT_ID_LSB.getName() + " = ? ");
            // The placeholders receive the ID halves as decimal strings of the signed longs, e.g.
            // a most significant half of -5 becomes "-5".
            builder.setSelectionArgs(new String[]{"" + albumId.getMostSignificantBits(), "" + albumId.getLeastSignificantBits()});
        }

        builder.setSortOrder(PhotoColumn.CREATED_TIMESTAMP.getSimpleName() + " ASC");
        builder.setLimit();

        // Created before the query so the callback can capture it and so it can also be returned
        // when the connection yields null, as NoOpDBConnection does.
        final ImmutablePhotoCursorListImpl defaultValue = new ImmutablePhotoCursorListImpl(dbConnection, builder, 0);

        final ImmutablePhotoCursorListImpl rslt = dbConnection.query(new DBConnection.SQLiteQueryOperation<ImmutablePhotoCursorListImpl>() {
            @Override
            public ImmutablePhotoCursorListImpl query(final SQLiteDatabase sqliteDb) {
                // Get the count of photos
                final String[] projection = new String[] { "count(*)" };

                int size = 0;
                // Reuses the same joins and filters with a count(*) projection; the single result
                // row holds the number of matches, which sizes the list, while the builder is
                // passed on for reading the rows.
                final Cursor cursor = builder.query(sqliteDb, projection);

                final ImmutablePhotoCursorListImpl result;
                if (cursor == null) {
                    result = defaultValue;
                } else {
                    cursor.moveToFirst();
                    size = cursor.getInt(0);
                    cursor.close();
                    result = new ImmutablePhotoCursorListImpl(dbConnection, builder, size);
                }
                return result;

            }
        });

        return rslt == null ? defaultValue : rslt;

    }

    @Override
    public final List getSubAlbums(final ObjectID parentAlbumId) {
        // layoutSort is fixed to NAME_ASC, so the switch below orders by ALBUMS_NAME ascending.
        LayoutSort layoutSort = LayoutSort.NAME_ASC;

        final ExtSQLiteQueryBuilder builder = new ExtSQLiteQueryBuilder();
        // The left outer join keeps albums whose first cover ID matches no photo; their photo
        // columns come back null.
        builder.setTables(Table.ALBUMS.getName()
                + " LEFT OUTER JOIN " + Table.PHOTOS.getName()
                + " ON (" + AlbumColumn.ALBUM_COVER_ID1_LSB.getName() + " = " + PhotoColumn.OBJECT_ID_LSB.getName()
                        + " AND " + AlbumColumn.ALBUM_COVER_ID1_MSB.getName() + " = " + PhotoColumn.OBJECT_ID_MSB.getName() + ")"
                );

        builder.setProjection(ALBUMS_PHOTOS_PROJECTION);

        String selectionArgs[] = null;

        // parentAlbumId must be non-null because isRoot is called on it. Top-level albums have
        // both parent halves null, and rows where either object ID half is 0 are excluded; this
        // branch has no placeholders, so selectionArgs stays null.
        if (parentAlbumId.isRoot()) {
            builder.appendWhere(AlbumColumn.PARENT_ID_MSB.getName() + " IS NULL AND ");
            builder.appendWhere(AlbumColumn.PARENT_ID_LSB.getName() + " IS NULL AND ");
            builder.appendWhere(AlbumColumn.OBJECT_ID_MSB.getName() + " != 0 AND ");
            builder.appendWhere(AlbumColumn.OBJECT_ID_LSB.getName() + " != 0 ");
        } else {
            builder.appendWhere(AlbumColumn.PARENT_ID_MSB.getName() + " = ? AND ");
            builder.appendWhere(AlbumColumn.PARENT_ID_LSB.getName() + " = ? ");
            selectionArgs = new String[]{"" + parentAlbumId.getMostSignificantBits(), "" + parentAlbumId.getLeastSignificantBits()};
        }

        builder.setSelectionArgs(selectionArgs);

        builder.setLimit();

        switch (layoutSort) {
            case DATE_DESC:
                builder.setSortOrder(AlbumColumn.MODIFIED_TIMESTAMP.getSimpleName() + " DESC");
                break;
            case NAME_ASC:
                builder.setSortOrder(AlbumColumn.NAME.getSimpleName() + " ASC");
                break;
            default:
                break;
        }

        // Passes this instance along with the connection and builder; it has the same zero-size
        // fallback as getAlbumPhotos.
        final ImmutableAlbumCursorListImpl defaultValue = new ImmutableAlbumCursorListImpl(this, dbConnection, builder, 0);

        final ImmutableAlbumCursorListImpl rslt = dbConnection.query(new DBConnection.SQLiteQueryOperation<ImmutableAlbumCursorListImpl>() {
            @Override
            public ImmutableAlbumCursorListImpl query(final SQLiteDatabase sqliteDb) {
                // Get the count of albums
                final String[] projection = new String[] { "count(*)" };

                int size = 0;
                final Cursor cursor = builder.query(sqliteDb, projection);

                final ImmutableAlbumCursorListImpl result;
                if (cursor == null) {
                    result = defaultValue;
                } else {
                    cursor.moveToFirst();
                    size = cursor.getInt(0);
                    cursor.close();
                    result = new ImmutableAlbumCursorListImpl(MetadataDBImpl.this, dbConnection, builder, size);
                }
                return result;

            }
        });

        return rslt == null ? defaultValue : rslt;
    }

    @Override
    public final void deleteDatabase() {
        dbConnection.deleteDatabase();
    }

    enum SyncStatusColumn implements Column {
        ALBUMS_REVISION_ID;

        @Override
        public final String getName() {
            return Table.SYNC_STATUS.getName() + "." + name();
        }

        public final String getSimpleName() {
            return name();
        }
    }

    /**
     * Aliases are the bare enum names, e.g. ALBUMS_OBJECT_ID_MSB qualifies to
     * JOIN_ALBUMS_PHOTOS.ALBUMS_OBJECT_ID_MSB.
     */
    enum JoinAlbumPhotoColumns implements Column {
        ALBUMS_OBJECT_ID_MSB,
        ALBUMS_OBJECT_ID_LSB,
        PHOTOS_OBJECT_ID_MSB,
        PHOTOS_OBJECT_ID_LSB,
        ALBUM_REVISION_ID;

        private final String simpleName = name();
        /**
         * simpleName must stay declared above name, because instance fields initialize in
         * declaration order; otherwise name would be built from null.
         */
        private final String name = Table.JOIN_ALBUMS_PHOTOS.getName() + "." + simpleName;

        @Override
        public final String getName() {
            return name;
        }

        public final String getSimpleName() {
            return simpleName;
        }
    }

    /**
     * Both the alias and the qualified name carry the table prefix: NAME gives ALBUMS_NAME and
     * ALBUMS.ALBUMS_NAME.
     */
    enum AlbumColumn implements Column {
        OBJECT_ID_MSB,
        OBJECT_ID_LSB,
        PARENT_ID_LSB,
        PARENT_ID_MSB,
        ALBUM_COVER_ID1_MSB,
        ALBUM_COVER_ID1_LSB,
        ALBUM_COVER_ID2_MSB,
        ALBUM_COVER_ID2_LSB,
        ALBUM_COVER_ID3_MSB,
        ALBUM_COVER_ID3_LSB,
        ALBUM_COVER_ID4_MSB,
        ALBUM_COVER_ID4_LSB,
        ALBUM_COVER_ID5_MSB,
        ALBUM_COVER_ID5_LSB,
        NAME,
        MODIFIED_TIMESTAMP,
        ALBUMS_REVISION_ID;

        // Column alias, prefixed with the table name
        private final String simpleName = Table.ALBUMS.getName() + "_" + name();
        private final String name = Table.ALBUMS.getName() + "." + simpleName;

        @Override
        public final String getName() {
            return name;
        }

        public final String getSimpleName() {
            return simpleName;
        }
    }

    /**
     * Same scheme as AlbumColumn: WIDTH gives PHOTOS_WIDTH and PHOTOS.PHOTOS_WIDTH; toString
     * equals name() because the enum does not override it.
     */
    enum PhotoColumn implements Column {
        OBJECT_ID_MSB,
        OBJECT_ID_LSB,
        ASSET_HASH,
        HEIGHT,
        WIDTH,
        NAME,
        CREATED_TIMESTAMP,
        IS_STUB;

        private static final String rowIdName = Table.PHOTOS.getName() + ".rowid";
        // Column alias, prefixed with the table name
        private final String simpleName = Table.PHOTOS.getName() + "_" + toString();
        private final String name = Table.PHOTOS.getName() + "." + simpleName;

        @Override
        public final String getName() {
            return name;
        }

        public final String getSimpleName() {
            return simpleName;
        }
    }

    /**
     * getName returns the constant's own name, such as PHOTOS, because toString is not overridden;
     * every column name above is built from it.
     */
    enum Table {
        PHOTOS,
        ALBUMS,
        JOIN_ALBUMS_PHOTOS,
        SYNC_STATUS;

        public final String getName() {
            return toString();
        }
    }

    /**
     * Supplies the qualified names that getProjection collects; getSimpleName is declared on each
     * enum rather than here.
     */
    interface Column {
        String getName();
    }
}
