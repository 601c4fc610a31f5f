/*
 * Static setters for the five injected dependencies of MediaWhisperCacheService. Each setter
 * writes one public field directly, with no checks and no copying, so the instance ends up holding
 * exactly the object passed in, including null. The fields are filled one at a time;
 * MediaWhisperCacheService cannot build its row lists or presenters until accountStateManager,
 * dataManager, searchDataStore and familyMembersCache are all set.
 */
package com.amazon.gallery.framework.glide.cache;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.nytimes.android.external.store3.base.impl.Store;

public final class MediaWhisperCacheService_MembersInjector {

    public static void injectMediaItemDao(MediaWhisperCacheService instance,
            MediaItemDao mediaItemDao) {
        instance.mediaItemDao = mediaItemDao;
    }

    /**
     * The store is typed by search key, and later each LimitedGalleryContentPresenter that the
     * service creates receives it.
     */
    public static void injectSearchDataStore(MediaWhisperCacheService instance,
            Store<SearchKeyResponse, StoreSearchKey> searchDataStore) {
        instance.searchDataStore = searchDataStore;
    }

    public static void injectFamilyMembersCache(MediaWhisperCacheService instance,
            FamilyMembersCache familyMembersCache) {
        instance.familyMembersCache = familyMembersCache;
    }

    public static void injectAccountStateManager(MediaWhisperCacheService instance,
            AccountStateManager accountStateManager) {
        instance.accountStateManager = accountStateManager;
    }

    public static void injectDataManager(MediaWhisperCacheService instance,
            DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
