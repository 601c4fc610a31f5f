/*
 * Handles the more deep link with a single home intent carrying the showMore flag.
 */
package com.amazon.gallery.framework.kindle.util.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.gallery.framework.kindle.util.IntentUtil;

public class MoreViewDeepLinkProcessor extends DeepLinkProcessor {

    public MoreViewDeepLinkProcessor(Uri uri) {
        super(uri);
    }

    @Override
    public Intent[] getIntents(Context context) {
        Intent intent = IntentUtil.getHomeIntent(context);
        // The autosave and device personalization processors set this same extra on their home
        // intent before adding a second intent.
        intent.putExtra("showMore", true);
        return new Intent[] {intent};
    }
}
