/*
 * Gives the AOSP tablet deep-link handlers their shared pieces: injected metrics, the app context,
 * a home-screen intent used both as the default and as the no-content action, and a slideshow
 * intent over filtered search results. Each subclass supplies injectThis, which the base
 * constructor calls with the app component.
 */
package com.amazon.gallery.framework.kindle.deeplink;

import android.content.Context;
import android.content.Intent;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.activity.SlideshowActivity;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.thor.dagger.AppComponent;

import javax.inject.Inject;

/**
 * Shared part of the AOSP tablet deep-link handlers: the metrics, the app context and the
 * default and slideshow intents. Each handler injects itself when it is created.
 */
public abstract class AospTabletBaseCommandHandler implements DeepLinkCommandHandler {
    @Inject
    public DeepLinkMetrics metrics;

    public AospTabletBaseCommandHandler() {
        // This runs before any subclass field initializers, so a subclass that assigns an @Inject
        // field in an initializer would overwrite the injected value.
        injectThis(PhotosApplication.getAppComponent());
    }

    public abstract void injectThis(AppComponent appComponent);

    public Context getAppContext() {
        return PhotosApplication.getAppComponent().getAppContext();
    }

    public Intent defaultIntent() {
        return IntentUtil.getHomeIntent();
    }

    public DeepLinkAction defaultAction() {
        return new LaunchIntentAction(defaultIntent());
    }

    /**
     * With no content to show, the handler falls back to the same home intent as the default
     * action.
     */
    public DeepLinkAction createNoContentAction() {
        return new LaunchIntentAction(defaultIntent());
    }

    public static Intent createSearchSlideshowIntent(SearchContext searchContext, SearchConfiguration searchConfiguration,
                                                     MediaItemSortType sortType) {
        // The slideshow activity is named explicitly in the app's package, and the filtered search
        // extras are added to that intent next.
        Intent intent = new Intent().setClassName(IntentUtil.PACKAGE_NAME, SlideshowActivity.class.getName());
        IntentUtil.addFilteredContentIntentExtras(intent, searchConfiguration, searchContext,
                SearchProviderContract.SearchViewType.FILTERED_VIEW, sortType);
        return intent;
    }
}
