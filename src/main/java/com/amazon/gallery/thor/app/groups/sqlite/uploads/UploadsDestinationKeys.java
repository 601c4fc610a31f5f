/*
 * Column names, integer codes for action types and statuses, and the CREATE statement for the
 * uploads_destination table, which links local file paths to destinations and records whether each
 * file has been added.
 */
package com.amazon.gallery.thor.app.groups.sqlite.uploads;

public class UploadsDestinationKeys {

    public static final String DESTINATION_ID = "destination_id";
    public static final String FILE_PATH = "file_path";
    public static final String ACTION_TYPE = "action_type";
    public static final String ACTION_STATUS = "action_status";

    public static final String[] ALL_COLUMNS = {DESTINATION_ID, FILE_PATH, ACTION_TYPE, ACTION_STATUS};

    public enum ActionType {
        ADD_TO_GROUP(0),
        ADD_TO_ALBUM(1),
        ;

        public final int value;

        ActionType(int val) {
            value = val;
        }
    }

    /**
     * Statuses are stored as their integer value and turned back into constants with valueOf(int)
     * when rows are read.
     */
    public enum ActionStatus {
        NOT_ADDED(0),
        ADDED(1),
        ADD_FAILED(2);

        public final int value;

        ActionStatus(int val) {
            value = val;
        }

        /**
         * Inverse of value: for example, 1 maps to ADDED. Any code outside 0 to 2 throws
         * IllegalStateException.
         */
        public static ActionStatus valueOf(int val) {
            switch (val) {
                case 0:
                    return NOT_ADDED;
                case 1:
                    return ADDED;
                case 2:
                    return ADD_FAILED;
                default:
                    throw new IllegalStateException("Invalid value");
            }
        }
    }

    public static String createTableIfNotExists() {
        // The key covers only the file path and destination, not the action type, so a path and
        // destination pair can hold a row for only one action type.
        return "CREATE TABLE IF NOT EXISTS uploads_destination (" +
            FILE_PATH + " TEXT NOT NULL," +
            DESTINATION_ID + " TEXT NOT NULL," +
            ACTION_TYPE + " INTEGER NOT NULL," +
            ACTION_STATUS + " INTEGER NOT NULL," +
            "PRIMARY KEY (" + FILE_PATH + ", " + DESTINATION_ID + ")" +
            ");";
    }
}
