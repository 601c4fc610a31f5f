/*
 * Search screen that differs from SpecificSearchActivity only in reporting the VOICE_SEARCH view
 * context. createIntent targets this class but fills in the same search arguments as the parent.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.Context;
import android.content.Intent;

import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.ui.base.view.ViewContext;

/**
 * Same as SpecificSearchActivity, but with the voice search view context
 */
public class VoiceSearchActivity extends SpecificSearchActivity {

    public static Intent createIntent(Context context, SearchContext searchContext, SearchConfiguration configuration) {
        Intent intent = new Intent(context, VoiceSearchActivity.class);
        // Reuses the parent's argument setup, so both screens read their search context and
        // configuration the same way.
        SpecificSearchActivity.setIntentArgs(intent, searchContext, configuration);
        return intent;
    }

    @Override
    public ViewContext getViewContext() {
        return ViewContext.VOICE_SEARCH;
    }
}
