/*
 * Builds parameterised selections against the Cuts table. Each static factory pairs a where clause
 * of ? placeholders with an array of string arguments in the same order. Callers read the table
 * name, the shared column projection, the clause and the arguments through the getters and pass
 * them to the database layer. Every factory restricts rows to Evicted = 0, so these queries never
 * match evicted cuts; only the public constructor can build other selections.
 */
package com.amazon.diskcache.db;

public class DiskCacheSqlQuery {

    /** Cut table columns. */
    private static final String[] projection = {
            "ObjectKey",
            "BoundingSize",
            "GroupId",
            "Timestamp",
            "Evicted",
            "AssetHash",
            "Filesize",
            "AssetType",
            "IsCloud"
    };

    private String where;

    private String[] whereArgs;

    /**
     * Creates query for finding an cut.
     * @param objectKey -- An input ObjectKey
     * @param boundingSize -- An input bounding size
     * @return a query for finding an cut.
     */
    public static DiskCacheSqlQuery createFindCut(final String objectKey, final int boundingSize) {
        // A cut is identified by its key plus its bounding size, and both are needed to pick a
        // single row. For example, key k with size 512 gives the arguments [k, "512", "0"].
        String where = "ObjectKey = ?"
                + " AND BoundingSize = ?"
                + " AND Evicted = ?";
        String[] whereArgs = new String[] {
                objectKey,
                Integer.toString(boundingSize),
                Integer.toString(0) // not evicted
        };
        return new DiskCacheSqlQuery(where, whereArgs);
    }

    /**
     * Creates query for finding cuts.
     * @param objectKey -- An input ObjectKey
     * @return a query for finding cuts.
     */
    public static DiskCacheSqlQuery createFindCuts(final String objectKey) {
        // BoundingSize is left out, so every non-evicted size of the key matches.
        String where = "ObjectKey = ?"
                + " AND Evicted = ?";
        String[] whereArgs = new String[] {
                objectKey,
                Integer.toString(0) // not evicted
        };
        return new DiskCacheSqlQuery(where, whereArgs);
    }

    /**
     * Creates query for finding assets of a given group.
     * @param groupId the group id to look for.
     * @return a query for finding a group of assets.
     */
    public static DiskCacheSqlQuery createFindAllInGroup(final int groupId) {
        return new DiskCacheSqlQuery(
                "GroupId = ?"
                        + " AND Evicted = ?",
                new String[] {
                    Integer.toString(groupId),
                    Integer.toString(0) // not evicted
                });
    }

    /**
     * Creates query for finding all not evicted cuts.
     * @return a query for finding all not evicted cuts.
     */
    public static DiskCacheSqlQuery createFindAll() {
        // There is no key filter, so every non-evicted row matches.
        return new DiskCacheSqlQuery("Evicted = ?",
                new String[] { Integer.toString(0) });
    }

    /**
     * Constructor.
     * @param where -- a where clause.
     * @param whereArgs -- an array of arguments.
     */
    public DiskCacheSqlQuery(final String where, final String[] whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
    }

    /**
     * Gets the DiskCache projection.
     * @return the DiskCache projection.
     */
    public static String[] getProjection() {
        return projection;
    }

    /**
     * Gets the where clause.
     * @return the where clause.
     */
    public final String getWhere() {
        return where;
    }

    /**
     * Gets the array of arguments.
     * @return the array of arguments.
     */
    public final String[] getWhereArgs() {
        return whereArgs;
    }

    /**
     * Gets the target table for this query.
     * @return the target table for this query.
     */
    public static String getTable() {
        return "Cuts";
    }
}
