/*
 * Names the re-update table and its columns, and builds both the schema and the edit helper that
 * ReUpdateDao uses to write rows.
 */
package com.amazon.gallery.framework.network.reupdate;

import com.amazon.gallery.framework.data.dao.sqlite.EditHelper;
import com.amazon.gallery.framework.data.dao.sqlite.ReadWriteSQLiteDatabase;

/**
 * Util class for all ReUpdate node attribute fields to be saved in DB.
 */
public class ReUpdateDbKeys {
    static final String DB_REUPDATE_TABLE = "reupdate_node_status";

    static final String ID = "node_id";
    static final String MD5 = "md5";
    static final String REQUEST_TIMESTAMP = "request_timestamp";
    static final String STATUS = "status";
    static final String FILEPATH = "file_path";
    static final String BYTES_SENT = "bytes_sent";
    /**
     * Column for GalleryReUpdateNode.bytesReceived, whatever the constant's name suggests.
     */
    static final String TOTAL_BYTES = "bytes_received";
    static final String TYPE = "type";
    static final String RETRY_COUNT = "retry_count";

    /**
     * Lists the same columns the DAO fills in its content values.
     */
    public static final String[] ALL_COLUMNS = {
            ID,
            MD5,
            REQUEST_TIMESTAMP,
            STATUS,
            FILEPATH,
            BYTES_SENT,
            TOTAL_BYTES,
            TYPE,
            RETRY_COUNT
    };

    /**
     * The helper is keyed on the node id column, which ReUpdateDao's update calls match against.
     */
    public static EditHelper getReUpdateEditHelper(final ReadWriteSQLiteDatabase database) {
        return new EditHelper(database, DB_REUPDATE_TABLE, ALL_COLUMNS, ID);
    }

    /**
     * node_id is the primary key, so each node has at most one row; status holds the enum ordinal,
     * and md5, timestamp and type may not be null.
     */
    public static String createTableIfNotExists() {
        return "CREATE TABLE IF NOT EXISTS " + DB_REUPDATE_TABLE + " ("
                + ID + " TEXT NOT NULL,"
                + MD5 + " TEXT NOT NULL,"
                + REQUEST_TIMESTAMP + " TEXT NOT NULL,"
                + STATUS + " INTEGER,"
                + FILEPATH + " TEXT,"
                + BYTES_SENT + " INTEGER,"
                + TOTAL_BYTES + " INTEGER,"
                + TYPE + " TEXT NOT NULL,"
                + RETRY_COUNT + " INTEGER,"
                + "PRIMARY KEY (" + ID + "));";
    }
}
