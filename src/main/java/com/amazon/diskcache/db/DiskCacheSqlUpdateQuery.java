/*
 * Extends the selection queries with the column values to write, giving update operations on the
 * Cuts table. Each factory fixes the where clause, its arguments and a ContentValues map of new
 * values, and the private constructor keeps creation inside these factories. Eviction flags rows
 * by setting Evicted rather than deleting them. The selection queries all require Evicted = 0, so
 * they stop returning those rows.
 */
package com.amazon.diskcache.db;

import android.content.ContentValues;

import java.util.Iterator;
import java.util.List;

public final class DiskCacheSqlUpdateQuery extends DiskCacheSqlQuery {

    private ContentValues updateValues;

    /**
     * Creates a query for updating (evicting) a cut identified by the input arguments.
     * @param objectKey -- An input ObjectKey
     * @param boundingSize -- An input bounding size
     * @return a query for evicting an cut.
     */
    public static DiskCacheSqlUpdateQuery createEvictCut(final String objectKey, final int boundingSize) {
        String where = "ObjectKey = ?"
                + " AND BoundingSize = ?"
                + " AND Evicted = ?";
        String[] whereArgs = new String[] {
                objectKey,
                Integer.toString(boundingSize),
                Integer.toString(0) // not evicted
        };
        // Sized for the single column written. The row stays in the table and is only flagged as
        // evicted.
        ContentValues updateValues = new ContentValues(1);
        updateValues.put("Evicted", true);
        return new DiskCacheSqlUpdateQuery(where, whereArgs, updateValues);
    }

    /**
     * Creates a query for evicting a batch of cuts.
     * @return a query for evicting a batch of cuts.
     */
    public static DiskCacheSqlUpdateQuery createEvictMany(final List<DiskCacheDatabase.ObjectKeyBoundingSizePair> listOfObjectBoundingPairs) {
        // Values are written into the clause text instead of being bound, so whereArgs is null.
        // Pairs are joined with OR, and each pair matches a key, a size and Evicted '0'. For
        // example, (a,100) and (b,200) give ObjectKey = 'a' AND BoundingSize = '100' AND Evicted =
        // '0' OR ObjectKey = 'b' AND ... ; SQL AND binds tighter than OR, so each group stays
        // intact. An empty list leaves the clause as an empty string.
        String where = "";
        Iterator<DiskCacheDatabase.ObjectKeyBoundingSizePair> iterator = listOfObjectBoundingPairs.iterator();
        while (iterator.hasNext()) {
            DiskCacheDatabase.ObjectKeyBoundingSizePair entry = iterator.next();
            // Quotes inside the key are doubled so it stays a single SQL literal
            where += "ObjectKey = '" + String.valueOf(entry.getObjectKey()).replace("'", "''")
                    + "' AND BoundingSize = '" + entry.getBoundingSize()
                    + "' AND Evicted = '" + Integer.toString(0) + "'";
            // The separator is added only between pairs, so the clause never ends in OR.
            if (iterator.hasNext()) {
                where += " OR ";
            }
        }
        ContentValues updateValues = new ContentValues(1);
        updateValues.put("Evicted", true);
        return new DiskCacheSqlUpdateQuery(where, null, updateValues);
    }

    /**
     * Creates a query for updating the timestamp of a cut identified by the input arguments.
     * @param objectKey -- An input objectKey
     * @param boundingSize -- An input bounding size
     * @return a query for updating the timestamp of a cut.
     */
    public static DiskCacheSqlUpdateQuery createUpdateTimestamp(final String objectKey, final int boundingSize, final long timestamp) {
        // Refreshes Timestamp only on the non-evicted cut; evicted rows keep their old value.
        String where = "ObjectKey = ?"
                + " AND BoundingSize = ?"
                + " AND Evicted = ?";
        String[] whereArgs = new String[] {
                objectKey,
                Integer.toString(boundingSize),
                Integer.toString(0) // not evicted
        };
        ContentValues updateValues = new ContentValues(1);
        updateValues.put("Timestamp", timestamp);
        return new DiskCacheSqlUpdateQuery(where, whereArgs, updateValues);
    }

    /**
     * Creates a query for updating the ObjectKey of a cut identified by the input arguments.
     * @param objectKey -- An input objectKey
     * @param boundingSize -- An input bounding size
     * @param newObjectKey -- the new object key
     * @param assetHash -- the new asset hash
     * @return a query for updating the ObjectKey of a cut.
     */
    public static DiskCacheSqlUpdateQuery createUpdateObjectKey(final String objectKey, final int boundingSize,
                                                                final String newObjectKey, final String assetHash) {
        // Unlike the other updates, this one has no Evicted condition. It renames the row whether
        // or not the row has been evicted, and writes the new asset hash in the same update.
        String where = "ObjectKey = ?"
                + " AND BoundingSize = ?";
        String[] whereArgs = new String[] {
                objectKey,
                Integer.toString(boundingSize)
        };
        ContentValues updateValues = new ContentValues(2);
        updateValues.put("ObjectKey", newObjectKey);
        updateValues.put("AssetHash", assetHash);
        return new DiskCacheSqlUpdateQuery(where, whereArgs, updateValues);
    }

    private DiskCacheSqlUpdateQuery(final String where, final String[] whereArgs, final ContentValues updateValues) {
        super(where, whereArgs);
        this.updateValues = updateValues;
    }

    public final ContentValues getUpdateValues() {
        return updateValues;
    }
}
