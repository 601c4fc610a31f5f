/*
 * Names the family member table's columns and resolves them to positions in a cursor. ALL_COLUMNS
 * lists every column for use as a projection. Indices looks each name up once per cursor, so
 * FamilyMember.fromCursor can read many rows without repeating the name lookups.
 */
package com.amazon.gallery.framework.data.dao.sqlite.family;

import android.database.Cursor;

public class FamilyMemberKeys {
    public static final String ID = "id";
    public static final String FAMILY_ID = "family_id";
    public static final String CUSTOMER_ID = "customer_id";
    public static final String AVATAR_NODE_ID = "avatar_node_id";
    public static final String AVATAR_TEMP_LINK = "avatar_temp_link";
    public static final String ROLE = "role";
    public static final String NAME = "name";
    public static final String IS_SELF = "is_self";

    /**
     * Used by FamilyMemberUtil.getFamilyMembers as its projection; it includes id so that members
     * read back keep their row id.
     */
    public static final String[] ALL_COLUMNS = {
            ID,
            FAMILY_ID,
            CUSTOMER_ID,
            AVATAR_NODE_ID,
            AVATAR_TEMP_LINK,
            ROLE,
            NAME,
            IS_SELF
    };

    // Column indices resolved from a cursor; -1 where a column is absent.
    public static class Indices {
        public final int ID;
        public final int FAMILY_ID;
        public final int CUSTOMER_ID;
        public final int AVATAR_NODE_ID;
        public final int AVATAR_TEMP_LINK;
        public final int ROLE;
        public final int NAME;
        public final int IS_SELF;

        /**
         * Built from the cursor's own column set, so one Indices serves every row of that cursor
         * but not a cursor with a different projection.
         */
        public Indices(final Cursor cursor) {
            ID = cursor.getColumnIndex(FamilyMemberKeys.ID);
            FAMILY_ID = cursor.getColumnIndex(FamilyMemberKeys.FAMILY_ID);
            CUSTOMER_ID = cursor.getColumnIndex(FamilyMemberKeys.CUSTOMER_ID);
            AVATAR_NODE_ID = cursor.getColumnIndex(FamilyMemberKeys.AVATAR_NODE_ID);
            AVATAR_TEMP_LINK = cursor.getColumnIndex(FamilyMemberKeys.AVATAR_TEMP_LINK);
            ROLE = cursor.getColumnIndex(FamilyMemberKeys.ROLE);
            NAME = cursor.getColumnIndex(FamilyMemberKeys.NAME);
            IS_SELF = cursor.getColumnIndex(FamilyMemberKeys.IS_SELF);
        }
    }
}
