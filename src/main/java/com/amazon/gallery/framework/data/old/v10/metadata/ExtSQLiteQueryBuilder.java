package com.amazon.gallery.framework.data.old.v10.metadata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

/**
 * Extends {@link SQLiteQueryBuilder} to add support for the query limit clause.
 */
public final class ExtSQLiteQueryBuilder extends SQLiteQueryBuilder {

    /** The limit of results. */
    private int limit;
    /** A column projection for query. */
    private String[] projection;
    /** An array of selection arguments. */
    private String[] selectionArgs;
    /** A string that defines the sort order. */
    private String sortOrder;
    /** A filter declaring which rows to return, formatted as an SQL GROUP BY clause. */
    private String groupBy;
    /** A filter declaring which rows to return, formatted as an SQL HAVING clause. */
    private String having;

    /**
     * This method sets the projection that will be used in the query.
     * @param projection The array of strings to project in the returned cursor.
     */
    public final void setProjection(final String[] projection) {
        this.projection = projection;
    }

    /**
     * This method sets the selection args that will be used in the query.
     * @param selectionArgs The array of strings to use as selection args in the query.
     */
    public final void setSelectionArgs(final String[] selectionArgs) {
        this.selectionArgs = selectionArgs;
    }

    /**
     * This method sets the sort order that will be used in the query.
     * @param sortOrder The order specifying string for the order of the query.
     */
    public final void setSortOrder(final String sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * This method sets the limit to be used in the query to 512.
     */
    public final void setLimit() {
        // Fixed page size of 512 rows; until this is called the limit is 0.
        this.limit = 512;
    }
    /**
     * This method returns the limit to be used in the query.
     * @return the ITEM limit
     */
    public final int getLimit() {
        return this.limit;
    }

    /**
     * This method performs a query on the table using the stored limit.
     * @param db The database on which to perform the query.
     * @param limit The row offset at which the results start.
     * @return The Cursor resultant set.
     */
    public final Cursor query(final SQLiteDatabase db, final int limit) {
        // Builds an SQLite "offset,count" limit clause; for example offset 1024 gives "1024,512",
        // the third page. The selection is always null, so rows are filtered only by the tables or
        // where clause set on the builder.
        return super.query(db, this.projection, null, this.selectionArgs, this.groupBy, this.having, this.sortOrder,
                String.valueOf(limit) + "," + String.valueOf(this.limit));
    }

    /**
     * This method executes the query with the given projection.
     * @param db The database on which to perform the query.
     * @param projection The column names to be returned by the query.
     * @return The Cursor resultant set.
     */
    public final Cursor query(final SQLiteDatabase db, final String[] projection) {
        // Runs without any limit, returning every matching row.
        return super.query(db, projection, null, this.selectionArgs, this.groupBy, this.having, this.sortOrder);
    }
}
