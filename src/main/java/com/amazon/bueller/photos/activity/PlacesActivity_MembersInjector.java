/*
 * Two static setters that write the search key store and the location image loader into
 * PlacesActivity's public fields. Both must run before that activity's createPresenter and
 * createContentView read them; otherwise those methods get null.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.nytimes.android.external.store3.base.impl.Store;

public final class PlacesActivity_MembersInjector {
    public static void injectSearchKeyStore(PlacesActivity placesActivity, Store<SearchKeyResponse, StoreSearchKey> store) {
        placesActivity.searchKeyStore = store;
    }

    public static void injectLocationImageLoader(PlacesActivity placesActivity, ImageLoader<GalleryLocation> imageLoader) {
        placesActivity.locationImageLoader = imageLoader;
    }
}
