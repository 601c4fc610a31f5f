/*
 * Handles the albums deep link by returning a single home intent marked to open the albums view.
 */
package com.amazon.gallery.framework.kindle.util.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.gallery.framework.kindle.util.IntentUtil;

public class AlbumsViewDeepLinkProcessor extends DeepLinkProcessor {

    public AlbumsViewDeepLinkProcessor(Uri uri) {
        super(uri);
    }

    @Override
    public Intent[] getIntents(Context context) {
        Intent intent = IntentUtil.getHomeIntent(context);
        // This boolean extra is the only thing that sets this result apart from the bare home
        // intent returned for the all deep link.
        intent.putExtra("showAlbums", true);
        return new Intent[] {intent};
    }
}
