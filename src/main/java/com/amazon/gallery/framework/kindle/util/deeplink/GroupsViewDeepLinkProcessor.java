/*
 * Handles the groups deep link by returning one home intent, which asks for the groups view only
 * when the device supports groups.
 */
package com.amazon.gallery.framework.kindle.util.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.gallery.framework.kindle.util.IntentUtil;

public class GroupsViewDeepLinkProcessor extends DeepLinkProcessor {

    public final boolean hasGroups;

    public GroupsViewDeepLinkProcessor(Uri uri, boolean hasGroups) {
        super(uri);
        this.hasGroups = hasGroups;
    }

    @Override
    public Intent[] getIntents(Context context) {
        Intent intent = IntentUtil.getHomeIntent(context);
        // Without groups support, the result is the same as for the all deep link: a bare home
        // intent.
        if (hasGroups) {
            intent.putExtra("showGroups", true);
        }
        return new Intent[] {intent};
    }
}
