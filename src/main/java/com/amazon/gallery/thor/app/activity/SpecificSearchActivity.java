/*
 * Search screen that starts already scoped to one search configuration and context, both taken
 * from the launch intent. setIntentArgs writes the two extras under the same keys onCreate reads.
 * On a fresh start onCreate picks the Family tab for the FAMILY context and the Yours tab for any
 * other, then starts the search. Recent searches are never shown.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;

public abstract class SpecificSearchActivity extends SearchActivity {

    public SearchContext searchContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation nothing here is read again, so the configuration and context are left
        // to the parent's own state handling.
        if (savedInstanceState == null)  {
            baseSearchConfiguration = getIntent().getParcelableExtra("searchConfiguration");
            // The string is parsed with Enum.valueOf, which throws if the extra is missing or
            // names no SearchContext constant. Callers are expected to use setIntentArgs.
            searchContext = SearchContext.valueOf(getIntent().getStringExtra("searchContext"));
            GalleryTab selectedTab = searchContext == SearchContext.FAMILY ? GalleryTab.FAMILY : GalleryTab.YOURS;
            startNewSearch(selectedTab);
        }
    }

    @Override
    public boolean shouldDisplayRecentSearches() {
        return false;
    }

    public static void setIntentArgs(Intent intent, SearchContext searchContext, SearchConfiguration searchConfiguration) {
        intent.putExtra("searchConfiguration", searchConfiguration);
        intent.putExtra("searchContext", searchContext.toString());
    }
}
