package com.amazon.gallery.thor.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.framework.data.dao.ThisDayDBInfoProvider;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBOpenHelper;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBOpenHelper_MembersInjector;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.actions.family.PersistentFamilyAction;
import com.amazon.gallery.framework.gallery.actions.family.PersistentFamilyAction_MembersInjector;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory_MembersInjector;
import com.amazon.gallery.framework.glide.GalleryGlideModule;
import com.amazon.gallery.framework.glide.GalleryGlideModule_MembersInjector;
import com.amazon.gallery.framework.glide.MediaItemDataFetcher;
import com.amazon.gallery.framework.glide.MediaItemDataFetcher_MembersInjector;
import com.amazon.gallery.framework.glide.TagDataFetcher;
import com.amazon.gallery.framework.glide.TagDataFetcher_MembersInjector;
import com.amazon.gallery.framework.glide.cache.BaseMediaWhisperCacheService;
import com.amazon.gallery.framework.glide.cache.BaseMediaWhisperCacheService_MembersInjector;
import com.amazon.gallery.framework.glide.cache.MediaWhisperCacheService;
import com.amazon.gallery.framework.glide.cache.MediaWhisperCacheService_MembersInjector;
import com.amazon.gallery.framework.glide.cache.TagWhisperCacheService;
import com.amazon.gallery.framework.glide.cache.TagWhisperCacheService_MembersInjector;
import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.fragment.BaseFragment;
import com.amazon.gallery.framework.kindle.fragment.BaseFragment_MembersInjector;
import com.amazon.gallery.framework.kindle.provider.search.CloudSearchSuggestionsFetcher;
import com.amazon.gallery.framework.kindle.provider.search.CloudSearchSuggestionsFetcher_MembersInjector;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.network.http.rest.http.UserAgent;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.glide.GroupContactDataFetcher;
import com.amazon.gallery.thor.app.groups.glide.GroupContactDataFetcher_MembersInjector;
import com.amazon.gallery.thor.app.groups.glide.GroupDataFetcher;
import com.amazon.gallery.thor.app.groups.glide.GroupDataFetcher_MembersInjector;
import com.amazon.gallery.thor.app.groups.glide.GroupMemberDataFetcher;
import com.amazon.gallery.thor.app.groups.glide.GroupMemberDataFetcher_MembersInjector;
import com.amazon.gallery.thor.app.groups.glide.ReactionThumbnailDataFetcher;
import com.amazon.gallery.thor.app.groups.glide.ReactionThumbnailDataFetcher_MembersInjector;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupTagSearchResultsFetcher;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupTagSearchResultsFetcher_MembersInjector;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.TagContentResultsFetcher;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.TagContentResultsFetcher_MembersInjector;
import com.amazon.gallery.thor.app.service.ThisDayNotificationService;
import com.amazon.gallery.thor.app.service.ThisDayNotificationService_MembersInjector;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cds.GalleryMetadataSyncService;
import com.amazon.gallery.thor.cds.GalleryMetadataSyncService_MembersInjector;
import com.amazon.gallery.thor.cds.MetadataProcessingService;
import com.amazon.gallery.thor.cds.MetadataProcessingService_MembersInjector;
import com.amazon.gallery.thor.cds.SharedPreferenceSourceInfoCache;
import com.amazon.gallery.thor.cds.SharedPreferenceSourceInfoCache_MembersInjector;
import com.amazon.gallery.thor.cds.SyncDoneObserver;
import com.amazon.gallery.thor.cds.WhisperCacheContentChangeListener;
import com.amazon.gallery.thor.device.ThorDeviceAttributeStore;
import com.amazon.gallery.thor.device.ThorDeviceAttributeStore_MembersInjector;
import com.amazon.gallery.thor.prefetch.PrefetchSyncObserver;
import com.amazon.gallery.thor.reactnative.FamilyNativeModule;
import com.amazon.gallery.thor.reactnative.FamilyNativeModule_MembersInjector;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManagerCommon;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManagerCommon_MembersInjector;
import com.amazon.gallery.thor.settings.ThorBackupAgent;
import com.amazon.gallery.thor.settings.ThorBackupAgent_MembersInjector;
import com.amazon.reactnative.NativeModuleOptionsProvider;
import com.amazon.uitoolkit.JsonLoaderNativeModule;
import com.amazon.uitoolkit.JsonLoaderNativeModule_MembersInjector;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.nytimes.android.external.store3.base.impl.Store;

import javax.inject.Provider;

/**
 * Dagger component for the TV app. Each injectX method fills the injectable members of an object
 * that was built elsewhere, for example by the platform or by Glide, and returns that same
 * instance so the caller can chain the call. No injectX method constructs anything itself. A
 * dependency is resolved from its provider when the method runs, so every Provider field has to be
 * assigned before the first injectX call, or the get() call throws a NullPointerException.
 */
public final class DaggerTvAppComponent implements TvAppComponent {
    /**
     * The fields are public and not final, so any code can reassign a provider. Whether two
     * injected objects receive the same instance depends on the provider's own scoping, not on
     * this class. Replacing a field changes what every later injectX call hands out.
     */
    public Provider<Context> provideContextProvider;

    public Provider<CloudDriveServiceClientManager> provideCloudDriveServiceClientManagerProvider;

    public Provider<CustomerMetricsInfo> provideCustomerMetricsInfoProvider;

    public Provider<DeviceAttributeStore> provideDeviceAttributeStoreProvider;

    public Provider<AuthenticationManager> provideAuthenticationManagerProvider;

    public Provider<SharedPreferences> provideGalleryKindleSharedPreferencesProvider;

    public Provider<FreeTime> provideFreeTimeProvider;

    public Provider<LaunchTimeMetrics> provideLaunchTimeMetricsProvider;

    public Provider<FamilyMembersCache> provideFamilyMembersCacheProvider;

    public Provider<PrefetchSyncObserver> providePrefetchSyncObserverProvider;

    public Provider<SyncDoneObserver> provideSyncDoneObserverProvider;

    public Provider<FeatureChecker> provideFeatureCheckerProvider;

    public Provider<ScreenModeManager> provideScreenModeManagerProvider;

    public Provider<Profiler> providesProfilerProvider;

    public Provider<SyncManager> provideSyncManagerProvider;

    public Provider<Metrics> provideMinervaMetricsProvider;

    public Provider<Logger> provideLoggerProvider;

    public Provider<ThisDayDBInfoProvider> provideThisDayInfoProvider;

    public Provider<AccountStateManager> provideAccountStateModuleProvider;

    public Provider<LruBitmapPool> provideGlideBitmapPoolProvider;

    public Provider<LruResourceCache> provideGlideResourceCacheProvider;

    public Provider<DiskCache.Factory> provideGlideDiskCacheFactoryProvider;

    public Provider<GlideExecutor> provideGlideResizeServiceProvider;

    public Provider<NativeModuleOptionsProvider> provideNativeModuleOptionsProvider;

    public Provider<UserAgent> provideUserAgentProvider;

    public Provider<MediaItemDao> provideMediaItemDaoProvider;

    public Provider<TagDao> provideTagDaoProvider;

    /**
     * Generic provider. The key type StoreSearchKey and the response type SearchKeyResponse must
     * match what MediaWhisperCacheService expects to receive through injectSearchDataStore.
     */
    public Provider<Store<SearchKeyResponse, StoreSearchKey>> provideSearchStoreProvider;

    /**
     * The name does not follow the provideX pattern, but this field is used like the others. It
     * supplies the content-change listener that MetadataProcessingService receives as its whisper
     * cache listener.
     */
    public Provider<WhisperCacheContentChangeListener> processorContentChangeListenerProvider;

    /**
     * A backup agent is created by the platform, not by Dagger, so its fields are set here after
     * construction. The agent's fields stay null until this method has run.
     */
    public final ThorBackupAgent injectThorBackupAgent(ThorBackupAgent instance) {
        ThorBackupAgent_MembersInjector.injectDeviceAttributeStore(instance, provideDeviceAttributeStoreProvider.get());
        ThorBackupAgent_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
        return instance;
    }

    /**
     * Four members are filled, each from its own provider, in the order listed. That order only
     * matters if a member injector has side effects.
     */
    public final SharedPreferenceSourceInfoCache injectSharedPreferenceSourceInfoCache(
            SharedPreferenceSourceInfoCache instance) {
        SharedPreferenceSourceInfoCache_MembersInjector.injectCustomerMetricsInfo(instance, provideCustomerMetricsInfoProvider.get());
        SharedPreferenceSourceInfoCache_MembersInjector.injectDeviceAttributeStore(instance, provideDeviceAttributeStoreProvider.get());
        SharedPreferenceSourceInfoCache_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
        SharedPreferenceSourceInfoCache_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        return instance;
    }

    public final ThisDayNotificationService injectThisDayNotificationService(ThisDayNotificationService instance) {
        ThisDayNotificationService_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
        ThisDayNotificationService_MembersInjector.injectThisDayDBInfoProvider(instance, provideThisDayInfoProvider.get());
        ThisDayNotificationService_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
        return instance;
    }

    /**
     * The Glide module gets its bitmap pool, memory cache, disk cache factory and executor from
     * here. This has to happen before Glide reads those values while it builds itself. If the call
     * comes later, Glide would be built without the injected caches.
     */
    public final GalleryGlideModule injectGalleryGlideModule(GalleryGlideModule instance) {
        GalleryGlideModule_MembersInjector.injectGlideBitmapPool(instance, provideGlideBitmapPoolProvider.get());
        GalleryGlideModule_MembersInjector.injectGlideResourceCache(instance, provideGlideResourceCacheProvider.get());
        GalleryGlideModule_MembersInjector.injectGlideDiskCache(instance, provideGlideDiskCacheFactoryProvider.get());
        GalleryGlideModule_MembersInjector.injectGlideExecutor(instance, provideGlideResizeServiceProvider.get());
        return instance;
    }

    public final JsonLoaderNativeModule injectJsonLoaderNativeModule(JsonLoaderNativeModule instance) {
        JsonLoaderNativeModule_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
        JsonLoaderNativeModule_MembersInjector.injectNativeModuleOptionsProvider(instance, provideNativeModuleOptionsProvider.get());
        JsonLoaderNativeModule_MembersInjector.injectUserAgent(instance, provideUserAgentProvider.get());
        return instance;
    }

    /**
     * GalleryDBOpenHelper takes six dependencies, and MetadataProcessingService below takes six as
     * well. The album group retriever comes from getAlbumGroupRetriever() rather than from a
     * provider field. Any lifetime rule for that value is decided by that method.
     */
    public final GalleryDBOpenHelper injectGalleryDBOpenHelper(GalleryDBOpenHelper instance) {
        GalleryDBOpenHelper_MembersInjector.injectMediaItemDao(instance, provideMediaItemDaoProvider.get());
        GalleryDBOpenHelper_MembersInjector.injectTagDao(instance, provideTagDaoProvider.get());
        GalleryDBOpenHelper_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
        // This is a method call, not a Provider field, so it is evaluated again on every
        // injection.
        GalleryDBOpenHelper_MembersInjector.injectAlbumGroupRetriever(instance, getAlbumGroupRetriever());
        GalleryDBOpenHelper_MembersInjector.injectSyncManager(instance, provideSyncManagerProvider.get());
        GalleryDBOpenHelper_MembersInjector.injectSharedPreferences(instance, provideGalleryKindleSharedPreferencesProvider.get());
        return instance;
    }

    public final RemovableStorageManagerCommon injectRemovableStorageManagerCommon(
            RemovableStorageManagerCommon instance) {
        RemovableStorageManagerCommon_MembersInjector.injectContext(instance, provideContextProvider.get());
        RemovableStorageManagerCommon_MembersInjector.injectFreeTime(instance, provideFreeTimeProvider.get());
        return instance;
    }

    /**
     * This method injects seven members, the most of any here. It includes both sync observers,
     * which the service needs in order to report prefetch and sync completion.
     */
    public final GalleryMetadataSyncService injectGalleryMetadataSyncService(
            GalleryMetadataSyncService instance) {
        GalleryMetadataSyncService_MembersInjector.injectCloudDriveServiceClientManager(instance, provideCloudDriveServiceClientManagerProvider.get());
        GalleryMetadataSyncService_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        GalleryMetadataSyncService_MembersInjector.injectMinervaMetrics(instance, provideMinervaMetricsProvider.get());
        GalleryMetadataSyncService_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        GalleryMetadataSyncService_MembersInjector.injectSyncManager(instance, provideSyncManagerProvider.get());
        GalleryMetadataSyncService_MembersInjector.injectPrefetchSyncObserver(instance, providePrefetchSyncObserverProvider.get());
        GalleryMetadataSyncService_MembersInjector.injectSyncDoneObserver(instance, provideSyncDoneObserverProvider.get());
        return instance;
    }

    public final MetadataProcessingService injectMetadataProcessingService(
            MetadataProcessingService instance) {
        MetadataProcessingService_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
        MetadataProcessingService_MembersInjector.injectMediaItemDao(instance, provideMediaItemDaoProvider.get());
        MetadataProcessingService_MembersInjector.injectTagDao(instance, provideTagDaoProvider.get());
        MetadataProcessingService_MembersInjector.injectWhisperCachelistener(instance, processorContentChangeListenerProvider.get());
        MetadataProcessingService_MembersInjector.injectAlbumGroupRetriever(instance, getAlbumGroupRetriever());
        MetadataProcessingService_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        return instance;
    }

    /**
     * The base class injector only sets the fields that the base declares. A
     * MediaWhisperCacheService or TagWhisperCacheService instance is passed to its own subclass
     * method, which sets those shared fields again through the subclass injector.
     */
    public final BaseMediaWhisperCacheService injectBaseMediaWhisperCacheService(
            BaseMediaWhisperCacheService instance) {
        BaseMediaWhisperCacheService_MembersInjector.injectMediaItemDao(instance, provideMediaItemDaoProvider.get());
        BaseMediaWhisperCacheService_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
        // The data manager comes from getDataManager(). It is not cached by this class at the
        // point of use.
        BaseMediaWhisperCacheService_MembersInjector.injectDataManager(instance, getDataManager());
        return instance;
    }

    /**
     * This sets the same account state, DAO and data manager fields as the base method, plus the
     * search store and the family members cache. Calling only the base method would leave those
     * last two unset.
     */
    public final MediaWhisperCacheService injectMediaWhisperCacheService(
            MediaWhisperCacheService instance) {
        MediaWhisperCacheService_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
        MediaWhisperCacheService_MembersInjector.injectMediaItemDao(instance, provideMediaItemDaoProvider.get());
        MediaWhisperCacheService_MembersInjector.injectSearchDataStore(instance, provideSearchStoreProvider.get());
        MediaWhisperCacheService_MembersInjector.injectFamilyMembersCache(instance, provideFamilyMembersCacheProvider.get());
        MediaWhisperCacheService_MembersInjector.injectDataManager(instance, getDataManager());
        return instance;
    }

    public final TagWhisperCacheService injectTagWhisperCacheService(TagWhisperCacheService instance) {
        TagWhisperCacheService_MembersInjector.injectTagDao(instance, provideTagDaoProvider.get());
        TagWhisperCacheService_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
        TagWhisperCacheService_MembersInjector.injectDataManager(instance, getDataManager());
        TagWhisperCacheService_MembersInjector.injectGalleryProfiler(instance, providesProfilerProvider.get());
        return instance;
    }

    /**
     * Every Glide data fetcher below receives its asset loader from getAssetLoader(). Each call
     * asks that method again, so whether fetchers share one loader depends on getAssetLoader().
     */
    public final MediaItemDataFetcher injectMediaItemDataFetcher(MediaItemDataFetcher instance) {
        MediaItemDataFetcher_MembersInjector.injectAssetLoader(instance, getAssetLoader());
        return instance;
    }

    public final TagDataFetcher injectTagDataFetcher(TagDataFetcher instance) {
        TagDataFetcher_MembersInjector.injectAssetLoader(instance, getAssetLoader());
        TagDataFetcher_MembersInjector.injectMediaItemDao(instance, provideMediaItemDaoProvider.get());
        return instance;
    }

    /**
     * The group and reaction fetchers need only the asset loader. The contact fetcher also needs a
     * Context.
     */
    public final GroupDataFetcher injectGroupDataFetcher(GroupDataFetcher instance) {
        GroupDataFetcher_MembersInjector.injectAssetLoader(instance, getAssetLoader());
        return instance;
    }

    public final GroupMemberDataFetcher injectGroupMemberDataFetcher(GroupMemberDataFetcher instance) {
        GroupMemberDataFetcher_MembersInjector.injectAssetLoader(instance, getAssetLoader());
        return instance;
    }

    public final ReactionThumbnailDataFetcher injectReactionThumbnailDataFetcher(
            ReactionThumbnailDataFetcher instance) {
        ReactionThumbnailDataFetcher_MembersInjector.injectAssetLoader(instance, getAssetLoader());
        return instance;
    }

    public final GroupContactDataFetcher injectGroupContactDataFetcher(GroupContactDataFetcher instance) {
        GroupContactDataFetcher_MembersInjector.injectAssetLoader(instance, getAssetLoader());
        GroupContactDataFetcher_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    public final ThorDeviceAttributeStore injectThorDeviceAttributeStore(
            ThorDeviceAttributeStore instance) {
        ThorDeviceAttributeStore_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
        return instance;
    }

    /**
     * Injects members with an "m" prefix. The member injector method names carry that prefix as it
     * stands.
     */
    public final BaseFragment injectBaseFragment(BaseFragment instance) {
        BaseFragment_MembersInjector.injectMFeatureChecker(instance, provideFeatureCheckerProvider.get());
        BaseFragment_MembersInjector.injectMScreenModeManager(instance, provideScreenModeManagerProvider.get());
        return instance;
    }

    public final PersistentFamilyAction injectPersistentFamilyAction(PersistentFamilyAction instance) {
        PersistentFamilyAction_MembersInjector.injectMediaItemDao(instance, provideMediaItemDaoProvider.get());
        PersistentFamilyAction_MembersInjector.injectCloudDriveServiceClientManager(instance, provideCloudDriveServiceClientManagerProvider.get());
        return instance;
    }

    public final MediaItemCoverViewFactory injectMediaItemCoverViewFactory(MediaItemCoverViewFactory instance) {
        MediaItemCoverViewFactory_MembersInjector.injectLaunchTimeMetrics(instance, provideLaunchTimeMetricsProvider.get());
        return instance;
    }

    public final CloudSearchSuggestionsFetcher injectCloudSearchSuggestionsFetcher(
            CloudSearchSuggestionsFetcher instance) {
        CloudSearchSuggestionsFetcher_MembersInjector.injectCdsManager(instance, provideCloudDriveServiceClientManagerProvider.get());
        CloudSearchSuggestionsFetcher_MembersInjector.injectAppContext(instance, provideContextProvider.get());
        return instance;
    }

    /**
     * The groups DAO comes from provideGroupsDAO(), a method call, unlike the profiler, which
     * comes from a Provider field.
     */
    public final GroupTagSearchResultsFetcher injectGroupTagSearchResultsFetcher(
            GroupTagSearchResultsFetcher instance) {
        GroupTagSearchResultsFetcher_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        GroupTagSearchResultsFetcher_MembersInjector.injectGroupsDAO(instance, provideGroupsDAO());
        return instance;
    }

    /**
     * Like CloudSearchSuggestionsFetcher, this takes the Cloud Drive client manager and the app
     * context. It also takes the family members cache, which is shared through the same provider
     * used by MediaWhisperCacheService.
     */
    public final TagContentResultsFetcher injectTagContentResultsFetcher(
            TagContentResultsFetcher instance) {
        TagContentResultsFetcher_MembersInjector.injectCdsManager(instance, provideCloudDriveServiceClientManagerProvider.get());
        TagContentResultsFetcher_MembersInjector.injectAppContext(instance, provideContextProvider.get());
        TagContentResultsFetcher_MembersInjector.injectFamilyMembersCache(instance, provideFamilyMembersCacheProvider.get());
        return instance;
    }

    public final FamilyNativeModule injectFamilyNativeModule(FamilyNativeModule instance) {
        FamilyNativeModule_MembersInjector.injectCloudDriveServiceClientManager(instance, provideCloudDriveServiceClientManagerProvider.get());
        return instance;
    }

}
