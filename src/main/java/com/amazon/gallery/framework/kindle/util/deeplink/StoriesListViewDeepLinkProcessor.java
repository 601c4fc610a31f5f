/*
 * Handles the stories deep link by returning one home intent, with the showMemories flag set only
 * when stories are supported.
 */
package com.amazon.gallery.framework.kindle.util.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.gallery.framework.kindle.util.IntentUtil;

public class StoriesListViewDeepLinkProcessor extends DeepLinkProcessor {

    public final boolean hasStories;

    public StoriesListViewDeepLinkProcessor(Uri uri, boolean hasStories) {
        super(uri);
        this.hasStories = hasStories;
    }

    @Override
    public Intent[] getIntents(Context context) {
        Intent homeIntent = IntentUtil.getHomeIntent(context);
        // putExtra returns the same intent, so the flag is added inline on homeIntent itself.
        return hasStories ?
                new Intent[] { homeIntent.putExtra("showMemories", true)} :
                new Intent[] { homeIntent };

    }
}
