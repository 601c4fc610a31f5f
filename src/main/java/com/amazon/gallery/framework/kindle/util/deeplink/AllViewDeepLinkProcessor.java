/*
 * Handles the all deep link by returning the home intent alone, with no extras added.
 */
package com.amazon.gallery.framework.kindle.util.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.gallery.framework.kindle.util.IntentUtil;

public class AllViewDeepLinkProcessor extends DeepLinkProcessor {

    public AllViewDeepLinkProcessor(Uri uri) {
        super(uri);
    }

    @Override
    public Intent[] getIntents(Context context) {
        // A one-element array, the same shape the other single-intent processors return.
        return new Intent[] {IntentUtil.getHomeIntent(context)};
    }
}
