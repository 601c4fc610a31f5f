package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;

/**
 * Dagger factory; builds a new presenter on every call with no caching.
 */
public final class CollectionContentPresenter_Factory implements Factory<CollectionContentPresenter> {
    /**
     * Arguments are passed through in the same order the constructor takes them.
     */
    public static CollectionContentPresenter newCollectionContentPresenter(
            Context context, DataManager dataManager,
            Store<SearchKeyResponse, StoreSearchKey> searchKeyStore, FamilyMembersCache familyMembersCache) {
        return new CollectionContentPresenter(
                context, dataManager, searchKeyStore, familyMembersCache);
    }
}
