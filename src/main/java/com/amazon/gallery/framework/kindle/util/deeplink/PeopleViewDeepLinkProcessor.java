/*
 * Handles the people deep link by always returning the home intent and adding the faces intent
 * after it only when enhanced search is the current flavor.
 */
package com.amazon.gallery.framework.kindle.util.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.gallery.framework.kindle.util.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class PeopleViewDeepLinkProcessor extends DeepLinkProcessor {

    public final boolean enhancedSearch;

    public PeopleViewDeepLinkProcessor(Uri uri, boolean enhancedSearch) {
        super(uri);
        this.enhancedSearch = enhancedSearch;
    }

    @Override
    public Intent[] getIntents(Context context) {
        // A list is used because the result has either one or two elements; toArray with a
        // zero-length array produces an Intent array of the right size.
        List<Intent> intents = new ArrayList<>();
        intents.add(IntentUtil.getHomeIntent(context));
        if (enhancedSearch) {
            intents.add(IntentUtil.getFacesIntent(context));
        }
        return intents.toArray(new Intent[0]);
    }
}
