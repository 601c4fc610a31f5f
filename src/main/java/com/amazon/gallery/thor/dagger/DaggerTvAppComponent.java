package com.amazon.gallery.thor.dagger;
import android.content.Context;
import android.content.SharedPreferences;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.extended.model.ListCollectionNodesResponse;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.metrics.dcm.DCMMetricsFilter;
import com.amazon.gallery.foundation.metrics.minerva.AppVersionDimensionProvider;
import com.amazon.gallery.foundation.metrics.minerva.ArcusDimensionValidator;
import com.amazon.gallery.foundation.metrics.minerva.ArcusSamplingRateControllerProvider;
import com.amazon.gallery.foundation.metrics.minerva.FilteredMinervaMetrics;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavorUtil;
import com.amazon.gallery.foundation.utils.file.FileUtils;
import com.amazon.gallery.foundation.utils.log.ExtraLogCollector;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.data.DataManager_Factory;
import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.data.consistency.AutoSaveUploadConsistencyCheck;
import com.amazon.gallery.framework.data.dao.DynamicAlbumDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.migration.AutoSaveFolderSettingsMigrator;
import com.amazon.gallery.framework.gallery.Customer3PAppInfoDAO_Factory;
import com.amazon.gallery.framework.gallery.actions.FacebookHelper;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.messaging.AppAutoSaveReminderManager;
import com.amazon.gallery.framework.gallery.messaging.CurrentGroupContextFetcher;
import com.amazon.gallery.framework.gallery.metrics.GridViewNavigationLoadTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.AnimationUploadingBadgeEventHandler;
import com.amazon.gallery.framework.glide.ImageLoadMetricsProfiler;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.edit.ProcessImageEditsUtil;
import com.amazon.gallery.framework.kindle.foryou.cardproducer.ForYouCardManager;
import com.amazon.gallery.framework.kindle.provider.search.CloudFacesRepository;
import com.amazon.gallery.framework.kindle.provider.search.CloudLocationsRepository;
import com.amazon.gallery.framework.kindle.provider.search.FacesRepository;
import com.amazon.gallery.framework.kindle.provider.search.SearchableContentCollectionProvider;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.util.DeepLinkMetricsHelper;
import com.amazon.gallery.framework.kindle.zordon.GalleryDeviceContextManager;
import com.amazon.gallery.framework.network.DownloadManagerRetryWatchdog;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveSyncStatusProvider;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.cds.CloudDriveServiceClientFactory;
import com.amazon.gallery.framework.network.cloudfront.CloudFrontConfig;
import com.amazon.gallery.framework.network.download.GalleryDownloadManager;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.framework.network.uploadservice.GalleryFileUploadProgressStatus;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadMetricsTracker;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadStatusTracker;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.GalleryFacesCache;
import com.amazon.gallery.notification.GalleryNotificationConfig;
import com.amazon.gallery.notification.GalleryNotificationMetricRecorder_Factory;
import com.amazon.gallery.notification.GalleryNotificationsSettingTracker;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.GalleryPermissionChecker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.authentication.AospPreferences;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeaturesManager;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper_Factory;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper_Factory;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO_Factory;
import com.amazon.gallery.thor.app.groups.settings.GroupPrivacySettingsWeblabHelper;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionFetcher;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToAlbumForUploadHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToGroupsForUploadsHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadsDestinationUtil_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupLocalCaptionUtil_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil_Factory;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao_Factory;
import com.amazon.gallery.thor.app.model.OnboardingDao_Factory;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetHelper;
import com.amazon.gallery.thor.campaign.LauncherOperationsProvider_Factory;
import com.amazon.gallery.thor.cdasdk.CdaSdkBridge;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cds.ColdBootMetricsHelper;
import com.amazon.gallery.thor.cds.WhisperCacheContentChangeListener;
import com.amazon.gallery.thor.cleanup.Cleaner;
import com.amazon.gallery.thor.cleanup.CleanupScheduler;
import com.amazon.gallery.thor.cleanup.CleanupService_IntentProvider_Factory;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.amazon.gallery.thor.discovery.DiscoveryModuleBridge;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceHelper;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceManager;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidancePreferences;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceStep;
import com.amazon.gallery.thor.gettingstarted.GettingStartedMetricsHelper;
import com.amazon.gallery.thor.gettingstarted.GettingStartedNotificationUtil_Factory;
import com.amazon.gallery.thor.gettingstarted.GettingStartedWeblabHelper;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedAutoSaveStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedHasUploadedStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedNewToTabletStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedSignInStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedStorageAccessStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedUploadMoreStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedWallpaperStep;
import com.amazon.gallery.thor.guidedview.GuidedViewHelper;
import com.amazon.gallery.thor.metrics.AmazonMobileAdsHelper;
import com.amazon.gallery.thor.metrics.CrashDetailsCollector;
import com.amazon.gallery.thor.metrics.FeedbackMetricsHelper;
import com.amazon.gallery.thor.mfa.MfaPreferences;
import com.amazon.gallery.thor.mfa.MfaWeblabHelper;
import com.amazon.gallery.thor.onboarding.OnboardingSetupMetricsHelper_Factory;
import com.amazon.gallery.thor.prefetch.prefetchers.FamilyPrefetcher;
import com.amazon.gallery.thor.uploader.UploaderServiceBinder;
import com.amazon.gallery.thor.util.DetermineCustomerStatusSharedPreferences_Factory;
import com.amazon.gallery.thor.util.DetermineCustomerStatus_Factory;
import com.amazon.photos.gallery.framework.installreferrer.GooglePlayAdsInstallReferrer;
import com.amazon.photos.imgly.launcher.ImgLyLauncher;
import com.amazon.reactnative.utils.ActiveActivityTracker;
import com.amazon.reactnative.utils.DatabaseChangedNativeEvent;
import com.amazon.reactnative.views.MediaItemViewManager_Factory;
import com.amazon.uitoolkit.GalleryReactPackage_Factory;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.nytimes.android.external.store3.base.impl.Store;

import io.reactivex.Scheduler;

import java.util.List;

import javax.inject.Provider;

/**
 * Holds the object graph for TvAppComponent as one field per binding. Every Provider field is read
 * through Provider.get(). Whether get() returns a shared instance or a new one is set where the
 * field is assigned, not by its declared type.
 */
public final class DaggerTvAppComponent implements TvAppComponent {
  /**
   * The first four fields feed Glide's memory cache, bitmap pool, disk cache and resize executor.
   * Anything that builds Glide's configuration reads these, so they must be assigned before image
   * loading starts.
   */
  public Provider<LruResourceCache> provideGlideResourceCacheProvider;

  public Provider<LruBitmapPool> provideGlideBitmapPoolProvider;

  public Provider<DiskCache.Factory> provideGlideDiskCacheFactoryProvider;

  public Provider<GlideExecutor> provideGlideResizeServiceProvider;

  public Provider<GalleryDownloadManager> provideGalleryDownloadManagerProvider;

  public Provider<GalleryUploadManager> provideGalleryUploadManagerProvider;

  /**
   * This module instance is kept as a field, not only as Providers. Bindings that call the module
   * directly rely on it staying non-null for the life of the component.
   */
  public AppDataModule appDataModule;

  public Provider<GlobalBusHelper> provideGlobalBusHelperProvider;

  public Provider<Scheduler> provideIoSchedulerProvider;

  public Provider<GalleryDBConnectionManager> provideGalleryDBConnectionManagerProvider;

  public Provider<DialogManager> provideDialogManagerProvider;

  public Provider<DynamicAlbumDao> provideDynamicAlbumDaoProvider;

  /**
   * Many bindings below take a Context. This provider needs a value before any of them is first
   * asked for one.
   */
  public Provider<Context> provideContextProvider;

  /**
   * There are four SharedPreferences providers in this class: default, gallery kindle, CDA SDK,
   * account and getting started. Their types are identical, so only the field a caller reads
   * decides which preferences file it gets. Swapping two of them still compiles but mixes up
   * stored settings.
   */
  public Provider<SharedPreferences> provideDefaultSharedPreferencesProvider;

  public Provider<SharedPreferences> provideGalleryKindleSharedPreferencesProvider;

  public Provider<CrashDetailsCollector> provideCrashDetailsCollectorProvider;

  public Provider<ExtraLogCollector> provideExtraLogCollectorProvider;

  /**
   * This yields the whole list of account-change listeners as one value. Adding a listener means
   * changing what this provider returns, not adding another field.
   */
  public Provider<List<AccountChangeListener>> provideAccountChangeListenersProvider;

  /**
   * The metrics module instance backs the Arcus, DCM and Minerva providers that follow it.
   */
  public AppMetricsModule appMetricsModule;

  public Provider<AppVersionDimensionProvider> provideAppVersionDimensionProvider;

  public Provider<ArcusSamplingRateControllerProvider> provideArcusSamplingRateControllerProvider;

  public Provider<ArcusDimensionValidator> provideArcusDimensionValidatorProvider;

  public Provider<DCMMetricsFilter> provideDcmMetricsFilterProvider;

  public Provider<FilteredMinervaMetrics> provideFilteredMetricsForArcusManagerProvider;

  /**
   * Two providers share the MinervaMetrics type. The unfiltered one is kept apart from
   * provideCompositeMinervaMetricsProvider, and the names suggest the latter is the filtered path.
   * Pick the field deliberately, because they are not interchangeable despite the matching type.
   */
  public Provider<MinervaMetrics> provideCompositeUnfilteredMinervaMetricsProvider;

  public Provider<MinervaMetrics> provideCompositeMinervaMetricsProvider;

  public Provider<BuildFlavorUtil> provideBuildFlavorUtilProvider;

  /**
   * The app version code is exposed as a plain String, not a number. Consumers must not assume it
   * parses.
   */
  public Provider<String> provideAppVersionCodeProvider;

  public Provider<GalleryNotificationConfig> provideGalleryNotificationConfigProvider;

  public ApplicationModule applicationModule;

  /**
   * Some bindings are held as their concrete _Factory class rather than as Provider<T>. Assigning
   * a different Provider implementation here would need the field type changed too.
   */
  public ApplicationModule_ProvideAlarmManagerFactory provideAlarmManagerProvider;

  /**
   * Customer status and its shared-preferences helper are kept as separate factories. The status
   * logic and its storage can be obtained independently.
   */
  public DetermineCustomerStatus_Factory determineCustomerStatusProvider;

  public DetermineCustomerStatusSharedPreferences_Factory
      determineCustomerStatusSharedPreferencesProvider;

  public Provider<GalleryNotificationsSettingTracker>
      provideGalleryNotificationSettingTrackerProvider;

  public Provider<AnimationUploadingBadgeEventHandler>
      provideAnimationUploadingBadgeEventHandlerProvider;

  public Provider<GalleryFacesCache> provideGalleryFacesCacheProvider;

  public Provider<FamilyMembersCache> provideFamilyMembersCacheProvider;

  public Provider<ImageLoadMetricsProfiler> provideImageLoaderProfilerProvider;

  public Provider<LaunchSourceMetrics> provideLaunchSourceMetricsProvider;

  public Provider<FreeTime> provideFreeTimeProvider;

  public Provider<GalleryDeviceContextManager> provideGalleryDeviceContextManagerProvider;

  public Provider<GuidedViewHelper> provideGuidedViewHelperProvider;

  public Provider<CloudDriveServiceClientFactory> provideCloudDriveServiceClientFactoryProvider;

  public Provider<CloudDriveServiceClientManager> provideCloudDriveServiceClientManagerProvider;

  public Provider<Cleaner> provideCleanerProvider;

  public Provider<SharedPreferences> provideCdaSdkSharedPreferencesProvider;

  public Provider<CdaSdkBridge> provideCdaSdkBridgeProvider;

  public Provider<GalleryFileUploadProgressStatus> provideGalleryFileUploadProgressStatusProvider;

  public Provider<Cache> provideExoPlayerVideoCacheProvider;

  public Provider<DeepLinkMetricsHelper> provideDeepLinkMetricsHelperProvider;

  public Provider<ColdBootMetricsHelper> provideColdBootMetricsHelperProvider;

  public Provider<CurrentGroupContextFetcher> provideCurrentGroupContextFetcherProvider;

  public Provider<CleanupScheduler> provideCleanupSchedulerProvider;

  public Provider<GooglePlayAdsInstallReferrer> provideGooglePlayAdsInstallReferrerProvider;

  public Provider<DeviceAttributeStore> provideDeviceAttributeStoreProvider;

  public Provider<DownloadManagerRetryWatchdog> provideDownloadManagerRetryWatchdogProvider;

  public Provider<ImgLyLauncher> provideLaunchImglyProvider;

  public Provider<AutoSaveManager> provideAutoSaveManagerProvider;

  public Provider<AutoSaveSyncStatusProvider> provideAutoSaveSyncStatusProvider;

  public Provider<DiscoveryModuleBridge> provideDiscoveryModuleBridgeProvider;

  /**
   * This provider returns a searchable collection typed to GalleryLocation. It is separate from
   * provideCloudLocationProvider, which returns CloudLocationsRepository.
   */
  public Provider<SearchableContentCollectionProvider<GalleryLocation>>
      provideGalleryLocationProvider;

  /**
   * Two face sources exist: a general FacesRepository and a cloud-specific one. Callers choose by
   * field, not by type inference.
   */
  public Provider<FacesRepository> provideFacesRepositoryProvider;

  public Provider<CloudFacesRepository> provideCloudFaceRepositoryProvider;

  public Provider<CloudLocationsRepository> provideCloudLocationProvider;

  public Provider<ProcessImageEditsUtil> provideImageEditUtilProvider;

  public Provider<AmazonMobileAdsHelper> provideAmazonMobileAdsHelperProvider;

  public Provider<ImageRecFeaturesManager> provideImageRecFeaturesManagerProvider;

  public Provider<FTUEPermissionAutoResetHelper> provideFTUEPermissionAutoResetHelperProvider;

  public Provider<SharedPreferences> provideAccountSharedPreferencesProvider;

  /**
   * The field name says "Module" but the provided type is AccountStateManager.
   */
  public Provider<AccountStateManager> provideAccountStateModuleProvider;

  public Provider<AospPreferences> provideAospPreferencesProvider;

  public Provider<UploaderServiceBinder> provideAospUploadServiceBinderOperationProvider;

  public GalleryNotificationMetricRecorder_Factory galleryNotificationMetricRecorderProvider;

  public AppDataModule_AssetLoaderFactory assetLoaderProvider;

  public Provider<WhisperCacheContentChangeListener> processorContentChangeListenerProvider;

  /**
   * The seven step providers below are individual getting-started steps.
   * provideGettingStartedGuidanceStepsProvider exposes them as one list, so a new step also needs
   * to appear in that list to be seen by consumers of the list.
   */
  public Provider<GettingStartedHasUploadedStep> gettingStartedHasUploadedStepProvider;

  public Provider<GettingStartedStorageAccessStep> gettingStartedStorageAccessStepProvider;

  public Provider<GettingStartedAutoSaveStep> gettingStartedAutoSaveStepProvider;

  public Provider<GettingStartedWallpaperStep> gettingStartedWallpaperStepProvider;

  public Provider<GettingStartedUploadMoreStep> gettingStartedUploadMoreStepProvider;

  public Provider<GettingStartedSignInStep> gettingStartedSignInStepProvider;

  public Provider<GettingStartedNewToTabletStep> gettingStartedNewToTabletStepProvider;

  /**
   * The list's order is whatever this provider produces. Code iterating the steps sees them in
   * that order.
   */
  public Provider<List<GettingStartedGuidanceStep>> provideGettingStartedGuidanceStepsProvider;

  public Provider<SharedPreferences> provideGettingStartedSharedPreferencesProvider;

  public Provider<GettingStartedGuidancePreferences> gettingStartedGuidancePreferencesProvider;

  public Provider<GridViewNavigationLoadTimeMetrics> provideGridViewNavigationLoadTimeMetricsProvider;

  public Provider<DigestTypeResolver> provideDigestTypeResolverProvider;

  public CleanupService_IntentProvider_Factory intentProvider;

  public Provider<GalleryUploadStatusTracker> provideGalleryUploadStatusTrackerProvider;

  public Provider<HeroImageMetadataStoreProvider> provideHeroImageMetadataStoreProvider;

  public Provider<AggregationMetadataStoreProvider> provideAggregationMetadataStoreProvider;

  public DataManager_Factory dataManagerProvider;

  public Provider<FileUtils> provideFileUtilsProvider;

  public Provider<AutoSaveFolderSettingsMigrator>
      provideAutoSaveFolderSettingsMigratorProvider;

  public Provider<BffClient> provideBffClientProvider;

  public Provider<AutoSaveDialogManager> provideAutoSaveDialogManagerProvider;

  public Provider<AutoSaveUploadConsistencyCheck>
      provideAutoSaveUploadConsistencyCheckProvider;

  public Provider<GalleryUploadMetricsTracker> provideGalleryUploadMetricsTrackerProvider;

  public AlbumUploadsDestinationUtil_Factory albumUploadsDestinationUtilProvider;

  public GroupUploadsDestinationUtil_Factory groupUploadsDestinationUtilProvider;

  public GroupAlexaShareHelper_Factory groupAlexaShareHelperProvider;

  public Provider<AppAutoSaveReminderManager> provideAppAutoSaveReminderManagerProvider;

  public Provider<CloudFrontConfig> provideCloudFrontConfigProvider;

  public Provider<CustomerMetricsInfo> provideCustomerMetricsInfoProvider;

  /**
   * The store is keyed by GroupCollectionFetcher.CollectionQuery and yields
   * ListCollectionNodesResponse. Queries that are equal map to the same cached entry in the Store.
   */
  public Provider<Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery>>
      provideGroupCollectionStoreProvider;

  public GroupLocalCaptionUtil_Factory groupLocalCaptionUtilProvider;

  public AddToAlbumForUploadHelper_Factory addToAlbumForUploadHelperProvider;

  public AddToGroupsForUploadsHelper_Factory addToGroupsForUploadsHelperProvider;

  public Provider<DatabaseChangedNativeEvent> databaseChangedNativeEventProvider;

  public Provider<ActiveActivityTracker> provideActiveActivityTrackerProvider;

  public LauncherOperationsProvider_Factory launcherOperationsProvider;

  public OnboardingDao_Factory onboardingDaoProvider;

  public DevicePersonalizationDao_Factory devicePersonalizationDaoProvider;

  public GalleryReactPackage_Factory galleryReactPackageProvider;

  public MediaItemViewManager_Factory mediaItemViewManagerProvider;

  public Provider<FeedbackMetricsHelper> provideFeedbackMetricsHelperProvider;

  public OnboardingSetupMetricsHelper_Factory onboardingSetupMetricsHelperProvider;

  public DevicePersonalizationMetricsHelper_Factory devicePersonalizationMetricsHelperProvider;

  public Provider<FamilyPrefetcher> provideFamilyPrefetcherProvider;

  public GroupsDAO_Factory groupsDAOProvider;

  public Provider<AuthenticationManager> provideAuthenticationManagerProvider;

  public Provider<GettingStartedMetricsHelper> gettingStartedMetricsHelperProvider;

  public GettingStartedNotificationUtil_Factory gettingStartedNotificationUtilProvider;

  public Provider<GettingStartedGuidanceManager> gettingStartedGuidanceManagerProvider;

  public Provider<FeatureChecker> provideFeatureCheckerProvider;

  public Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider;

  public Provider<GalleryPermissionChecker> provideGalleryPermissionCheckerProvider;

  public Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider;

  public Customer3PAppInfoDAO_Factory customer3PAppInfoDAOProvider;

  public Provider<MfaWeblabHelper> mfaWeblabHelperProvider;

  public Provider<MfaPreferences> mfaPreferencesProvider;

  public Provider<GroupPrivacySettingsWeblabHelper> groupPrivacySettingsWeblabHelperProvider;

  public Provider<FacebookHelper> provideFacebookHelperProvider;

  public Provider<ForYouCardManager> provideForYouCardManagerProvider;

  /**
   * The field name is spelled "Manger" while the type is PhotosDemoManager. Search for this exact
   * spelling when locating usages.
   */
  public Provider<PhotosDemoManager> provideDemoMangerProvider;
}
