/*
 * Static setters that place injected dependencies into PeopleActivity's public fields, one method
 * per field. Each one only assigns the value, so a field holds whatever was last written, and
 * nothing here checks for null.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.nytimes.android.external.store3.base.impl.Store;

public final class PeopleActivity_MembersInjector {

    public static void injectSearchKeyStore(PeopleActivity instance, Store<SearchKeyResponse, StoreSearchKey> searchKeyStore) {
        instance.searchKeyStore = searchKeyStore;
    }

    public static void injectFaceImageLoader(PeopleActivity instance, ImageLoader<GalleryFace> faceImageLoader) {
        instance.faceImageLoader = faceImageLoader;
    }
}
