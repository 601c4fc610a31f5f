/*
 * Lists the three columns of the tag_membership table and builds edit helpers for that table on a
 * given database.
 */
package com.amazon.gallery.framework.data.dao.sqlite;

public final class TagMembershipKeys {
    public static final String[] ALL_COLUMNS = new String[]{"media_item_id", "tag_id", "tag_media_revision_id"};

    public static EditHelper newEditHelper(ReadWriteSQLiteDatabase db) {
        // Each call creates a new helper and passes media_item_id as the last argument.
        return new EditHelper(db, "tag_membership", ALL_COLUMNS, "media_item_id");
    }
}
