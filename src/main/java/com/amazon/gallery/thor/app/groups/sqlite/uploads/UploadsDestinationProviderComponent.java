/*
 * Content-provider component for the uploads_destination table under the internal gallery
 * authority; getUriPattern() gives the URI path, the table name and the MIME subtype.
 */
package com.amazon.gallery.thor.app.groups.sqlite.uploads;

import android.content.Context;
import android.net.Uri;

import com.amazon.gallery.framework.kindle.provider.providers.ContentProviderComponent;

public class UploadsDestinationProviderComponent extends ContentProviderComponent {
      public static final Uri CONTENT_URI = Uri.parse("content://" + "com.amazon.gallery.provider.internal" + '/'
          + getUriPattern());

      public UploadsDestinationProviderComponent(Context context) {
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
        return "uploads_destination";
    }
}
