package com.amazon.gallery.thor.dagger;
import android.content.Context;
import android.content.SharedPreferences;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.metrics.dcm.DCMMetricsFilter;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavorUtil;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.data.DataManager_Factory;
import com.amazon.gallery.framework.data.dao.DynamicAlbumDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.gallery.actions.FacebookHelper;
import com.amazon.gallery.framework.gallery.messaging.AppAutoSaveReminderManager;
import com.amazon.gallery.framework.gallery.messaging.StartJobIntentServiceReceiver_IntentProvider_Factory;
import com.amazon.gallery.framework.gallery.widget.AnimationUploadingBadgeEventHandler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.foryou.cardproducer.ForYouCardManager;
import com.amazon.gallery.framework.kindle.provider.search.FacesRepository;
import com.amazon.gallery.framework.kindle.provider.search.SearchableContentCollectionProvider;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.util.DeepLinkMetricsHelper;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.reupdate.ReUpdateStartupManager_Factory;
import com.amazon.gallery.framework.network.uploadservice.GalleryFileUploadProgressStatus;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadMetricsTracker;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.notification.GalleryNotificationsSettingTracker;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper_Factory;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToAlbumForUploadHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToGroupsForUploadsHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadsDestinationUtil_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupLocalCaptionUtil_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil_Factory;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao_Factory;
import com.amazon.gallery.thor.app.model.OnboardingDao_Factory;
import com.amazon.gallery.thor.campaign.LauncherOperationsProvider_Factory;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cds.WhisperCacheContentChangeListener;
import com.amazon.gallery.thor.cleanup.Cleaner;
import com.amazon.gallery.thor.cleanup.CleanupScheduler;
import com.amazon.gallery.thor.cleanup.CleanupService_IntentProvider_Factory;
import com.amazon.gallery.thor.metrics.FeedbackMetricsHelper;
import com.amazon.gallery.thor.mfa.MfaPreferences;
import com.amazon.gallery.thor.mfa.MfaPreferences_Factory;
import com.amazon.gallery.thor.mfa.MfaWeblabHelper;
import com.amazon.gallery.thor.mfa.MfaWeblabHelper_Factory;
import com.amazon.gallery.thor.prefetch.prefetchers.FamilyPrefetcher;
import com.amazon.gallery.thor.uploadbanner.YoursUploadBannerPowerManager_Factory;
import com.amazon.gallery.thor.uploadbanner.YoursUploadBannerPreferences_Factory;
import com.amazon.gallery.thor.uploader.UploaderServiceBinder;
import com.amazon.gallery.thor.util.ServiceSwitchOverHelper_Factory;
import com.amazon.gallery.weblab.ForegroundServiceWeblabHelper_Factory;
import com.amazon.reactnative.utils.ActiveActivityTracker;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.google.android.exoplayer2.upstream.cache.Cache;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Dagger component for the TV app. Each field holds the provider for one binding, and all of them
 * are built once in the initializeN methods. A field wrapped in DoubleCheck.provider hands out one
 * shared instance for the life of this component. A field holding a bare *_Factory builds a new
 * object on every get().
 */
public final class DaggerTvAppComponent implements TvAppComponent {
  public AddToAlbumForUploadHelper_Factory addToAlbumForUploadHelperProvider;

  public AddToGroupsForUploadsHelper_Factory addToGroupsForUploadsHelperProvider;

  public AlbumUploadsDestinationUtil_Factory albumUploadsDestinationUtilProvider;

  public AppDataModule appDataModule;

  public AppMetricsModule appMetricsModule;

  public ApplicationModule applicationModule;

  /**
   * This is not wrapped in DoubleCheck, so each get() builds a fresh asset loader. Consumers that
   * take this provider do not share one instance.
   */
  public AppDataModule_AssetLoaderFactory assetLoaderProvider;

  public DataManager_Factory dataManagerProvider;

  public DevicePersonalizationDao_Factory devicePersonalizationDaoProvider;

  public DevicePersonalizationMetricsHelper_Factory devicePersonalizationMetricsHelperProvider;

  public GroupLocalCaptionUtil_Factory groupLocalCaptionUtilProvider;

  public GroupUploadsDestinationUtil_Factory groupUploadsDestinationUtilProvider;

  public GroupsDAO_Factory groupsDAOProvider;

  public CleanupService_IntentProvider_Factory intentProvider;

  public LauncherOperationsProvider_Factory launcherOperationsProvider;

  public Provider<MfaPreferences> mfaPreferencesProvider;

  public Provider<MfaWeblabHelper> mfaWeblabHelperProvider;

  public OnboardingDao_Factory onboardingDaoProvider;

  public Provider<WhisperCacheContentChangeListener> processorContentChangeListenerProvider;

  public Provider<SharedPreferences> provideAccountSharedPreferencesProvider;

  public Provider<AccountStateManager> provideAccountStateModuleProvider;

  public Provider<ActiveActivityTracker> provideActiveActivityTrackerProvider;

  public Provider<AggregationMetadataStoreProvider> provideAggregationMetadataStoreProvider;

  public Provider<AnimationUploadingBadgeEventHandler> provideAnimationUploadingBadgeEventHandlerProvider;

  public Provider<UploaderServiceBinder> provideAospUploadServiceBinderOperationProvider;

  public Provider<AppAutoSaveReminderManager> provideAppAutoSaveReminderManagerProvider;

  public Provider<String> provideAppVersionCodeProvider;

  public Provider<AuthenticationManager> provideAuthenticationManagerProvider;

  public Provider<AutoSaveManager> provideAutoSaveManagerProvider;

  public Provider<BffClient> provideBffClientProvider;

  public Provider<BuildFlavorUtil> provideBuildFlavorUtilProvider;

  public Provider<SharedPreferences> provideCdaSdkSharedPreferencesProvider;

  public Provider<Cleaner> provideCleanerProvider;

  public Provider<CleanupScheduler> provideCleanupSchedulerProvider;

  public Provider<CloudDriveServiceClientManager> provideCloudDriveServiceClientManagerProvider;

  public Provider<Context> provideContextProvider;

  public Provider<CustomerMetricsInfo> provideCustomerMetricsInfoProvider;

  public Provider<DCMMetricsFilter> provideDcmMetricsFilterProvider;

  public Provider<DeepLinkMetricsHelper> provideDeepLinkMetricsHelperProvider;

  public Provider<SharedPreferences> provideDefaultSharedPreferencesProvider;

  public Provider<DynamicAlbumDao> provideDynamicAlbumDaoProvider;

  public Provider<Cache> provideExoPlayerVideoCacheProvider;

  public Provider<FacebookHelper> provideFacebookHelperProvider;

  public Provider<FacesRepository> provideFacesRepositoryProvider;

  public Provider<FamilyMembersCache> provideFamilyMembersCacheProvider;

  public Provider<FamilyPrefetcher> provideFamilyPrefetcherProvider;

  public Provider<FeedbackMetricsHelper> provideFeedbackMetricsHelperProvider;

  public Provider<ForYouCardManager> provideForYouCardManagerProvider;

  public Provider<FreeTime> provideFreeTimeProvider;

  public Provider<GalleryDBConnectionManager> provideGalleryDBConnectionManagerProvider;

  public Provider<GalleryFileUploadProgressStatus> provideGalleryFileUploadProgressStatusProvider;

  public Provider<SharedPreferences> provideGalleryKindleSharedPreferencesProvider;

  public Provider<SearchableContentCollectionProvider<GalleryLocation>> provideGalleryLocationProvider;

  public Provider<GalleryNotificationsSettingTracker> provideGalleryNotificationSettingTrackerProvider;

  public Provider<GalleryUploadManager> provideGalleryUploadManagerProvider;

  public Provider<GalleryUploadMetricsTracker> provideGalleryUploadMetricsTrackerProvider;

  public Provider<LruBitmapPool> provideGlideBitmapPoolProvider;

  public Provider<DiskCache.Factory> provideGlideDiskCacheFactoryProvider;

  public Provider<GlideExecutor> provideGlideResizeServiceProvider;

  public Provider<LruResourceCache> provideGlideResourceCacheProvider;

  public Provider<GlobalBusHelper> provideGlobalBusHelperProvider;

  /**
   * Third part of the component setup, split from the others only by size. The order of
   * assignments matters. A factory's create() captures the provider objects passed to it at that
   * moment. If a field is passed before it is assigned, the factory captures null and fails on its
   * first get(), not here. So any line that reads a provider field must stay below the line that
   * assigns it.
   */
  public final void initialize3(final Builder builder) {
    // Customer metrics must exist before the metrics session below and before the composite
    // metrics, which both take this provider.
    this.providesCustomerMetricsProvider = DoubleCheck.provider(AppMetricsModule_ProvidesCustomerMetricsFactory.create(builder.appMetricsModule, provideContextProvider, providesRestClientProvider, providesNetworkConnectivityProvider, provideCustomerMetricsInfoProvider, provideLoggerProvider));
    // The session wraps the single memoized customer metrics instance created on the line above.
    this.providesMetricsSessionProvider = DoubleCheck.provider(AppMetricsModule_ProvidesMetricsSessionFactory.create(builder.appMetricsModule, providesCustomerMetricsProvider));
    this.provideUploadQueueMetricsProvider = DoubleCheck.provider(AppNetworkModule_ProvideUploadQueueMetricsProviderFactory.create(builder.appNetworkModule, providesProfilerProvider, provideLoggerProvider, provideAuthenticationManagerProvider, provideGalleryUploadManagerProvider, provideUploadManagerProvider));
    this.provideThisDayInfoProvider = DoubleCheck.provider(AppDataModule_ProvideThisDayInfoProviderFactory.create(builder.appDataModule, provideContextProvider, provideMediaItemDaoProvider, provideGalleryDBConnectionManagerProvider, provideVisualDigestWeblabHelperProvider));
    this.provideGlideBitmapPoolProvider = DoubleCheck.provider(ApplicationModule_ProvideGlideBitmapPoolFactory.create(builder.applicationModule, provideContextProvider));
    this.provideGlideResourceCacheProvider = DoubleCheck.provider(ApplicationModule_ProvideGlideResourceCacheFactory.create(builder.applicationModule, provideContextProvider));
    this.provideGlideDiskCacheFactoryProvider = DoubleCheck.provider(ApplicationModule_ProvideGlideDiskCacheFactoryFactory.create(builder.applicationModule, provideContextProvider));
    // Only the module is passed, so the resize executor does not depend on any other binding.
    this.provideGlideResizeServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideGlideResizeServiceFactory.create(builder.applicationModule));
    this.provideNativeModuleOptionsProvider = DoubleCheck.provider(ApplicationModule_ProvideNativeModuleOptionsProviderFactory.create(builder.applicationModule));
    // The noop, yours and family prefetchers are all set before the prefetch manager below, which
    // takes them as arguments.
    this.provideNoopPrefetcherProvider = DoubleCheck.provider(ApplicationModule_ProvideNoopPrefetcherFactory.create(builder.applicationModule));
    this.provideYoursPrefetcherProvider = DoubleCheck.provider(ApplicationModule_ProvideYoursPrefetcherFactory.create(builder.applicationModule, provideContextProvider, dataManagerProvider, provideMediaItemDaoProvider, providesProfilerProvider, remoteConfigurationPrefsProvider, provideActiveActivityTrackerProvider));
    this.provideFamilyPrefetcherProvider = DoubleCheck.provider(ApplicationModule_ProvideFamilyPrefetcherFactory.create(builder.applicationModule, provideContextProvider, dataManagerProvider, provideMediaItemDaoProvider, providesProfilerProvider));
    // The search store is shared by the people and places prefetchers, the location provider and
    // the faces repository below. It has to be assigned before any of them.
    this.provideSearchStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideSearchStoreFactory.create(builder.applicationModule, provideCloudDriveServiceClientManagerProvider, providesProfilerProvider));
    this.provideImageRecFeaturesManagerProvider = DoubleCheck.provider(AppAccountModule_ProvideImageRecFeaturesManagerFactory.create(builder.appAccountModule, provideAccountStateModuleProvider, provideWeblabManagerProvider, provideLoggerProvider, providesProfilerProvider));
    // The image recognition features manager from the previous line must already be set here. The
    // same holds for the faces repository further down.
    this.providePeoplePrefetcherProvider = DoubleCheck.provider(ApplicationModule_ProvidePeoplePrefetcherFactory.create(builder.applicationModule, provideAggregationMetadataStoreProvider, provideHeroImageMetadataStoreProvider, provideSearchStoreProvider, providesProfilerProvider, provideAuthenticationManagerProvider, provideImageRecFeaturesManagerProvider, provideLoggerProvider));
    this.providePlacesPrefetcherProvider = DoubleCheck.provider(ApplicationModule_ProvidePlacesPrefetcherFactory.create(builder.applicationModule, provideLocationMetadataStoreProvider, provideSearchStoreProvider, providesProfilerProvider, provideAuthenticationManagerProvider, provideLoggerProvider));
    // All five prefetchers must be assigned above this line. Otherwise the manager's factory
    // captures a null provider.
    this.providePrefetchManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidePrefetchManagerFactory.create(builder.applicationModule, provideSyncManagerProvider, provideNoopPrefetcherProvider, provideYoursPrefetcherProvider, provideFamilyPrefetcherProvider, providePeoplePrefetcherProvider, providePlacesPrefetcherProvider));
    // The sync observer and the prefetch manager share one memoized manager, so both see the same
    // prefetch state.
    this.providePrefetchSyncObserverProvider = DoubleCheck.provider(ApplicationModule_ProvidePrefetchSyncObserverFactory.create(builder.applicationModule, providePrefetchManagerProvider));
    // The node verifier feeds the sync-state listener list on the next line. That list in turn
    // feeds the synthesizer and then the sync-done observer. The four assignments have to stay in
    // this order.
    this.provideNodeVerifierProvider = DoubleCheck.provider(ApplicationModule_ProvideNodeVerifierFactory.create(builder.applicationModule, provideCloudDriveServiceClientManagerProvider, provideMediaItemDaoProvider, providesProfilerProvider, provideGalleryKindleSharedPreferencesProvider, provideSyncManagerProvider, provideGlobalBusHelperProvider, remoteConfigurationPrefsProvider));
    this.provideMetaDataSyncStateListenersProvider = DoubleCheck.provider(ApplicationModule_ProvideMetaDataSyncStateListenersFactory.create(builder.applicationModule, provideNodeVerifierProvider));
    this.provideThorEventIdStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideThorEventIdStoreFactory.create(builder.applicationModule, provideContextProvider));
    // The event id store is assigned just above because the synthesizer captures it here.
    this.provideMetaDataSyncStateSynthesizerProvider = DoubleCheck.provider(ApplicationModule_ProvideMetaDataSyncStateSynthesizerFactory.create(builder.applicationModule, provideMetaDataSyncStateListenersProvider, provideAuthenticationManagerProvider, provideThorEventIdStoreProvider));
    this.provideSyncDoneObserverProvider = DoubleCheck.provider(ApplicationModule_ProvideSyncDoneObserverFactory.create(builder.applicationModule, provideMetaDataSyncStateSynthesizerProvider));
    // The content change listener depends only on the context, so its place in this sequence does
    // not matter.
    this.processorContentChangeListenerProvider = DoubleCheck.provider(ApplicationModule_ProcessorContentChangeListenerFactory.create(builder.applicationModule, provideContextProvider));
    // Keeps the builder's module instance on the component. It is the same object the factories in
    // this method received, so the field and the providers use one module.
    this.appDataModule = builder.appDataModule;
    // The progress listeners and the switch-over helper on the next line must be set before the
    // asset loader below, which takes both.
    this.provideProgressListenersProvider = DoubleCheck.provider(AppNetworkModule_ProvideProgressListenersFactory.create(builder.appNetworkModule));
    this.serviceSwitchOverHelperProvider = DoubleCheck.provider(ServiceSwitchOverHelper_Factory.create(remoteConfigurationPrefsProvider));
    this.provideScreenModeManagerProvider = DoubleCheck.provider(AmazonDependencyModule_ProvideScreenModeManagerFactory.create(builder.amazonDependencyModule));
    this.provideLaunchTimeMetricsProvider = DoubleCheck.provider(AppMetricsModule_ProvideLaunchTimeMetricsFactory.create(builder.appMetricsModule, provideSyncManagerProvider, providesProfilerProvider, provideMinervaMetricsProvider, provideLoggerProvider));
    // The page manager takes only the module, so it can move freely within this method.
    this.providesPageManagerProvider = DoubleCheck.provider(AppAccountModule_ProvidesPageManagerFactory.create(builder.appAccountModule));
    this.provideFacebookHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideFacebookHelperFactory.create(builder.applicationModule, provideContextProvider, provideAuthenticationManagerProvider, providesProfilerProvider));
    this.provideThisDayMetricsHelperProvider = DoubleCheck.provider(TvAppMetricsModule_ProvideThisDayMetricsHelperFactory.create(builder.tvAppMetricsModule, providesProfilerProvider));
    // The prints launch metrics helper must be assigned before the prints launch helper on the
    // next line.
    this.providePrintsLaunchMetricsHelperProvider = DoubleCheck.provider(AppMetricsModule_ProvidePrintsLaunchMetricsHelperFactory.create(builder.appMetricsModule, providesProfilerProvider));
    this.providePrintsLaunchHelperProvider = DoubleCheck.provider(ApplicationModule_ProvidePrintsLaunchHelperFactory.create(builder.applicationModule, provideAccountStateModuleProvider, providePrintsLaunchMetricsHelperProvider));
    this.provideGalleryLocationProvider = DoubleCheck.provider(AppDataModule_ProvideGalleryLocationProviderFactory.create(builder.appDataModule, provideLocationMetadataStoreProvider, provideSearchStoreProvider, provideAuthenticationManagerProvider));
    this.provideIoSchedulerProvider = DoubleCheck.provider(ApplicationModule_ProvideIoSchedulerFactory.create(builder.applicationModule));
    // DCM metrics is built here so that the composite metrics on the next line can combine it with
    // the customer metrics from the top of this method.
    this.providesDcmMetricsProvider = DoubleCheck.provider(AppMetricsModule_ProvidesDcmMetricsFactory.create(builder.appMetricsModule, providesMetricsFactoryProvider, providesDefaultPivotProvider, provideLoggerProvider, provideDcmMetricsFilterProvider));
    this.providesCompositeMetricsProvider = DoubleCheck.provider(AppMetricsModule_ProvidesCompositeMetricsFactory.create(builder.appMetricsModule, providesDcmMetricsProvider, providesCustomerMetricsProvider));
    this.provideRemoteConfigSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideRemoteConfigSharedPreferencesFactory.create(builder.applicationModule, provideContextProvider));
    this.providePhotosAppDisablePreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvidePhotosAppDisablePreferencesFactory.create(builder.applicationModule));
    // The upsell weblab helper is consumed by the upgrade provider right after it.
    this.providesUpsellWeblabHelperProvider = DoubleCheck.provider(AppAccountModule_ProvidesUpsellWeblabHelperFactory.create(builder.appAccountModule, provideWeblabManagerProvider, providesProfilerProvider, provideLoggerProvider));
    this.providesUpgradeProvider = DoubleCheck.provider(AppAccountModule_ProvidesUpgradeProviderFactory.create(builder.appAccountModule, providesUpsellWeblabHelperProvider));
    // This is left unmemoized on purpose in the factory wiring. The For You card manager and the
    // share store each get their own asset loader whenever they call get().
    this.assetLoaderProvider = AppDataModule_AssetLoaderFactory.create(builder.appDataModule, provideContextProvider, provideCloudDriveServiceClientManagerProvider, provideProgressListenersProvider, provideFamilyMembersCacheProvider, serviceSwitchOverHelperProvider, providesNetworkConnectivityProvider);
    // Passes a new intent-provider factory straight in. That factory is never stored in a field,
    // so no other binding shares it.
    this.provideForYouCardManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideForYouCardManagerFactory.create(builder.applicationModule, provideContextProvider, provideBffClientProvider, provideAuthenticationManagerProvider, provideMediaItemDaoProvider, assetLoaderProvider, provideGalleryKindleSharedPreferencesProvider, providesProfilerProvider, remoteConfigurationPrefsProvider, provideScheduledJobsProvider, provideFreeTimeProvider, StartJobIntentServiceReceiver_IntentProvider_Factory.create(), provideVisualDigestWeblabHelperProvider));
    // The object mapper must precede the cleanup intent provider, which captures it.
    this.providesObjectMapperProvider = DoubleCheck.provider(ApplicationModule_ProvidesObjectMapperFactory.create(builder.applicationModule));
    // This is not memoized, so each get() builds a new intent provider. The cleanup scheduler on
    // the next line must come after this assignment.
    this.intentProvider = CleanupService_IntentProvider_Factory.create(providesObjectMapperProvider, StartJobIntentServiceReceiver_IntentProvider_Factory.create());
    this.provideCleanupSchedulerProvider = DoubleCheck.provider(ApplicationModule_ProvideCleanupSchedulerFactory.create(builder.applicationModule, provideContextProvider, providesProfilerProvider, intentProvider));
    this.provideCleanerProvider = DoubleCheck.provider(ApplicationModule_ProvideCleanerFactory.create(builder.applicationModule, provideContextProvider, provideAggregationMetadataStoreProvider, provideHeroImageMetadataStoreProvider, provideLocationMetadataStoreProvider, providesProfilerProvider, remoteConfigurationPrefsProvider));
    this.provideFeedbackMetricsHelperProvider = DoubleCheck.provider(AppMetricsModule_ProvideFeedbackMetricsHelperFactory.create(builder.appMetricsModule, providesProfilerProvider));
    this.providesReferralEligibilityManagerProvider = DoubleCheck.provider(AppAccountModule_ProvidesReferralEligibilityManagerFactory.create(builder.appAccountModule, providesProfilerProvider, provideAccountStateModuleProvider, provideCloudDriveServiceClientManagerProvider, provideRemoteConfigSharedPreferencesProvider));
    this.provideBuildFlavorUtilProvider = DoubleCheck.provider(ApplicationModule_ProvideBuildFlavorUtilFactory.create(builder.applicationModule));
    // The account preferences, the Kindle preferences, remote configuration and the weblab manager
    // are all read here, so their assignments must stay above this call.
    this.reUpdateStartupManagerProvider = DoubleCheck.provider(ReUpdateStartupManager_Factory.create(provideAuthenticationManagerProvider, provideAccountSharedPreferencesProvider, provideGalleryKindleSharedPreferencesProvider, remoteConfigurationPrefsProvider, provideWeblabManagerProvider, providesProfilerProvider));
    this.provideLaunchSourceMetricsProvider = DoubleCheck.provider(AppMetricsModule_ProvideLaunchSourceMetricsFactory.create(builder.appMetricsModule, providesProfilerProvider));
    this.provideThisDaySharedPrefsManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideThisDaySharedPrefsManagerFactory.create(builder.applicationModule, provideContextProvider));
    DoubleCheck.provider(AppDataModule_ProvideTagCursorConverterFactory.create(builder.appDataModule, provideContextProvider, provideAuthenticationManagerProvider, provideTagDaoProvider));
    this.provideGalleryFileUploadProgressStatusProvider = DoubleCheck.provider(AppNetworkModule_ProvideGalleryFileUploadProgressStatusFactory.create(builder.appNetworkModule, providesProfilerProvider));
    this.provideAnimationUploadingBadgeEventHandlerProvider = DoubleCheck.provider(ApplicationModule_ProvideAnimationUploadingBadgeEventHandlerFactory.create(builder.applicationModule));
    this.yoursUploadBannerPowerManagerProvider = DoubleCheck.provider(YoursUploadBannerPowerManager_Factory.create(provideGlobalBusHelperProvider));
    this.provideGalleryUploadMetricsTrackerProvider = DoubleCheck.provider(AppMetricsModule_ProvideGalleryUploadMetricsTrackerFactory.create(builder.appMetricsModule, provideMediaItemDaoProvider, providesProfilerProvider, providesNetworkConnectivityProvider, provideAutoSaveManagerProvider, providesRemovableStorageManagerProvider, provideFreeTimeProvider, provideUploadManagerProvider));
    // The caption util must be set before the group uploads helper on the next line. The album
    // destination util must likewise come before the album helper.
    this.groupLocalCaptionUtilProvider = GroupLocalCaptionUtil_Factory.create(provideContextProvider);
    // The group destination util and the groups DAO are read here. Both must already be assigned
    // before this method runs or earlier in it.
    this.addToGroupsForUploadsHelperProvider = AddToGroupsForUploadsHelper_Factory.create(provideContextProvider, groupUploadsDestinationUtilProvider, groupsDAOProvider, groupLocalCaptionUtilProvider, providesProfilerProvider);
    this.albumUploadsDestinationUtilProvider = AlbumUploadsDestinationUtil_Factory.create(provideContextProvider);
    this.addToAlbumForUploadHelperProvider = AddToAlbumForUploadHelper_Factory.create(albumUploadsDestinationUtilProvider, provideCloudDriveServiceClientManagerProvider, provideGlobalBusHelperProvider, providesProfilerProvider);
    // The upload service binder must be assigned before the progress publisher below, which takes
    // it as its last argument.
    this.provideAospUploadServiceBinderOperationProvider = DoubleCheck.provider(AppNetworkModule_ProvideAospUploadServiceBinderOperationFactory.create(builder.appNetworkModule, provideLoggerProvider, provideContextProvider, providesProfilerProvider));
    // The progress publisher gathers the upload metrics tracker, both add-to helpers and the
    // progress status. Every one of them is assigned higher up in this method.
    this.provideUploaderProgressPublisherProvider = DoubleCheck.provider(AppNetworkModule_ProvideUploaderProgressPublisherFactory.create(builder.appNetworkModule, provideContextProvider, provideMediaItemDaoProvider, provideGalleryUploadMetricsTrackerProvider, addToGroupsForUploadsHelperProvider, addToAlbumForUploadHelperProvider, provideCloudDriveServiceClientManagerProvider, provideLoggerProvider, provideUploaderDataHelperProvider, provideGlobalBusHelperProvider, provideGalleryFileUploadProgressStatusProvider, providesProfilerProvider, provideAospUploadServiceBinderOperationProvider));
    this.provideUploaderQueueCacheProvider = DoubleCheck.provider(AppNetworkModule_ProvideUploaderQueueCacheFactory.create(builder.appNetworkModule, provideLoggerProvider, provideUploaderDataHelperProvider, provideGlobalBusHelperProvider, providesProfilerProvider));
    DoubleCheck.provider(AppNetworkModule_ProvideUploaderStatusTrackerFactory.create(builder.appNetworkModule, provideUploaderProgressPublisherProvider, provideUploaderQueueCacheProvider, provideUploaderDataHelperProvider));
    // The upload status tracker reads only the upload manager. It does not read the uploader-side
    // trackers built just above.
    this.provideUploadStatusTrackerProvider = DoubleCheck.provider(AppNetworkModule_ProvideUploadStatusTrackerFactory.create(builder.appNetworkModule, provideUploadManagerProvider));
    this.provideGuidedViewHelperProvider = DoubleCheck.provider(AppDataModule_ProvideGuidedViewHelperFactory.create(builder.appDataModule, provideDefaultSharedPreferencesProvider));
    this.providePerformanceTrackerProvider = DoubleCheck.provider(AmazonDependencyModule_ProvidePerformanceTrackerFactory.create(builder.amazonDependencyModule));
    this.provideAppVersionCodeProvider = DoubleCheck.provider(ApplicationModule_ProvideAppVersionCodeFactory.create(builder.applicationModule, provideContextProvider));
    this.provideImageLoaderProfilerProvider = DoubleCheck.provider(AmazonDependencyModule_ProvideImageLoaderProfilerFactory.create(builder.amazonDependencyModule));
    this.provideGalleryNotificationSettingTrackerProvider = DoubleCheck.provider(AppMetricsModule_ProvideGalleryNotificationSettingTrackerFactory.create(builder.appMetricsModule, provideContextProvider, providesProfilerProvider));
    // The MFA weblab helper and the MFA preferences must both be set before the MFA manager. The
    // module's preference binding must come before the MfaPreferences wrapper that reads it.
    this.mfaWeblabHelperProvider = DoubleCheck.provider(MfaWeblabHelper_Factory.create(provideWeblabManagerProvider, providesProfilerProvider));
    this.provideMfaPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideMfaPreferencesFactory.create(builder.applicationModule));
    // Wraps the memoized module preference binding. Because both layers use DoubleCheck, one
    // MfaPreferences instance sits over one underlying preference object.
    this.mfaPreferencesProvider = DoubleCheck.provider(MfaPreferences_Factory.create(provideMfaPreferencesProvider));
    this.provideMfaManagerProvider = DoubleCheck.provider(AppDataModule_ProvideMfaManagerFactory.create(builder.appDataModule, mfaWeblabHelperProvider, provideCloudDriveServiceClientManagerProvider, mfaPreferencesProvider, providesProfilerProvider));
    // The share store captures the unmemoized asset loader. It gets a new loader on each of its
    // own get() calls, not one shared with the card manager.
    this.provideShareStoreProvider = DoubleCheck.provider(AppDataModule_ProvideShareStoreFactory.create(builder.appDataModule, provideContextProvider, provideLenticularHelperProvider, providesNetworkConnectivityProvider, assetLoaderProvider));
    DoubleCheck.provider(AmazonDependencyModule_ProvideLaunchCameraFactory.create(builder.amazonDependencyModule));
    this.provideImageEditUtilProvider = DoubleCheck.provider(ApplicationModule_ProvideImageEditUtilFactory.create(builder.applicationModule, provideContextProvider, provideMediaItemDaoProvider, provideDynamicAlbumDaoProvider, provideTagAwareMediaStoreSyncProviderImplProvider, provideGalleryUploadManagerProvider));
    this.provideFacesRepositoryProvider = DoubleCheck.provider(AppDataModule_ProvideFacesRepositoryFactory.create(builder.appDataModule, provideAggregationMetadataStoreProvider, provideHeroImageMetadataStoreProvider, provideSearchStoreProvider, provideAuthenticationManagerProvider, provideImageRecFeaturesManagerProvider));
    this.provideDeepLinkMetricsHelperProvider = DoubleCheck.provider(AppMetricsModule_ProvideDeepLinkMetricsHelperFactory.create(builder.appMetricsModule, providesProfilerProvider));
    this.provideRecentViewedItemUtilProvider = DoubleCheck.provider(AppDataModule_ProvideRecentViewedItemUtilFactory.create(builder.appDataModule, provideContextProvider));
    this.provideMetadataSyncPreferencesManagerProvider = DoubleCheck.provider(AppDataModule_ProvideMetadataSyncPreferencesManagerFactory.create(builder.appDataModule, provideContextProvider));
    this.provideLaunchImglyProvider = DoubleCheck.provider(ApplicationModule_ProvideLaunchImglyFactory.create(builder.applicationModule, provideContextProvider));
    // Same reasoning as the appDataModule field: the component keeps the very module object the
    // factories in this method were built with.
    this.applicationModule = builder.applicationModule;
    this.provideExoPlayerVideoCacheProvider = DoubleCheck.provider(ApplicationModule_ProvideExoPlayerVideoCacheFactory.create(builder.applicationModule, provideContextProvider));
    this.provideTrafficReporterProvider = DoubleCheck.provider(ApplicationModule_ProvideTrafficReporterFactory.create(builder.applicationModule));
    this.provideAppAutoSaveReminderManagerProvider = DoubleCheck.provider(AppAccountModule_ProvideAppAutoSaveReminderManagerFactory.create(builder.appAccountModule, provideAccountSharedPreferencesProvider, provideAutoSaveManagerProvider));
    // The module binding must exist before the YoursUploadBannerPreferences wrapper on the next
    // line captures it.
    this.provideYoursUploadBannerPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideYoursUploadBannerPreferencesFactory.create(builder.applicationModule));
    this.yoursUploadBannerPreferencesProvider = DoubleCheck.provider(YoursUploadBannerPreferences_Factory.create(provideYoursUploadBannerPreferencesProvider));
    // The device personalization DAO and its metrics helper are plain factories, so each get()
    // builds a new one. They must be assigned before the onboarding DAO that takes them.
    this.devicePersonalizationDaoProvider = DevicePersonalizationDao_Factory.create(provideCloudDriveServiceClientManagerProvider);
    this.devicePersonalizationMetricsHelperProvider = DevicePersonalizationMetricsHelper_Factory.create(providesProfilerProvider);
    // The groups DAO and the REST client provider are read here. They must already hold non-null
    // providers when this line runs.
    this.onboardingDaoProvider = OnboardingDao_Factory.create(provideCloudDriveServiceClientManagerProvider, devicePersonalizationDaoProvider, groupsDAOProvider, providesRestClientProvider, devicePersonalizationMetricsHelperProvider, provideLoggerProvider);
    // The launcher operations provider depends on the onboarding DAO just above. The onboarding
    // manager below depends on it in turn, so these three lines keep their order.
    this.launcherOperationsProvider = LauncherOperationsProvider_Factory.create(provideContextProvider, provideBffClientProvider, provideCloudDriveServiceClientManagerProvider, onboardingDaoProvider);
    this.providesOnboardingManagerProvider = DoubleCheck.provider(AppAccountModule_ProvidesOnboardingManagerFactory.create(builder.appAccountModule, providesProfilerProvider, launcherOperationsProvider));
    DoubleCheck.provider(ForegroundServiceWeblabHelper_Factory.create(provideWeblabManagerProvider, providesProfilerProvider, provideLoggerProvider));
    // The three SharedPreferences bindings below each take only the context. Their order among
    // themselves does not matter.
    this.provideCdaSdkSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideCdaSdkSharedPreferencesFactory.create(builder.applicationModule, provideContextProvider));
    this.provideUploaderMigrationSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideUploaderMigrationSharedPreferencesFactory.create(builder.applicationModule, provideContextProvider));
    this.provideUploaderModuleSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideUploaderModuleSharedPreferencesFactory.create(builder.applicationModule, provideContextProvider));
  }
}
