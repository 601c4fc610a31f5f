/*
 * Dagger factory for GroupGalleryContentPresenter. It holds one Provider per dependency, and each
 * get() pulls a value from every provider, constructs the presenter with six of them, and then
 * sets the seventh, the removable storage manager, through the members injector. create builds the
 * factory from the same seven providers.
 */
package com.amazon.gallery.thor.app.groups.search;

import android.content.Context;

import com.amazon.clouddrive.extended.model.ListCollectionNodesResponse;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter_MembersInjector;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.groups.single.group.GroupMediaSortHelper;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionFetcher;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory; get() builds the presenter from its providers and injects the removable storage
 * manager, and the static method lets generated code build it directly from its six dependencies.
 */
public final class GroupGalleryContentPresenter_Factory implements Factory<GroupGalleryContentPresenter> {
    /**
     * The seven providers are kept in constructor order, and every one of them is asked for a
     * value on each get().
     */
    public final Provider<Context> contextProvider;
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<GroupMediaSortHelper> groupSortHelperProvider;
    public final Provider<Store<SearchKeyResponse, StoreSearchKey>> searchKeysStoreProvider;
    public final Provider<FamilyMembersCache> familyMemberCacheProvider;
    public final Provider<Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery>> collectionsStoreProvider;
    /**
     * This provider is not passed to the presenter's constructor; its value is applied only after
     * construction.
     */
    public final Provider<RemovableStorageManager> removableStorageManagerProvider;

    /**
     * Only stores the providers without calling them, so no dependency is resolved until get() is
     * invoked.
     */
    public GroupGalleryContentPresenter_Factory(
            Provider<Context> contextProvider,
            Provider<DataManager> dataManagerProvider,
            Provider<GroupMediaSortHelper> groupSortHelperProvider,
            Provider<Store<SearchKeyResponse, StoreSearchKey>> searchKeysStoreProvider,
            Provider<FamilyMembersCache> familyMemberCacheProvider,
            Provider<Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery>> collectionsStoreProvider,
            Provider<RemovableStorageManager> removableStorageManagerProvider) {
        this.contextProvider = contextProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.groupSortHelperProvider = groupSortHelperProvider;
        this.searchKeysStoreProvider = searchKeysStoreProvider;
        this.familyMemberCacheProvider = familyMemberCacheProvider;
        this.collectionsStoreProvider = collectionsStoreProvider;
        this.removableStorageManagerProvider = removableStorageManagerProvider;
    }

    @Override
    public GroupGalleryContentPresenter get() {
        // Delegates to provideInstance with this factory's own providers, so both entry points
        // share one construction path.
        return provideInstance(contextProvider, dataManagerProvider, groupSortHelperProvider, searchKeysStoreProvider, familyMemberCacheProvider, collectionsStoreProvider, removableStorageManagerProvider);
    }

    public static GroupGalleryContentPresenter provideInstance(
            Provider<Context> contextProvider,
            Provider<DataManager> dataManagerProvider,
            Provider<GroupMediaSortHelper> groupSortHelperProvider,
            Provider<Store<SearchKeyResponse, StoreSearchKey>> searchKeysStoreProvider,
            Provider<FamilyMembersCache> familyMemberCacheProvider,
            Provider<Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery>> collectionsStoreProvider,
            Provider<RemovableStorageManager> removableStorageManagerProvider) {
        // Each call builds a new presenter, calling the providers in parameter order; whether the
        // dependencies inside are shared between presenters depends on what those providers
        // return.
        GroupGalleryContentPresenter instance = new GroupGalleryContentPresenter(contextProvider.get(), dataManagerProvider.get(), groupSortHelperProvider.get(), searchKeysStoreProvider.get(), familyMemberCacheProvider.get(), collectionsStoreProvider.get());
        // The removable storage manager is injected only after the constructor has returned, so
        // code running inside the presenter's constructor sees it unset.
        MediaItemGalleryPresenter_MembersInjector.injectRemovableStorageManager(instance, removableStorageManagerProvider.get());
        return instance;
    }

    public static GroupGalleryContentPresenter_Factory create(
            Provider<Context> contextProvider,
            Provider<DataManager> dataManagerProvider,
            Provider<GroupMediaSortHelper> groupSortHelperProvider,
            Provider<Store<SearchKeyResponse, StoreSearchKey>> searchKeysStoreProvider,
            Provider<FamilyMembersCache> familyMemberCacheProvider,
            Provider<Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery>> collectionsStoreProvider,
            Provider<RemovableStorageManager> removableStorageManagerProvider) {
        // Returns a new factory on every call; nothing is resolved here.
        return new GroupGalleryContentPresenter_Factory(contextProvider, dataManagerProvider, groupSortHelperProvider, searchKeysStoreProvider, familyMemberCacheProvider, collectionsStoreProvider, removableStorageManagerProvider);
    }

    public static GroupGalleryContentPresenter newGroupGalleryContentPresenter(Context context, DataManager dataManager, GroupMediaSortHelper groupSortHelper, Store<SearchKeyResponse, StoreSearchKey> searchKeysStore, FamilyMembersCache familyMemberCache, Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery> collectionsStore) {
        // Unlike provideInstance, this does not inject the removable storage manager, so a caller
        // that needs it must set it separately.
        return new GroupGalleryContentPresenter(context, dataManager, groupSortHelper, searchKeysStore, familyMemberCache, collectionsStore);
    }
}
