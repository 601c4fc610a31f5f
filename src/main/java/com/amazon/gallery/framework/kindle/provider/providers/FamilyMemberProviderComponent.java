/*
 * Binds the family_members table to the shared content provider base with a directory MIME type;
 * pattern, table name and CONTENT_URI path segment match, and all reads and writes come unchanged
 * from the base.
 */
package com.amazon.gallery.framework.kindle.provider.providers;

import android.content.Context;
import android.net.Uri;

public class FamilyMemberProviderComponent extends ContentProviderComponent {

    public static final Uri CONTENT_URI = Uri
            .parse("content://com.amazon.gallery.provider.internal/family_members");

    public static String getUriPattern() {
        return "family_members";
    }

    public FamilyMemberProviderComponent(Context context) {
        super(context);
    }

    @Override
    public String getTableName() {
        return "family_members";
    }

    @Override
    public String getType() {
        return "vnd.android.cursor.dir/family_members";
    }

}
