/*
 * Column names, property-type codes and the CREATE statement for the uploads_destination_property
 * table, which keeps one text property per destination and property type.
 */
package com.amazon.gallery.thor.app.groups.sqlite.uploads;

public class UploadDestinationPropertyKeys {

    public static final String DESTINATION_ID = "destination_id";
    public static final String PROPERTY = "property";
    public static final String PROPERTY_TYPE = "property_type";

    public static final String[] ALL_COLUMNS = {DESTINATION_ID, PROPERTY, PROPERTY_TYPE};

    public enum PropertyType {
        GROUP_ADD_CAPTION(0),
        ;

        /**
         * Integer code written to the property_type column and passed as a query argument;
         * GROUP_ADD_CAPTION is 0.
         */
        public final int value;

        PropertyType(int val) {
            value = val;
        }
    }

    public static String createTableIfNotExists() {
        // The composite key on destination_id and property_type allows at most one row per
        // destination for each property type.
        return "CREATE TABLE IF NOT EXISTS uploads_destination_property (" +
            DESTINATION_ID + " TEXT NOT NULL," +
            PROPERTY + " TEXT NOT NULL," +
            PROPERTY_TYPE + " INTEGER NOT NULL," +
            "PRIMARY KEY (" + DESTINATION_ID + ", " + PROPERTY_TYPE + ")" +
            ");";
    }
}
