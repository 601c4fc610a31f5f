package com.amazon.gallery.thor.app.groups.search;

import android.content.Context;

import com.amazon.clouddrive.extended.model.ListCollectionNodesResponse;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.groups.single.group.GroupMediaSortHelper;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionFetcher;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;

/**
 * Dagger factory; the static method lets generated code build the presenter directly from its six
 * dependencies.
 */
public final class GroupGalleryContentPresenter_Factory implements Factory<GroupGalleryContentPresenter> {
    /**
     * Arguments pass straight through in the constructor's order; the search keys store and family
     * cache go on to the superclass.
     */
    public static GroupGalleryContentPresenter newGroupGalleryContentPresenter(Context context, DataManager dataManager, GroupMediaSortHelper groupSortHelper, Store<SearchKeyResponse, StoreSearchKey> searchKeysStore, FamilyMembersCache familyMemberCache, Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery> collectionsStore) {
        return new GroupGalleryContentPresenter(context, dataManager, groupSortHelper, searchKeysStore, familyMemberCache, collectionsStore);
    }
}
