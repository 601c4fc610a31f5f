/*
 * Provides one static setter per dependency of TvBaseSingleViewActivity. Each setter stores the
 * given object in the matching public field of the instance. mediaItemDao must be set before
 * onCreate builds the pager adapter. dataManager, searchDataStore, familyMembersCache and profiler
 * must be set before the content view is created, and viewMetricsHelper before the first page
 * selection is logged.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.metrics.ViewMetricsHelper;
import com.nytimes.android.external.store3.base.impl.Store;

public final class TvBaseSingleViewActivity_MembersInjector {
    public static void injectMediaItemDao(TvBaseSingleViewActivity instance, MediaItemDao mediaItemDao) {
        instance.mediaItemDao = mediaItemDao;
    }

    public static void injectDataManager(TvBaseSingleViewActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectSearchDataStore(TvBaseSingleViewActivity instance, Store<SearchKeyResponse, StoreSearchKey> searchDataStore) {
        instance.searchDataStore = searchDataStore;
    }

    public static void injectFamilyMembersCache(TvBaseSingleViewActivity instance, FamilyMembersCache familyMembersCache) {
        instance.familyMembersCache = familyMembersCache;
    }

    public static void injectViewMetricsHelper(TvBaseSingleViewActivity instance, ViewMetricsHelper viewMetricsHelper) {
        instance.viewMetricsHelper = viewMetricsHelper;
    }

    public static void injectProfiler(TvBaseSingleViewActivity instance, Profiler profiler) {
        instance.profiler = profiler;
    }
}
