package com.amazon.gallery.thor.app.groups.sqlite;

public class AlbumGroupMembershipKeys {
    /**
     * The name of the table for all album group membership
     */
    public static final String TABLE_NAME = "album_group_membership";

    /**
     * Key to tag table
     */
    public static final String TAG_ID = "tag_id";

    /**
     * The id of the group the corresponding tag is shared with
     */
    public static final String GROUP_ID = "group_id";

    /**
     * SQL statement required to create the table
     */
    public static String createTableIfNotExists() {
        // The composite key lets one tag be shared with many groups but never lists the same group
        // twice for a tag; deleting a tag row cascades to its membership rows.
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + TAG_ID + " INTEGER,"
                + GROUP_ID + " TEXT NOT NULL,"
                + "PRIMARY KEY (" + TAG_ID + ", " + GROUP_ID + "),"
                + "FOREIGN KEY(" + TAG_ID + ") REFERENCES tag(id) ON DELETE CASCADE);";
    }
}
