/*
 * Handles the autosave deep link with two intents: the home intent flagged with showMore, followed
 * by the autosave settings intent.
 */
package com.amazon.gallery.framework.kindle.util.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.gallery.framework.kindle.util.IntentUtil;

public class AutosaveViewDeepLinkProcessor extends DeepLinkProcessor {

    public AutosaveViewDeepLinkProcessor(Uri uri) {
        super(uri);
    }

    @Override
    public Intent[] getIntents(Context context) {
        Intent intent = IntentUtil.getHomeIntent(context);
        intent.putExtra("showMore", true);
        // The home intent is at index 0 and the settings intent at index 1.
        return new Intent[] { intent, IntentUtil.getAutosaveSettingsIntent(context) };
    }
}
