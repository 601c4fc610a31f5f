/*
 * Assigns the locations provider straight to the public field of DeepLinkLocationIdDetailActivity.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.framework.kindle.provider.search.SearchableContentCollectionProvider;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;

/**
 * Sets the locations provider field used by loadFullLocationData.
 */
public final class DeepLinkLocationIdDetailActivity_MembersInjector {

    /**
     * Has to run before onCreate, because loadFullLocationData reads the field there.
     */
    public static void injectLocationsProvider(DeepLinkLocationIdDetailActivity instance,
            SearchableContentCollectionProvider<GalleryLocation> value) {
        instance.locationsProvider = value;
    }
}
