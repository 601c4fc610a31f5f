package com.amazon.gallery.framework.kindle.util.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.gallery.framework.kindle.util.IntentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the places deep link by always returning the home intent and adding the locations intent
 * after it only when enhanced search is enabled.
 */
public class PlacesViewDeepLinkProcessor extends DeepLinkProcessor {

    public final boolean enhancedSearch;

    public PlacesViewDeepLinkProcessor(Uri uri, boolean enhancedSearch) {
        super(uri);
        this.enhancedSearch = enhancedSearch;
    }

    @Override
    public Intent[] getIntents(Context context) {
        // With enhancedSearch false the result holds just the home intent; with it true, it holds
        // two elements, home then locations.
        List<Intent> intents = new ArrayList<>();
        intents.add(IntentUtil.getHomeIntent(context));
        if (enhancedSearch) {
            intents.add(IntentUtil.getLocationsIntent(context));
        }
        return intents.toArray(new Intent[0]);
    }
}
