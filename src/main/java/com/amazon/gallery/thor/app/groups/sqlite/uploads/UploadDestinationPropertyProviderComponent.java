/*
 * Content-provider component that exposes the uploads_destination_property table under the
 * internal gallery authority; getUriPattern() supplies the path segment, the table name and the
 * MIME subtype alike.
 */
package com.amazon.gallery.thor.app.groups.sqlite.uploads;

import android.content.Context;
import android.net.Uri;

import com.amazon.gallery.framework.kindle.provider.providers.ContentProviderComponent;

public class UploadDestinationPropertyProviderComponent extends ContentProviderComponent {
    public static final Uri CONTENT_URI = Uri.parse("content://" +
        "com.amazon.gallery.provider.internal" + '/' + getUriPattern());

    public UploadDestinationPropertyProviderComponent(Context context) {
        super(context);
    }

    @Override
    public String getTableName() {
        return getUriPattern();
    }

    @Override
    public String getType() {
        return "vnd.android.cursor.dir/" + getUriPattern();
    }

    public static String getUriPattern() {
        return "uploads_destination_property";
    }
}
