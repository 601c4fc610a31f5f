/*
 * Exposes the album_group_membership table through the internal gallery content provider. It gives
 * a static content URI and a URI pattern, both built from the table name, plus the MIME type and
 * table name the provider base class asks for.
 */
package com.amazon.gallery.thor.app.groups.sqlite;

import android.content.Context;
import android.net.Uri;

import com.amazon.gallery.framework.kindle.provider.providers.ContentProviderComponent;

public class AlbumGroupMembershipProviderComponent extends ContentProviderComponent {

    public static final Uri CONTENT_URI = Uri.parse("content://com.amazon.gallery.provider.internal" +
            "/" + AlbumGroupMembershipKeys.TABLE_NAME);

    public AlbumGroupMembershipProviderComponent(Context context) {
        super(context);
    }

    public static String getUriPattern() {
        return AlbumGroupMembershipKeys.TABLE_NAME;
    }

    @Override
    public String getType() {
        // The dir subtype marks results as multi-row, for example
        // vnd.android.cursor.dir/album_group_membership.
        return "vnd.android.cursor.dir/" + AlbumGroupMembershipKeys.TABLE_NAME;
    }

    @Override
    public String getTableName() {
        return AlbumGroupMembershipKeys.TABLE_NAME;
    }
}
