/*
 * Binds the dynamic_album_mapping table to the shared content provider base; its URI pattern,
 * table name and CONTENT_URI path all use this one name, and it adds no behavior of its own.
 */
package com.amazon.gallery.framework.kindle.provider.providers;

import android.content.Context;
import android.net.Uri;

public class DynamicAlbumMappingProviderComponent extends ContentProviderComponent {

    public static final Uri CONTENT_URI = Uri
            .parse("content://com.amazon.gallery.provider.internal/dynamic_album_mapping");

    public static String getUriPattern() {
        return "dynamic_album_mapping";
    }

    public DynamicAlbumMappingProviderComponent(Context context) {
        super(context);
    }

    @Override
    public String getTableName() {
        return "dynamic_album_mapping";
    }

    @Override
    public String getType() {
        return "vnd.android.cursor.dir/dynamic_album_mapping";
    }

}
