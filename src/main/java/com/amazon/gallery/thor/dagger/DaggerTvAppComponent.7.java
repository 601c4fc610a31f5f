package com.amazon.gallery.thor.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import com.amazon.bueller.photos.settings.PhotosAppAccessibilityManager;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.android.core.logger.LogObfuscator;
import com.amazon.clouddrive.extended.model.ListCollectionNodesResponse;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.utils.log.ExtraLogCollector;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.data.dao.DynamicAlbumDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBOpenHelper;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.gallery.messaging.CurrentGroupContextFetcher;
import com.amazon.gallery.framework.gallery.messaging.MediaItemConfigurationContentFetcher;
import com.amazon.gallery.framework.gallery.messaging.StartJobIntentServiceReceiver_IntentProvider_Factory;
import com.amazon.gallery.framework.gallery.metrics.GridViewNavigationLoadTimeMetrics;
import com.amazon.gallery.framework.glide.GalleryGlideModule;
import com.amazon.gallery.framework.glide.MediaItemDataFetcher;
import com.amazon.gallery.framework.glide.TagDataFetcher;
import com.amazon.gallery.framework.glide.cache.BaseMediaWhisperCacheService;
import com.amazon.gallery.framework.glide.cache.MediaWhisperCacheService;
import com.amazon.gallery.framework.glide.cache.TagWhisperCacheService;
import com.amazon.gallery.framework.kindle.KindleNetworkConnectivity;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.foryou.cardproducer.ForYouCardManager;
import com.amazon.gallery.framework.kindle.provider.search.CloudSearchResultsFetcher;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.download.GalleryDownloadManager;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadMetricsTracker;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadStatusTracker;
import com.amazon.gallery.framework.preferences.NonMemberPreferencesMigrationHelper;
import com.amazon.gallery.framework.slideshow.SlideshowPreferenceTracker;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.GalleryFacesCache;
import com.amazon.gallery.notification.GalleryNotificationConfig;
import com.amazon.gallery.notification.NotificationImageFetcher;
import com.amazon.gallery.thor.albums.AlbumCoverPhotoRetriever;
import com.amazon.gallery.thor.albums.AlbumMediaItemRetriever;
import com.amazon.gallery.thor.app.ThorGalleryApplication;
import com.amazon.gallery.thor.app.activity.PrintsCheckoutWebViewHelper;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper_Factory;
import com.amazon.gallery.thor.app.groups.glide.GroupDataFetcher;
import com.amazon.gallery.thor.app.groups.glide.GroupMemberDataFetcher;
import com.amazon.gallery.thor.app.groups.glide.ReactionThumbnailDataFetcher;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO_Factory;
import com.amazon.gallery.thor.app.groups.settings.GroupPrivacySettingsWeblabHelper;
import com.amazon.gallery.thor.app.groups.settings.GroupPrivacySettingsWeblabHelper_Factory;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionFetcher;
import com.amazon.gallery.thor.app.model.OnboardingDao_Factory;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetHelper;
import com.amazon.gallery.thor.app.prints.PrintsCheckoutConfig;
import com.amazon.gallery.thor.app.service.ThisDayNotificationService;
import com.amazon.gallery.thor.cdasdk.CdaSdkBridge;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cds.GalleryMetadataSyncService;
import com.amazon.gallery.thor.cds.MetadataProcessingService;
import com.amazon.gallery.thor.cds.ReadyCompletedUploadCustomerMetricsTrigger;
import com.amazon.gallery.thor.cds.SharedPreferenceSourceInfoCache;
import com.amazon.gallery.thor.di.ApplicationBeans;
import com.amazon.gallery.thor.guidedview.GuidedViewHelper;
import com.amazon.gallery.thor.metrics.CrashDetailsCollector;
import com.amazon.gallery.thor.metrics.TuneMetrics;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManagerCommon;
import com.amazon.gallery.thor.settings.ThorBackupAgent;
import com.amazon.gallery.thor.thisday.ThisDayAlarmManager_Factory;
import com.amazon.gallery.thor.thisday.ThisDaySharedPrefsManager;
import com.amazon.reactnative.ReactInitializer;
import com.amazon.uitoolkit.JsonLoaderNativeModule;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

/**
 * Object graph for the TV app. Each public Provider field is a binding, and components that cannot
 * be constructor-injected are filled through the inject overloads below.
 */
public final class DaggerTvAppComponent implements TvAppComponent {
  public AppDataModule appDataModule;

  public AppMetricsModule appMetricsModule;

  public ApplicationModule applicationModule;

  public DevicePersonalizationMetricsHelper_Factory devicePersonalizationMetricsHelperProvider;

  public Provider<GroupPrivacySettingsWeblabHelper> groupPrivacySettingsWeblabHelperProvider;

  public GroupsDAO_Factory groupsDAOProvider;

  public OnboardingDao_Factory onboardingDaoProvider;

  public Provider<List<AccountChangeListener>> provideAccountChangeListenersProvider;

  public Provider<SharedPreferences> provideAccountSharedPreferencesProvider;

  public Provider<AccountStateManager> provideAccountStateModuleProvider;

  public Provider<AuthenticationManager> provideAuthenticationManagerProvider;

  public Provider<AutoSaveManager> provideAutoSaveManagerProvider;

  public Provider<BffClient> provideBffClientProvider;

  public Provider<CdaSdkBridge> provideCdaSdkBridgeProvider;

  public Provider<SharedPreferences> provideCdaSdkSharedPreferencesProvider;

  public Provider<CloudDriveServiceClientManager> provideCloudDriveServiceClientManagerProvider;

  public Provider<Context> provideContextProvider;

  public Provider<CrashDetailsCollector> provideCrashDetailsCollectorProvider;

  public Provider<CurrentGroupContextFetcher> provideCurrentGroupContextFetcherProvider;

  public Provider<CustomerMetricsInfo> provideCustomerMetricsInfoProvider;

  public Provider<SharedPreferences> provideDefaultSharedPreferencesProvider;

  public Provider<DeviceAttributeStore> provideDeviceAttributeStoreProvider;

  public Provider<DynamicAlbumDao> provideDynamicAlbumDaoProvider;

  public Provider<ExtraLogCollector> provideExtraLogCollectorProvider;

  public Provider<FTUEPermissionAutoResetHelper> provideFTUEPermissionAutoResetHelperProvider;

  public Provider<FamilyMembersCache> provideFamilyMembersCacheProvider;

  public Provider<ForYouCardManager> provideForYouCardManagerProvider;

  public Provider<GalleryDBConnectionManager> provideGalleryDBConnectionManagerProvider;

  public Provider<GalleryDownloadManager> provideGalleryDownloadManagerProvider;

  public Provider<GalleryFacesCache> provideGalleryFacesCacheProvider;

  public Provider<SharedPreferences> provideGalleryKindleSharedPreferencesProvider;

  public Provider<GalleryNotificationConfig> provideGalleryNotificationConfigProvider;

  public Provider<GalleryUploadManager> provideGalleryUploadManagerProvider;

  public Provider<GalleryUploadMetricsTracker> provideGalleryUploadMetricsTrackerProvider;

  public Provider<GalleryUploadStatusTracker> provideGalleryUploadStatusTrackerProvider;

  public Provider<GlobalBusHelper> provideGlobalBusHelperProvider;

  public Provider<GridViewNavigationLoadTimeMetrics>
      provideGridViewNavigationLoadTimeMetricsProvider;

  public Provider<Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery>>
      provideGroupCollectionStoreProvider;

  public Provider<GuidedViewHelper> provideGuidedViewHelperProvider;

  public Provider<LogObfuscator> provideLogObfuscatorProvider;

  public Provider<Logger> provideLoggerProvider;

  public Provider<MediaItemConfigurationContentFetcher>
      provideMediaItemConfigurationContentFetcherProvider;

  public Provider<MediaItemDao> provideMediaItemDaoProvider;

  public Provider<Metrics> provideMinervaMetricsProvider;

  public Provider<NonMemberPreferencesMigrationHelper>
      provideNonMemberPreferencesMigrationHelperProvider;

  public Provider<NotificationImageFetcher> provideNotificationImageFetcherProvider;

  public Provider<PhotosAppAccessibilityManager> providePhotosAppAccessibilityManagerProvider;

  public Provider<PrintsCheckoutConfig> providePrintsCheckoutConfigProvider;

  public Provider<PrintsCheckoutWebViewHelper> providePrintsCheckoutWebViewHelperProvider;

  public Provider<ReactInitializer> provideReactInitializerProvider;

  public Provider<ReadyCompletedUploadCustomerMetricsTrigger>
      provideReadyCompletedUploadCustomerMetricsTriggerProvider;

  public Provider<SharedPreferences> provideRemoteConfigSharedPreferencesProvider;

  public Provider<SlideshowPreferenceTracker> provideSlideshowPreferenceTrackerProvider;

  public Provider<SyncManager> provideSyncManagerProvider;

  public Provider<MediaStoreSyncProvider> provideTagAwareMediaStoreSyncProviderImplProvider;

  public Provider<ThisDaySharedPrefsManager> provideThisDaySharedPrefsManagerProvider;

  public Provider<TuneMetrics> provideTuneMetricsProvider;

  /**
   * Fourth stage of wiring. It reads Provider fields that earlier stages must already have
   * assigned, such as provideWeblabManagerProvider and providesProfilerProvider. The create calls
   * keep the Provider reference they are given at that moment, so a field that is still null here
   * stays null inside that factory.
   */
  @SuppressWarnings("unchecked")
  public final void initialize4(Builder builder) {

    // Must come before the extra log collector below, which takes this provider as its last
    // argument. DoubleCheck makes the binding lazy and memoized, so one instance is built on the
    // first get and reused after that.
    this.provideUploadStatisticsProvider =
        DoubleCheck.provider(
            AppMetricsModule_ProvideUploadStatisticsFactory.create(
                builder.appMetricsModule, provideUploadManagerProvider));

    this.provideExtraLogCollectorProvider =
        DoubleCheck.provider(
            AppMetricsModule_ProvideExtraLogCollectorFactory.create(
                builder.appMetricsModule,
                provideWeblabManagerProvider,
                provideAccountSharedPreferencesProvider,
                provideDefaultSharedPreferencesProvider,
                provideRemoteConfigSharedPreferencesProvider,
                provideGalleryKindleSharedPreferencesProvider,
                provideCdaSdkSharedPreferencesProvider,
                provideUploaderMigrationSharedPreferencesProvider,
                provideUploaderModuleSharedPreferencesProvider,
                provideLogObfuscatorProvider,
                provideUploadStatisticsProvider));

    // Depends on the extra log collector assigned just above. The two assignments must stay in
    // this order so the crash collector keeps the memoized collector and not a null reference.
    this.provideCrashDetailsCollectorProvider =
        DoubleCheck.provider(
            AppMetricsModule_ProvideCrashDetailsCollectorFactory.create(
                builder.appMetricsModule,
                provideContextProvider,
                providesMetricsFactoryProvider,
                provideCustomerMetricsInfoProvider,
                provideDeviceAttributeStoreProvider,
                provideLogObfuscatorProvider,
                provideLoggerProvider,
                provideExtraLogCollectorProvider));

    DoubleCheck.provider(
        ApplicationModule_ProvideCaptiveNetworkDetectorFactory.create(
            builder.applicationModule));

    // This fetcher and the next two are all built on the same global bus helper provider. Each is
    // still wrapped separately, so every fetcher is its own single instance.
    this.provideViewContextFetcherProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideViewContextFetcherFactory.create(
                builder.applicationModule, provideGlobalBusHelperProvider));

    this.provideMediaItemConfigurationContentFetcherProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideMediaItemConfigurationContentFetcherFactory.create(
                builder.applicationModule, provideGlobalBusHelperProvider));

    this.provideCurrentGroupContextFetcherProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCurrentGroupContextFetcherFactory.create(
                builder.applicationModule, provideGlobalBusHelperProvider));

    DoubleCheck.provider(
        ApplicationModule_ProvideUploadRequestFetchExceptionResolverFactory.create(
            builder.applicationModule, provideWeblabManagerProvider, providesProfilerProvider));

    this.providePrintsCheckoutConfigProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePrintsCheckoutConfigFactory.create(
                builder.applicationModule));

    // Needs providePrintsCheckoutConfigProvider, which is assigned on the previous statement. The
    // checkout config must stay above this line.
    this.providePrintsCheckoutWebViewHelperProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePrintsCheckoutWebViewHelperFactory.create(
                builder.applicationModule,
                providePrintsCheckoutConfigProvider,
                provideReactInitializerProvider));

    // Only the context is passed, so building the tune metrics never pulls in any other binding.
    this.provideTuneMetricsProvider =
        DoubleCheck.provider(
            AppMetricsModule_ProvideTuneMetricsFactory.create(
                builder.appMetricsModule, provideContextProvider));

    DoubleCheck.provider(
        ApplicationModule_ProvideUploadConflictResolverFactory.create(
            builder.applicationModule,
            providesProfilerProvider,
            provideGalleryUploadMetricsTrackerProvider,
            provideMediaItemDaoProvider));

    // This factory is from the helper's own class, not from a module, so there is no builder
    // module argument. It is still memoized like the module bindings.
    this.groupPrivacySettingsWeblabHelperProvider =
        DoubleCheck.provider(
            GroupPrivacySettingsWeblabHelper_Factory.create(
                provideWeblabManagerProvider, providesProfilerProvider));

    // Reads builder.appAccountModule directly from the builder, because no appAccountModule field
    // is kept on this component.
    this.providesRecordMetricsLifecycleNotifierProvider =
        DoubleCheck.provider(
            AppAccountModule_ProvidesRecordMetricsLifecycleNotifierFactory.create(
                builder.appAccountModule,
                providesProfilerProvider,
                providesNetworkConnectivityProvider));

    // Takes seven dependencies, including the onboarding DAO and the device personalization
    // metrics helper factory. All of them are held as providers, so none are created until this
    // helper is first requested.
    this.providesDevicePersonalizationDeepLinkModalHelperProvider =
        DoubleCheck.provider(
            AppAccountModule_ProvidesDevicePersonalizationDeepLinkModalHelperFactory.create(
                builder.appAccountModule,
                onboardingDaoProvider,
                provideAccountStateModuleProvider,
                provideWeblabManagerProvider,
                providesProfilerProvider,
                devicePersonalizationMetricsHelperProvider,
                provideGuidedViewHelperProvider));

    DoubleCheck.provider(
        AppDataModule_ProvideGroupEventsStoreFactory.create(
            builder.appDataModule, groupsDAOProvider));

    // Both this store and the unstored events store above take the same groupsDAOProvider. If
    // groupsDAOProvider is not memoized, each store may build its own DAO.
    this.provideGroupCollectionStoreProvider =
        DoubleCheck.provider(
            AppDataModule_ProvideGroupCollectionStoreFactory.create(
                builder.appDataModule, groupsDAOProvider));

    // This store and the next both depend only on the BFF client provider. Each one is memoized on
    // its own.
    this.providesThisDayListCollectionStoreProvider =
        DoubleCheck.provider(
            AppDataModule_ProvidesThisDayListCollectionStoreFactory.create(
                builder.appDataModule, provideBffClientProvider));

    this.providesThisDayGetCollectionContentsStoreProvider =
        DoubleCheck.provider(
            AppDataModule_ProvidesThisDayGetCollectionContentsStoreFactory.create(
                builder.appDataModule, provideBffClientProvider));

    this.provideSlideshowPreferenceTrackerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSlideshowPreferenceTrackerFactory.create(
                builder.applicationModule,
                providesProfilerProvider,
                provideMinervaMetricsProvider,
                provideLoggerProvider));

    // The image fetcher must be assigned before the notification config on the next statement,
    // which keeps a reference to it.
    this.provideNotificationImageFetcherProvider =
        DoubleCheck.provider(
            FlavorModule_ProvideNotificationImageFetcherFactory.create(builder.flavorModule));

    this.provideGalleryNotificationConfigProvider =
        DoubleCheck.provider(
            FlavorModule_ProvideGalleryNotificationConfigFactory.create(
                builder.flavorModule, provideContextProvider, provideNotificationImageFetcherProvider));

    // Not wrapped in DoubleCheck, so every get returns a new alarm manager. The intent provider
    // factory is created inline with no dependencies, so it is not shared with other bindings.
    // This must be assigned before the account change listeners below, which capture it.
    this.thisDayAlarmManagerProvider =
        ThisDayAlarmManager_Factory.create(
            provideContextProvider,
            provideAuthenticationManagerProvider,
            provideAccountStateModuleProvider,
            StartJobIntentServiceReceiver_IntentProvider_Factory.create(),
            provideThisDaySharedPrefsManagerProvider);

    // The list is built once because of DoubleCheck, so later gets return the same list and the
    // same listener instances. Every listener provider passed here, including
    // thisDayAlarmManagerProvider from just above, must be assigned before this line, or that slot
    // is captured as null.
    this.provideAccountChangeListenersProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAccountChangeListenersFactory.create(
                builder.applicationModule,
                providesHttpFactoryProvider,
                provideGalleryDBConnectionManagerProvider,
                provideTagAwareMediaStoreSyncProviderImplProvider,
                provideGalleryDownloadManagerProvider,
                provideCloudDriveServiceClientManagerProvider,
                provideSyncManagerProvider,
                provideGalleryUploadManagerProvider,
                provideGalleryUploadStatusTrackerProvider,
                provideMediaItemDaoProvider,
                provideDynamicAlbumDaoProvider,
                thisDayAlarmManagerProvider,
                providesRestClientProvider,
                provideGalleryFacesCacheProvider,
                provideFamilyMembersCacheProvider,
                provideForYouCardManagerProvider,
                signInReminderExperimentProvider,
                provideReadyCompletedUploadCustomerMetricsTriggerProvider,
                provideCdaSdkBridgeProvider,
                provideWeblabManagerProvider,
                provideUploaderModuleBridgeProvider));

    // Combines the Kindle preferences with the auto save manager. Both are resolved only when the
    // helper is first requested.
    this.provideFTUEPermissionAutoResetHelperProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideFTUEPermissionAutoResetHelperFactory.create(
                builder.applicationModule,
                provideGalleryKindleSharedPreferencesProvider,
                provideAutoSaveManagerProvider));

    // This metric comes from the TV metrics module, not the shared AppMetricsModule. It uses the
    // same profiler, metrics and logger providers as the slideshow tracker.
    this.provideGridViewNavigationLoadTimeMetricsProvider =
        DoubleCheck.provider(
            TvAppMetricsModule_ProvideGridViewNavigationLoadTimeMetricsFactory.create(
                builder.tvAppMetricsModule,
                providesProfilerProvider,
                provideMinervaMetricsProvider,
                provideLoggerProvider));

    // This binding and the three after it read TV-only modules from the builder. They depend at
    // most on context and profiler.
    this.provideWhisperplayConnectPreferenceManagerProvider =
        DoubleCheck.provider(
            TvApplicationModule_ProvideWhisperplayConnectPreferenceManagerFactory.create(
                builder.tvApplicationModule, provideContextProvider, providesProfilerProvider));

    this.providePhotosAppAccessibilityManagerProvider =
        DoubleCheck.provider(
            TvApplicationModule_ProvidePhotosAppAccessibilityManagerFactory.create(
                builder.tvApplicationModule));

    this.provideNonMemberPreferencesMigrationHelperProvider =
        DoubleCheck.provider(
            TvApplicationModule_ProvideNonMemberPreferencesMigrationHelperFactory.create(
                builder.tvApplicationModule, providesProfilerProvider));

    this.provideTvUpsellMetricsHelperProvider =
        DoubleCheck.provider(
            TvAppMetricsModule_ProvideTvUpsellMetricsHelperFactory.create(
                builder.tvAppMetricsModule, providesProfilerProvider));

    // The module is copied to a field after its providers are wired, so code that runs after
    // initialization can reach the TV metrics module directly.
    this.tvAppMetricsModule = builder.tvAppMetricsModule;
  }

  /**
   * Each inject overload hands the object to a matching private member-injection method. The
   * overloads differ only by parameter type, so the static type at the call site picks which
   * fields get set.
   */
  @Override
  public void inject(CloudSearchResultsFetcher cloudSearchResultsFetcher) {
    injectCloudSearchResultsFetcher(cloudSearchResultsFetcher);
  }

  @Override
  public void inject(AlbumMediaItemRetriever albumMediaItemRetriever) {
    injectAlbumMediaItemRetriever(albumMediaItemRetriever);
  }

  @Override
  public void inject(KindleNetworkConnectivity kindleNetworkConnectivity) {
    injectKindleNetworkConnectivity(kindleNetworkConnectivity);
  }

  @Override
  public void inject(AlbumCoverPhotoRetriever albumCoverPhotoRetriever) {
    injectAlbumCoverPhotoRetriever(albumCoverPhotoRetriever);
  }

  @Override
  public void inject(ApplicationBeans applicationBeans) {
    injectApplicationBeans(applicationBeans);
  }

  /**
   * Injects the application object. The stages of initialization must have finished before this is
   * called, since the memoized providers above are read here.
   */
  @Override
  public void inject(ThorGalleryApplication thorGalleryApplication) {
    injectThorGalleryApplication(thorGalleryApplication);
  }

  @Override
  public void inject(ThorBackupAgent thorBackupAgent) {
    injectThorBackupAgent(thorBackupAgent);
  }

  @Override
  public void inject(SharedPreferenceSourceInfoCache sharedPreferenceSourceInfoCache) {
    injectSharedPreferenceSourceInfoCache(sharedPreferenceSourceInfoCache);
  }

  @Override
  public void inject(ThisDayNotificationService thisDayNotificationService) {
    injectThisDayNotificationService(thisDayNotificationService);
  }

  @Override
  public void inject(GalleryGlideModule galleryGlideModule) {
    injectGalleryGlideModule(galleryGlideModule);
  }

  @Override
  public void inject(JsonLoaderNativeModule jsonLoaderNativeModule) {
    injectJsonLoaderNativeModule(jsonLoaderNativeModule);
  }

  /**
   * Fills the database helper's fields from the graph. The helper does not create them itself.
   */
  @Override
  public void inject(GalleryDBOpenHelper galleryDBOpenHelper) {
    injectGalleryDBOpenHelper(galleryDBOpenHelper);
  }

  @Override
  public void inject(RemovableStorageManagerCommon removableStorageManagerCommon) {
    injectRemovableStorageManagerCommon(removableStorageManagerCommon);
  }

  @Override
  public void inject(GalleryMetadataSyncService galleryMetadataSyncService) {
    injectGalleryMetadataSyncService(galleryMetadataSyncService);
  }

  @Override
  public void inject(MetadataProcessingService metadataProcessingService) {
    injectMetadataProcessingService(metadataProcessingService);
  }

  /**
   * This overload and the two after it are picked by static type. Passing a
   * MediaWhisperCacheService typed as its base class runs only the base class injection.
   */
  @Override
  public void inject(BaseMediaWhisperCacheService baseMediaWhisperCacheService) {
    injectBaseMediaWhisperCacheService(baseMediaWhisperCacheService);
  }

  @Override
  public void inject(MediaWhisperCacheService mediaWhisperCacheService) {
    injectMediaWhisperCacheService(mediaWhisperCacheService);
  }

  @Override
  public void inject(TagWhisperCacheService tagWhisperCacheService) {
    injectTagWhisperCacheService(tagWhisperCacheService);
  }

  @Override
  public void inject(MediaItemDataFetcher mediaItemDataFetcher) {
    injectMediaItemDataFetcher(mediaItemDataFetcher);
  }

  @Override
  public void inject(TagDataFetcher tagDataFetcher) {
    injectTagDataFetcher(tagDataFetcher);
  }

  @Override
  public void inject(GroupDataFetcher groupDataFetcher) {
    injectGroupDataFetcher(groupDataFetcher);
  }

  @Override
  public void inject(GroupMemberDataFetcher groupMemberDataFetcher) {
    injectGroupMemberDataFetcher(groupMemberDataFetcher);
  }

  @Override
  public void inject(ReactionThumbnailDataFetcher reactionThumbnailDataFetcher) {
    injectReactionThumbnailDataFetcher(reactionThumbnailDataFetcher);
  }
}
