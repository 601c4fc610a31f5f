/*
 * Wraps one writable SQLite connection to the Cuts table and exposes the cache's record
 * operations: inserting batches of entries, changing one row's key, timestamp or eviction,
 * evicting many rows in batches, reading one or all sizes of a key, listing rows as cursors and
 * summing file sizes. Every method goes through writeDB, which the constructor opens once, so
 * reads and writes share one connection. Writes run inside explicit transactions, so an exception
 * rolls back everything done in that call. One helper turns cursor rows into DiskCacheEntry
 * objects by reading columns by name. The single-row operations treat more than one matching row
 * as a broken invariant and throw.
 */
package com.amazon.diskcache.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class DiskCacheDatabase {
    private static final String TAG = DiskCacheDatabase.class.getName();
    /**
     * Helper and connection are created once in the constructor and never replaced; every method
     * assumes writeDB is open.
     */
    private DiskCacheSQLiteOpenHelper dbHelper = null;
    private SQLiteDatabase writeDB = null;

    /**
     * Map key for searching for specific entries to update in DB. Can use the entire map to update in batches
     */
    public static class ObjectKeyBoundingSizePair implements Parcelable {
        /**
         * These two fields identify one row, matching the table's UNIQUE (ObjectKey, BoundingSize)
         * constraint. Because equals and hashCode use both, the lazy writer can key its staging
         * map by this pair.
         */
        private String objectKey;
        private int boundingSize;

        public ObjectKeyBoundingSizePair(final String objectKey, final int boundingSize) {
            this.objectKey = objectKey;
            this.boundingSize = boundingSize;
        }

        /**
         * Reads the fields in the order writeToParcel writes them, string then int; changing
         * either order breaks unparcelling.
         */
        public ObjectKeyBoundingSizePair(final Parcel in) {
            this.objectKey = in.readString();
            this.boundingSize = in.readInt();
        }

        public final String getObjectKey() {
            return this.objectKey;
        }

        public final int getBoundingSize() {
            return this.boundingSize;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeString(this.objectKey);
            parcel.writeInt(this.boundingSize);
        }

        /**
         * The framework rebuilds pairs through this creator, which delegates to the Parcel
         * constructor.
         */
        public static final Parcelable.Creator<ObjectKeyBoundingSizePair> CREATOR
                = new Parcelable.Creator<ObjectKeyBoundingSizePair>() {
            public ObjectKeyBoundingSizePair createFromParcel(final Parcel in) {
                return new ObjectKeyBoundingSizePair(in);
            }

            public ObjectKeyBoundingSizePair[] newArray(final int size) {
                return new ObjectKeyBoundingSizePair[size];
            }
        };

        @Override
        public boolean equals(final Object o) {
            // Two objects are equal when they are the same reference. Otherwise they are equal
            // only if they have the same class, equal keys (two null keys count as equal) and the
            // same bounding size.
            boolean result = true;
            if (this != o) {
                result = false;
                if (o != null && getClass() == o.getClass()) {
                    final ObjectKeyBoundingSizePair that = (ObjectKeyBoundingSizePair) o;
                    result = false;
                    if (objectKey != null ? objectKey.equals(that.objectKey) : that.objectKey == null) {
                        if (boundingSize == that.boundingSize) {
                            result = true;
                        }
                    }
                }
            }
            return result;
        }

        @Override
        public int hashCode() {
            // Example: key "a" (hash 97) with size 64 gives 97*31+64 = 3071. A null key
            // contributes 0, so the hash is just the bounding size.
            return ((objectKey != null ? objectKey.hashCode() : 0) * 31) + boundingSize;
        }
    }

    /**
     * Write-ahead logging is enabled before the first getWritableDatabase call so the connection
     * opens in that mode. That call also runs the helper's onCreate or onUpgrade when needed.
     */
    public DiskCacheDatabase(Context context) {
        dbHelper = new DiskCacheSQLiteOpenHelper(context);
        dbHelper.setWriteAheadLoggingEnabled(true);
        writeDB = dbHelper.getWritableDatabase();
    }

    /**
     * Adds a collection of Entrys to the db
     *
     * @param entries a collection of DiskCacheEntry that need to be written
     * @return boolean of if the entries were written successfully
     */
    public final boolean add(Set<DiskCacheEntry> entries) {
        // An empty set opens no transaction and returns false, not true; the lazy writer never
        // passes an empty batch.
        boolean result = false;

        if (entries.size() > 0) {
            // All inserts share one transaction. If any insert throws SQLException,
            // setTransactionSuccessful is skipped and endTransaction rolls back every row of the
            // set.
            writeDB.beginTransaction();
            try {
                for (DiskCacheEntry entry : entries) {
                    // CONFLICT_REPLACE, together with the UNIQUE (ObjectKey, BoundingSize)
                    // constraint, makes an insert for an existing pair replace the old row instead
                    // of failing.
                    writeDB.insertWithOnConflict(DiskCacheEntry.TABLE_NAME, null, entry.getValues(), SQLiteDatabase.CONFLICT_REPLACE);
                }
                writeDB.setTransactionSuccessful();
                result = true;
            } catch (SQLException e) {
                Log.e(TAG, "Unable to add entries, none written to DB", e);
            } finally {
                writeDB.endTransaction();
            }
        }
        return result;
    }

    /**
     * Updates the ObjectKey for an object that matches both the OldObjectKey field and a specific BoundingSize
     * @param oldObjectKey  the ObjectKey that the updateObjectKey function will search for
     * @param boundingSize  The bounding size of the object that matches the OldObjectKey
     * @param newObjectKey  The new key that will replace the OldObjectKey
     * @param assetHash     The new AssetHash field
     * @return the number of updated entries, or -1 on a database error
     */
    public final int updateObjectKey(final String oldObjectKey, final int boundingSize, final String newObjectKey, final String assetHash) {
        // The query object supplies the SET values, the WHERE clause and its arguments.
        DiskCacheSqlUpdateQuery query = DiskCacheSqlUpdateQuery.createUpdateObjectKey(oldObjectKey, boundingSize, newObjectKey, assetHash);

        writeDB.beginTransaction();
        int updateCount = -1;
        try {
            updateCount = writeDB.update(
                    DiskCacheSqlUpdateQuery.getTable(),
                    query.getUpdateValues(),
                    query.getWhere(),
                    query.getWhereArgs()
            );

            // More than one changed row breaks the one-row-per-pair invariant. The
            // RuntimeException is not a SQLException, so it is not caught:
            // setTransactionSuccessful is skipped, finally rolls the update back, and the
            // exception reaches the caller.
            if (updateCount > 1) {
                throw new RuntimeException(String.format("Two Items with matching OldObjectKey[%s] or NewObjectKey[%s] and BoundingSize[%d]", oldObjectKey, newObjectKey, boundingSize));
            }

            writeDB.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.e(TAG, "Unable to update object key", e);
            updateCount = -1;
        } finally {
            writeDB.endTransaction();
        }

        return updateCount;
    }

    /**
     * Updates the Timestamp for an object that matches the objectKey field AND this specific BoundingSize
     * @param objectKey     The ObjectKey this function will search for
     * @param boundingSize  The BoundingSize of the object with the ObjectKey that matches objectKey
     * @param timestamp     The timestamp for retrieval of the object
     * @return updateCount  The total number of values that have been updated in the table matching the specific objectKey, or -1 on a database error
     */
    public final int updateTimestamp(final String objectKey, final int boundingSize, final long timestamp) {
        DiskCacheSqlUpdateQuery query = DiskCacheSqlUpdateQuery.createUpdateTimestamp(objectKey, boundingSize, timestamp);

        writeDB.beginTransaction();

        int updateCount = -1;
        try {
            updateCount = writeDB.update(
                    DiskCacheSqlUpdateQuery.getTable(),
                    query.getUpdateValues(),
                    query.getWhere(),
                    query.getWhereArgs()
            );

            // This is the same guard as in updateObjectKey: two or more matching rows roll back
            // and propagate as an unchecked exception instead of returning a count.
            if (updateCount > 1) {
                throw new RuntimeException(
                        String.format("Two Items with matching ObjectKey[%s] and BoundingSize[%d]", objectKey, boundingSize)
                );
            }

            writeDB.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.e(TAG, "Unable to update timestamp", e);
            updateCount = -1;
        } finally {
            writeDB.endTransaction();
        }

        return updateCount;
    }

    /**
     * Returns a DiskCacheEntry specific to the objectKey and boundingSize
     *
     * @param objectKey    the ObjectKey to search for
     * @param boundingSize the BoundingSize of the object to be retrieved
     * @return a DiskCacheEntry with all of the fields
     */
    public final DiskCacheEntry getCut(final String objectKey, final int boundingSize) {
        // A null result means either no row exists for the pair or the read failed; the caller
        // cannot tell which.
        return findCut(objectKey, boundingSize);
    }

    /**
     * Helper function that builds the query, sends it to the DB and reads the result.
     *
     * @param objectKey    The ObjectKey that the function will search for
     * @param boundingSize The BoundingSize of the object
     * @return the first DiskCacheEntry that matches the query, or null if none matches or the read failed
     */
    private DiskCacheEntry findCut(final String objectKey, final int boundingSize) {
        DiskCacheSqlQuery query = DiskCacheSqlQuery.createFindCut(objectKey, boundingSize);

        Cursor cursor = null;
        DiskCacheEntry entry = null;
        try {
            // Group-by, having and order are all null because at most one row may match.
            cursor = writeDB.query(
                    DiskCacheSqlQuery.getTable(),
                    DiskCacheSqlQuery.getProjection(),
                    query.getWhere(),
                    query.getWhereArgs(),
                    null,
                    null,
                    null
            );
            // getCount runs the query to the end to count rows. A second row for the pair throws a
            // RuntimeException that the handlers below do not catch, but finally still closes the
            // cursor.
            if (cursor.getCount() > 1) {
                throw new RuntimeException(String.format("Two Items with matching ObjectKey[%s] and BoundingSize[%d]", objectKey, boundingSize));
            }
            // moveToFirst returns false when no row matches, which leaves entry null.
            if (cursor.moveToFirst()) {
                entry = createEntryFromCursorHelper(cursor);
            }
        } catch (SQLException e) {
            Log.e(TAG, "Unable to retrieve entries, none written to DB", e);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Unable to read cursor", e);
        } finally {
            // The cursor is null if the query itself threw. Closing it in finally releases it on
            // every path, including the thrown RuntimeException.
            if (cursor != null) {
                cursor.close();
            }
        }

        return entry;
    }

    /**
     * Returns a list of DiskCacheEntry's all with the same ObjectKey field
     *
     * @param objectKey the ObjectKey to search for
     * @return a list of DiskCacheEntry using all of the objects fields
     */
    public final List<DiskCacheEntry> getCuts(final String objectKey) {
        Cursor cursor = null;
        List<DiskCacheEntry> list;
        DiskCacheSqlQuery query = DiskCacheSqlQuery.createFindCuts(objectKey);

        try {
            // Rows are ordered by bounding size ascending, so the first element holds the smallest
            // size stored for the key.
            cursor = writeDB.query(
                    DiskCacheSqlQuery.getTable(),
                    DiskCacheSqlQuery.getProjection(),
                    query.getWhere(),
                    query.getWhereArgs(),
                    null,
                    null,
                    DiskCacheSortOptions.SortOptions.BOUNDING_SIZE_ASC.getSortOrder()
            );

            // A key with no rows yields an empty, modifiable ArrayList.
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                list.add(createEntryFromCursorHelper(cursor));
            }
        } catch (SQLException e) {
            Log.e(TAG, "Unable to retrieve entries, none written to DB", e);
            // On error the returned empty list is immutable, unlike the no-match case, so callers
            // should not modify the result.
            list = Collections.emptyList();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Unable to read cursor", e);
            list = Collections.emptyList();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Marks a cut as evicted if ObjectKey and BoundingSize match the current entry
     *
     * @param objectKey    The ObjectKey that will be searched for
     * @param boundingSize The BoundingSize of the entry
     * @return the number of entries that were evicted, should be one; -1 on a database error
     */
    public final int evictCut(final String objectKey, final int boundingSize) {
        // Eviction is an UPDATE built by the query object, so the row stays in the table; this
        // method issues no delete.
        DiskCacheSqlUpdateQuery query = DiskCacheSqlUpdateQuery.createEvictCut(objectKey, boundingSize);

        writeDB.beginTransaction();
        int result = -1;
        try {
            result = writeDB.update(
                    DiskCacheSqlUpdateQuery.getTable(),
                    query.getUpdateValues(),
                    query.getWhere(),
                    query.getWhereArgs()
            );
            // This is the same single-row invariant as the other updates: a count above one rolls
            // back and throws.
            if (result > 1) {
                throw new RuntimeException(
                        String.format("Two Items with matching ObjectKey[%s] and BoundingSize[%d]", objectKey, boundingSize)
                );
            }

            writeDB.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.e(TAG, String.format("Unable to evict cuts on ObjectKey[%s]", objectKey), e);
            result = -1;
        } finally {
            writeDB.endTransaction();
        }

        return result;
    }

    /**
     * Takes a collection of ObjectKeys and BoundingSizes to evict and evicts them in batches
     *
     * @param objectKeysToBoundingSizes A "map" of ObjectKeys to BoundingSizes to evict
     * @return the total number of values that have been updated, 0 if the transaction failed
     */
    public final int evictManyCuts(List<ObjectKeyBoundingSizePair> objectKeysToBoundingSizes) {
        int evictCount;
        // An empty list returns 0 without opening a transaction, which is the same value a failed
        // transaction returns.
        if (objectKeysToBoundingSizes.isEmpty()) {
            evictCount = 0;
        } else {
            final int total = objectKeysToBoundingSizes.size();
            final int chunkSize = 500;
            // This only sizes the ArrayList. total / chunkSize is integer division, so 1200 pairs
            // give 2, and +1 gives a capacity of 3.
            final int batches = (int) Math.ceil(total / chunkSize) + 1;

            List<DiskCacheSqlUpdateQuery> batchQueries = new ArrayList<>(batches);
            // start and end bound the current subList, and the loop ends when remaining reaches 0.
            // Example with 1200 pairs: the batches are [0,500), [500,1000) and [1000,1200), after
            // which start is 1200 and remaining is 0.
            int start = 0;
            int end = Math.min(chunkSize, total);
            int remaining = total - start;

            while (remaining > 0) {
                // Each query is built from a subList view of the caller's list, and all queries
                // are built before the transaction begins.
                batchQueries.add(DiskCacheSqlUpdateQuery.createEvictMany(objectKeysToBoundingSizes.subList(start, end)));
                start = end;
                remaining = total - start;
                end = Math.min(start + chunkSize, total);
            }

            // All batches share one transaction. Either every batch is applied, or on a
            // SQLException none is and the count resets to 0.
            writeDB.beginTransaction();
            evictCount = 0;
            try {
                for (DiskCacheSqlUpdateQuery query : batchQueries) {
                    // The counts from each batch are summed. Pairs that match no row add nothing,
                    // so the total can be lower than the list size.
                    evictCount += writeDB.update(
                            DiskCacheSqlUpdateQuery.getTable(),
                            query.getUpdateValues(),
                            query.getWhere(),
                            query.getWhereArgs()
                    );
                }
                writeDB.setTransactionSuccessful();
            } catch (SQLException e) {
                Log.e(TAG, "Unable to evict cuts", e);
                evictCount = 0;
            } finally {
                writeDB.endTransaction();
            }
        }

        return evictCount;
    }

    /**
     * Lists all DiskCacheEntrys of a group, similar to a SELECT * FROM Cuts query, ordered by the given sort option
     * @param group         The current group that will be searched for objects in, works similar to the "from directory where" clause
     * @param sortOptions   the sort option to order the entries by. Pass in null to not perform sort.
     * @return              a Cursor with all of entries in the current group sorted by the sortOptions, or null on error.
     */

    public final Cursor listAllInGroup(final int group, final DiskCacheSortOptions.SortOptions sortOptions) {
        // A null sort option becomes a null ORDER BY, which leaves row order to SQLite.
        String sortBy = (sortOptions != null) ? sortOptions.getSortOrder() : null;
        return this.listAllInGroup(group, sortBy);
    }

    /**
     * Helper function that uses a query to retrieve all the DiskCacheEntrys of a group
     * @param group     The current group that will be searched for objects in, works similar to the "from directory where" clause
     * @param sortOrder The ORDER BY clause taken from the listAllInGroup(int, SortOptions) method
     * @return          a Cursor with all of entries in the current group sorted by sortOrder, or null on error.
     */
    private Cursor listAllInGroup(final int group, final String sortOrder) {
        // Unlike the methods that return entries, this returns the cursor still open: the caller
        // owns it and must close it. The result is null if the query threw.
        Cursor cursor = null;
        DiskCacheSqlQuery query = DiskCacheSqlQuery.createFindAllInGroup(group);

        try {
            cursor = writeDB.query(
                    DiskCacheSqlQuery.getTable(),
                    DiskCacheSqlQuery.getProjection(),
                    query.getWhere(),
                    query.getWhereArgs(),
                    null,
                    null,
                    sortOrder
            );
        } catch (SQLException e) {
            Log.e(TAG, "Unable to retrieve entries, none written to DB", e);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Unable to read cursor", e);
        }

        return cursor;
    }

    /**
     * Calls a helper method
     * @param sortOptions   a SortOptions item used to give the sortBy query, or null to not perform sort
     * @return              a Cursor with all of the entries sorted by the given sort option, or null on error
     */
    public final Cursor listAll(final DiskCacheSortOptions.SortOptions sortOptions) {
        // Null is handled the same way as in listAllInGroup.
        String sortBy = (sortOptions != null) ? sortOptions.getSortOrder() : null;
        return this.listAll(sortBy);
    }

    /**
     * Helper function that uses a query to list all DiskCacheEntrys
     * @param sortOrder  ORDER BY clause taken from the listAll(SortOptions) method
     * @return           a Cursor with all of the entries sorted by sortOrder, or null on error
     */
    private Cursor listAll(final String sortOrder) {
        // Returns an open cursor that the caller must close, or null if the query threw.
        Cursor cursor = null;
        DiskCacheSqlQuery query = DiskCacheSqlQuery.createFindAll();

        try {
            cursor = writeDB.query(
                    DiskCacheSqlQuery.getTable(),
                    DiskCacheSqlQuery.getProjection(),
                    query.getWhere(),
                    query.getWhereArgs(),
                    null,
                    null,
                    sortOrder
            );
        } catch (SQLException e) {
            Log.e(TAG, "Unable to retrieve entries, none written to DB", e);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Unable to read cursor", e);
        }

        return cursor;
    }

    /**
     * Calculates the total filesize of all the entries in the database for a specific group
     *
     * @param groupId ID number used to demarcate a group's entries
     * @return the total filesize for all the non evicted entries for a specific group in bytes
     */
    public final long totalFileUsageForGroup(final int groupId) {
        // TOTAL always yields one row with a floating-point sum, and that sum is 0.0 when no row
        // matches, so an empty group returns 0 rather than -1. Only rows with Evicted = 0 are
        // counted.
        final String sql = "SELECT TOTAL(" + DiskCacheEntry.FILESIZE + ") FROM "
                + DiskCacheEntry.TABLE_NAME + " WHERE " + DiskCacheEntry.EVICTED + " = ?"
                + " AND " + DiskCacheEntry.GROUP_ID + " = ?";
        // Both values are bound as string arguments; 0 selects rows not marked as evicted.
        final String[] selectionArgs = {Integer.toString(0), Integer.toString(groupId)};
        Cursor cursor = null;
        long filesize = -1;

        // There is no catch here, so a SQLException reaches the caller; finally only closes the
        // cursor.
        try {
            cursor = writeDB.rawQuery(
                    sql,
                    selectionArgs
            );
            if (cursor.moveToFirst()) {
                // The double sum is truncated to a long; for example, 1536.0 becomes 1536.
                filesize = (long) cursor.getDouble(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return filesize;
    }

    /**
     * Calculates the total filesize/disk usage of all the entries in the database
     *
     * @return the total filesize for all the non evicted entries in bytes
     */
    public final long totalFileUsage() {
        // This is the totalFileUsageForGroup query without the group filter. It has the same
        // 0-for-empty result and the same uncaught exceptions.
        final String sql = "SELECT TOTAL(" + DiskCacheEntry.FILESIZE + ") FROM "
                + DiskCacheEntry.TABLE_NAME + " WHERE " + DiskCacheEntry.EVICTED + " = ?";
        final String[] selectionArgs = {Integer.toString(0)};
        Cursor cursor = null;
        long filesize = -1;

        try {
            cursor = writeDB.rawQuery(
                    sql,
                    selectionArgs
            );
            if (cursor.moveToFirst()) {
                filesize = (long) cursor.getDouble(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return filesize;
    }

    /**
     * Drops the old table and creates a new table for the DB simulates deleting and recreating the Database
     *
     * @return true if the table was recreated, false otherwise
     */
    public final boolean clearDatabase() {
        boolean result;
        try {
            // The two statements are not in a transaction. If CREATE fails after DROP succeeds,
            // the table is gone and the method returns false.
            writeDB.execSQL("DROP TABLE IF EXISTS Cuts");
            // This schema must stay identical to the one in DiskCacheSQLiteOpenHelper.onCreate,
            // including the UNIQUE (ObjectKey, BoundingSize) constraint that add's
            // replace-on-conflict relies on.
            writeDB.execSQL("CREATE TABLE Cuts (_id INTEGER PRIMARY KEY,ObjectKey TEXT,BoundingSize INTEGER,GroupId INTEGER,AssetHash TEXT,Filesize INTEGER,Evicted INTEGER,Timestamp INTEGER,AssetType TEXT,IsCloud INTEGER, UNIQUE (ObjectKey,BoundingSize))");
            result = true;
        } catch (SQLException e) {
            Log.e(TAG, "Unable to drop DB", e);
            result = false;
        }

        return result;
    }

    /**
     * Helper function that accesses a cursor to create the new DiskCacheEntry object with correct fields
     *
     * @param cursor a Cursor object used to access the results of a query
     * @return a DiskCacheEntry representing an entry in the database
     */
    private static DiskCacheEntry createEntryFromCursorHelper(final Cursor cursor) {
        // Columns are read by name, so their order in the projection does not matter. A missing
        // column throws IllegalArgumentException, which the calling read methods catch.
        DiskCacheEntry entry = new DiskCacheEntry();

        entry.setObjectKey(cursor.getString(cursor.getColumnIndexOrThrow(DiskCacheEntry.OBJECT_KEY)));
        entry.setBoundingSize(cursor.getInt(cursor.getColumnIndexOrThrow(DiskCacheEntry.BOUNDING_SIZE)));
        entry.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow(DiskCacheEntry.TIMESTAMP)));
        entry.setGroupId(cursor.getInt(cursor.getColumnIndexOrThrow(DiskCacheEntry.GROUP_ID)));
        // Flags are stored as integers; only 1 maps to true, and any other value, including 0,
        // maps to false.
        entry.setEvicted(cursor.getInt(cursor.getColumnIndexOrThrow(DiskCacheEntry.EVICTED)) == 1);
        entry.setAssetHash(cursor.getString(cursor.getColumnIndexOrThrow(DiskCacheEntry.ASSET_HASH)));
        entry.setFilesize(cursor.getLong(cursor.getColumnIndexOrThrow(DiskCacheEntry.FILESIZE)));
        entry.setAssetType(cursor.getString(cursor.getColumnIndexOrThrow(DiskCacheEntry.ASSET_TYPE)));
        entry.setIsCloud(cursor.getInt(cursor.getColumnIndexOrThrow(DiskCacheEntry.IS_CLOUD)) == 1);

        return entry;
    }
}
