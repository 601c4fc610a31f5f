package com.amazon.gallery.thor.dagger;
import android.content.Context;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.metrics.minerva.ArcusDimensionValidator;
import com.amazon.gallery.foundation.metrics.minerva.ArcusSamplingRateControllerProvider;
import com.amazon.gallery.foundation.metrics.minerva.FilteredMinervaMetrics;
import com.amazon.gallery.foundation.metrics.minerva.MetricsFilter;
import com.amazon.gallery.foundation.metrics.v2.MetricsSession;
import com.amazon.gallery.framework.PhotosApplication_MembersInjector;
import com.amazon.gallery.framework.data.dao.DynamicAlbumDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.metrics.NavigationMetrics;
import com.amazon.gallery.framework.gallery.view.ViewDescriptorQuery;
import com.amazon.gallery.framework.kindle.KindleNetworkConnectivity;
import com.amazon.gallery.framework.kindle.KindleNetworkConnectivity_MembersInjector;
import com.amazon.gallery.framework.kindle.ParentalControl;
import com.amazon.gallery.framework.kindle.amazon.NoWifiDialogFactory;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.CloudSearchResultsFetcher;
import com.amazon.gallery.framework.kindle.provider.search.CloudSearchResultsFetcher_MembersInjector;
import com.amazon.gallery.framework.kindle.util.ResumedActivityTracker;
import com.amazon.gallery.framework.kindle.zordon.GalleryDeviceContextManager;
import com.amazon.gallery.framework.kindle.zordon.SimClientWrapper;
import com.amazon.gallery.framework.kindle.zordon.ZordonLocalContentObserver;
import com.amazon.gallery.framework.network.DownloadManagerRetryWatchdog;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.download.GalleryDownloadManager;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.network.uploadservice.MediaItemsUpdater;
import com.amazon.gallery.framework.network.uploadservice.UploadBatchCompleteActions;
import com.amazon.gallery.framework.network.uploadservice.UploadQueueMetricsProvider;
import com.amazon.gallery.framework.network.uploadservice.UploadsCleaner;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.GalleryFacesCache;
import com.amazon.gallery.thor.albums.AlbumCoverPhotoRetriever;
import com.amazon.gallery.thor.albums.AlbumCoverPhotoRetriever_MembersInjector;
import com.amazon.gallery.thor.albums.AlbumMediaItemRetriever;
import com.amazon.gallery.thor.albums.AlbumMediaItemRetriever_MembersInjector;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.GalleryPermissionChecker;
import com.amazon.gallery.thor.app.ThorGalleryApplication;
import com.amazon.gallery.thor.app.ThorGalleryApplication_MembersInjector;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.jobs.ScheduledJobsManager;
import com.amazon.gallery.thor.cdasdk.CdaSdkBridge;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cds.ReadyCompletedUploadCustomerMetricsTrigger;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.amazon.gallery.thor.deduplication.VisualDigestWeblabHelper;
import com.amazon.gallery.thor.di.ApplicationBeans;
import com.amazon.gallery.thor.di.ApplicationBeans_MembersInjector;
import com.amazon.gallery.thor.discovery.DiscoveryModuleBridge;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceManager;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;
import com.amazon.gallery.thor.uploader.UploaderModuleBridge;
import com.amazon.photos.gallery.framework.installreferrer.GooglePlayAdsInstallReferrer;
import com.amazon.reactnative.utils.ActiveActivityTracker;
import com.amazon.reactnative.utils.DatabaseChangedNativeEvent;

import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

/**
 * Injects members into Thor gallery objects using the providers held by the component.
 */
public final class DaggerTvAppComponent implements TvAppComponent {
  /**
   * Each provider field is read when an inject method runs, so every field must be assigned before
   * the first injection call; an unassigned field fails with a NullPointerException at the first
   * get().
   */
  public Provider<DatabaseChangedNativeEvent> databaseChangedNativeEventProvider;
  public Provider<GettingStartedGuidanceManager> gettingStartedGuidanceManagerProvider;
  public Provider<AccountStateManager> provideAccountStateModuleProvider;
  public Provider<ActiveActivityTracker> provideActiveActivityTrackerProvider;
  public Provider<ArcusDimensionValidator> provideArcusDimensionValidatorProvider;
  public Provider<ArcusSamplingRateControllerProvider> provideArcusSamplingRateControllerProvider;
  public Provider<AuthenticationManager> provideAuthenticationManagerProvider;
  public Provider<AutoSaveManager> provideAutoSaveManagerProvider;
  public Provider<CdaSdkBridge> provideCdaSdkBridgeProvider;
  public Provider<CloudDriveServiceClientManager> provideCloudDriveServiceClientManagerProvider;
  public Provider<Context> provideContextProvider;
  public Provider<CustomerMetricsInfo> provideCustomerMetricsInfoProvider;
  public Provider<PhotosDemoManager> provideDemoMangerProvider;
  public Provider<DeviceAttributeStore> provideDeviceAttributeStoreProvider;
  public Provider<DialogManager> provideDialogManagerProvider;
  public Provider<DigestTypeResolver> provideDigestTypeResolverProvider;
  public Provider<DiscoveryModuleBridge> provideDiscoveryModuleBridgeProvider;
  public Provider<DownloadManagerRetryWatchdog> provideDownloadManagerRetryWatchdogProvider;
  public Provider<DynamicAlbumDao> provideDynamicAlbumDaoProvider;
  public Provider<FamilyMembersCache> provideFamilyMembersCacheProvider;
  public Provider<FeatureChecker> provideFeatureCheckerProvider;
  public Provider<FilteredMinervaMetrics> provideFilteredMetricsForArcusManagerProvider;
  public Provider<FreeTime> provideFreeTimeProvider;
  public Provider<GalleryDBConnectionManager> provideGalleryDBConnectionManagerProvider;
  public Provider<GalleryDeviceContextManager> provideGalleryDeviceContextManagerProvider;
  public Provider<GalleryDownloadManager> provideGalleryDownloadManagerProvider;
  public Provider<GalleryFacesCache> provideGalleryFacesCacheProvider;
  public Provider<GalleryPermissionChecker> provideGalleryPermissionCheckerProvider;
  public Provider<GalleryUploadManager> provideGalleryUploadManagerProvider;
  public Provider<GooglePlayAdsInstallReferrer> provideGooglePlayAdsInstallReferrerProvider;
  public Provider<Logger> provideLoggerProvider;
  public Provider<MediaItemDao> provideMediaItemDaoProvider;
  public Provider<MediaItemsUpdater> provideMediaItemsUpdaterProvider;
  public Provider<MediaStoreHelper> provideMediaStoreHelperProvider;
  public Provider<List<MetricsFilter>> provideMetricsFilterProvider;
  public Provider<FilteredMinervaMetrics> provideMinervaMetricsFilterProvider;
  public Provider<Metrics> provideMinervaMetricsProvider;
  public Provider<NavigationMetrics> provideNavigationMetricsProvider;
  public Provider<NoWifiDialogFactory> provideNoWifiDialogFactoryProvider;
  public Provider<ParentalControl> provideParentalControlProvider;
  public Provider<ReadyCompletedUploadCustomerMetricsTrigger> provideReadyCompletedUploadCustomerMetricsTriggerProvider;
  public Provider<ResumedActivityTracker> provideResumedActivityTrackerProvider;
  public Provider<ScheduledJobsManager> provideScheduledJobsProvider;
  public Provider<SimClientWrapper> provideSimClientWrapperProvider;
  public Provider<SyncManager> provideSyncManagerProvider;
  public Provider<MediaStoreSyncProvider> provideTagAwareMediaStoreSyncProviderImplProvider;
  public Provider<TagDao> provideTagDaoProvider;
  public Provider<UploadBatchCompleteActions> provideUploadBatchCompleteActionsProvider;
  public Provider<UploadQueueMetricsProvider> provideUploadQueueMetricsProvider;
  public Provider<UploaderModuleBridge> provideUploaderModuleBridgeProvider;
  public Provider<UploadsCleaner> provideUploadsCleanerProvider;
  public Provider<ViewDescriptorQuery> provideViewDescriptorQueryProvider;
  public Provider<VisualDigestWeblabHelper> provideVisualDigestWeblabHelperProvider;
  public Provider<ZordonLocalContentObserver> provideZordonLocalContentObserverProvider;
  public Provider<MetricsSession> providesMetricsSessionProvider;
  public Provider<NetworkConnectivity> providesNetworkConnectivityProvider;
  public Provider<Profiler> providesProfilerProvider;
  public Provider<RemovableStorageManager> providesRemovableStorageManagerProvider;
  public Provider<RestClient> providesRestClientProvider;

/**
 * Fills an AlbumCoverPhotoRetriever through its generated members injector and returns the same
 * instance it was given, so callers can chain the call. Each get() is made at injection time, so
 * the instance holds whatever the provider yields at that moment.
 */
public final AlbumCoverPhotoRetriever injectAlbumCoverPhotoRetriever(
    AlbumCoverPhotoRetriever instance) {
  AlbumCoverPhotoRetriever_MembersInjector.injectContext(instance, provideContextProvider.get());
  AlbumCoverPhotoRetriever_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
  AlbumCoverPhotoRetriever_MembersInjector.injectCdsClientManager(instance, provideCloudDriveServiceClientManagerProvider.get());
  AlbumCoverPhotoRetriever_MembersInjector.injectTagDao(instance, provideTagDaoProvider.get());
  AlbumCoverPhotoRetriever_MembersInjector.injectMediaItemDao(instance, provideMediaItemDaoProvider.get());
  return instance;
}

/**
 * Same set of dependencies as the cover photo retriever, with the tag and media item DAOs injected
 * in the opposite order. The order of these setter calls carries no meaning unless a provider's
 * get() has side effects.
 */
public final AlbumMediaItemRetriever injectAlbumMediaItemRetriever(
    AlbumMediaItemRetriever instance) {
  AlbumMediaItemRetriever_MembersInjector.injectContext(instance, provideContextProvider.get());
  AlbumMediaItemRetriever_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
  AlbumMediaItemRetriever_MembersInjector.injectCdsClientManager(instance, provideCloudDriveServiceClientManagerProvider.get());
  AlbumMediaItemRetriever_MembersInjector.injectMediaItemDao(instance, provideMediaItemDaoProvider.get());
  AlbumMediaItemRetriever_MembersInjector.injectTagDao(instance, provideTagDaoProvider.get());
  return instance;
}

/**
 * The application context is supplied from the same provider as the Context used elsewhere, so
 * this fetcher shares the one Context the component holds.
 */
public final CloudSearchResultsFetcher injectCloudSearchResultsFetcher(
    CloudSearchResultsFetcher instance) {
  CloudSearchResultsFetcher_MembersInjector.injectCdsManager(instance, provideCloudDriveServiceClientManagerProvider.get());
  CloudSearchResultsFetcher_MembersInjector.injectAppContext(instance, provideContextProvider.get());
  CloudSearchResultsFetcher_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
  CloudSearchResultsFetcher_MembersInjector.injectFamilyMembersCache(instance, provideFamilyMembersCacheProvider.get());
  return instance;
}

/**
 * Only the no-wifi dialog factory is injected here; any other field KindleNetworkConnectivity
 * needs has to be set by its own constructor or elsewhere.
 */
public final KindleNetworkConnectivity injectKindleNetworkConnectivity(
    KindleNetworkConnectivity instance) {
  KindleNetworkConnectivity_MembersInjector.injectFactory(instance, provideNoWifiDialogFactoryProvider.get());
  return instance;
}

/**
 * Populates ApplicationBeans with most of the app-wide services. Every dependency is resolved
 * eagerly with get(), so building this object also builds each of these services, and their
 * dependencies, if they do not exist yet.
 */
public final ApplicationBeans injectApplicationBeans(ApplicationBeans instance) {
  ApplicationBeans_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
  ApplicationBeans_MembersInjector.injectCustomerMetricsInfo(instance, provideCustomerMetricsInfoProvider.get());
  // The metrics factory comes from a component method rather than a provider field, so each call
  // may return a newly built object unless that method caches it.
  ApplicationBeans_MembersInjector.injectMetricsFactory(instance, getMetricsFactory());
  ApplicationBeans_MembersInjector.injectDeviceAttributeStore(instance, provideDeviceAttributeStoreProvider.get());
  ApplicationBeans_MembersInjector.injectMediaItemDao(instance, provideMediaItemDaoProvider.get());
  ApplicationBeans_MembersInjector.injectDbConnectionManager(instance, provideGalleryDBConnectionManagerProvider.get());
  ApplicationBeans_MembersInjector.injectDynamicAlbumDao(instance, provideDynamicAlbumDaoProvider.get());
  ApplicationBeans_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
  ApplicationBeans_MembersInjector.injectMediaStoreSyncProvider(instance, provideTagAwareMediaStoreSyncProviderImplProvider.get());
  ApplicationBeans_MembersInjector.injectMediaStoreHelper(instance, provideMediaStoreHelperProvider.get());
  ApplicationBeans_MembersInjector.injectRemovableStorageManager(instance, providesRemovableStorageManagerProvider.get());
  ApplicationBeans_MembersInjector.injectFreeTime(instance, provideFreeTimeProvider.get());
  ApplicationBeans_MembersInjector.injectSyncManager(instance, provideSyncManagerProvider.get());
  ApplicationBeans_MembersInjector.injectPhotosDemoManager(instance, provideDemoMangerProvider.get());
  ApplicationBeans_MembersInjector.injectGalleryPermissionChecker(instance, provideGalleryPermissionCheckerProvider.get());
  ApplicationBeans_MembersInjector.injectGalleryUploadManager(instance, provideGalleryUploadManagerProvider.get());
  ApplicationBeans_MembersInjector.injectFeatureChecker(instance, provideFeatureCheckerProvider.get());
  ApplicationBeans_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
  ApplicationBeans_MembersInjector.injectParentalControl(instance, provideParentalControlProvider.get());
  ApplicationBeans_MembersInjector.injectDialogManager(instance, provideDialogManagerProvider.get());
  ApplicationBeans_MembersInjector.injectRestClient(instance, providesRestClientProvider.get());
  ApplicationBeans_MembersInjector.injectRetryWatchdog(instance, provideDownloadManagerRetryWatchdogProvider.get());
  ApplicationBeans_MembersInjector.injectDownloadManager(instance, provideGalleryDownloadManagerProvider.get());
  ApplicationBeans_MembersInjector.injectViewDescriptorQuery(instance, provideViewDescriptorQueryProvider.get());
  ApplicationBeans_MembersInjector.injectAutoSaveManager(instance, provideAutoSaveManagerProvider.get());
  ApplicationBeans_MembersInjector.injectGalleryFacesCache(instance, provideGalleryFacesCacheProvider.get());
  ApplicationBeans_MembersInjector.injectFamilyMembersCache(instance, provideFamilyMembersCacheProvider.get());
  ApplicationBeans_MembersInjector.injectNavigationMetrics(instance, provideNavigationMetricsProvider.get());
  ApplicationBeans_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
  ApplicationBeans_MembersInjector.injectDigestTypeResolver(instance, provideDigestTypeResolverProvider.get());
  ApplicationBeans_MembersInjector.injectVisualDigestWeblabHelper(instance, provideVisualDigestWeblabHelperProvider.get());
  ApplicationBeans_MembersInjector.injectNetworkConnectivity(instance, providesNetworkConnectivityProvider.get());
  ApplicationBeans_MembersInjector.injectDatabaseChangedNativeEvent(instance, databaseChangedNativeEventProvider.get());
  ApplicationBeans_MembersInjector.injectMinervaMetrics(instance, provideMinervaMetricsProvider.get());
  return instance;
}

/**
 * Injects the application object. The PhotosApplication injector runs first because
 * ThorGalleryApplication inherits those fields from it; base-class members are set before subclass
 * members.
 */
public final ThorGalleryApplication injectThorGalleryApplication(
    ThorGalleryApplication instance) {
  // The source info refresh, remote configuration and sign-in reminder providers are component
  // fields outside the list above, and they must also be assigned before this method runs.
  PhotosApplication_MembersInjector.injectSourceInfoRefreshProcessor(instance, providesSourceInfoRefreshProcessorProvider.get());
  // Two separate FilteredMinervaMetrics providers feed two different fields, so the general
  // metrics and the Arcus metrics can be filtered independently.
  PhotosApplication_MembersInjector.injectFilteredMinervaMetrics(instance, provideMinervaMetricsFilterProvider.get());
  PhotosApplication_MembersInjector.injectFilteredArcusMetrics(instance, provideFilteredMetricsForArcusManagerProvider.get());
  PhotosApplication_MembersInjector.injectMetricsFilters(instance, provideMetricsFilterProvider.get());
  PhotosApplication_MembersInjector.injectArcusDimensionValidator(instance, provideArcusDimensionValidatorProvider.get());
  PhotosApplication_MembersInjector.injectArcusSamplingRateControllerProvider(instance, provideArcusSamplingRateControllerProvider.get());
  ThorGalleryApplication_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
  // Wrapped with DoubleCheck.lazy, so the scheduled jobs manager is not created during injection.
  // It is created on the first Lazy.get() and that same instance is returned on every later call.
  ThorGalleryApplication_MembersInjector.injectScheduledJobsManager(instance, DoubleCheck.lazy(provideScheduledJobsProvider));
  ThorGalleryApplication_MembersInjector.injectDbConnectionManager(instance, provideGalleryDBConnectionManagerProvider.get());
  ThorGalleryApplication_MembersInjector.injectSyncManager(instance, provideSyncManagerProvider.get());
  ThorGalleryApplication_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
  ThorGalleryApplication_MembersInjector.injectRemoteConfigurationManager(instance, remoteConfigurationManagerProvider.get());
  ThorGalleryApplication_MembersInjector.injectDeviceContextManager(instance, provideGalleryDeviceContextManagerProvider.get());
  ThorGalleryApplication_MembersInjector.injectMediaStoreSyncProvider(instance, provideTagAwareMediaStoreSyncProviderImplProvider.get());
  ThorGalleryApplication_MembersInjector.injectZordonLocalContentObserver(instance, provideZordonLocalContentObserverProvider.get());
  ThorGalleryApplication_MembersInjector.injectSimClientWrapper(instance, provideSimClientWrapperProvider.get());
  ThorGalleryApplication_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
  // The groups DAO and the alarm-based scheduler come from component methods instead of provider
  // fields, and each is evaluated once while this method runs.
  ThorGalleryApplication_MembersInjector.injectGroupsDAO(instance, provideGroupsDAO());
  ThorGalleryApplication_MembersInjector.injectSignInReminderExperiment(instance, signInReminderExperimentProvider.get());
  ThorGalleryApplication_MembersInjector.injectGettingStartedGuidanceManager(instance, gettingStartedGuidanceManagerProvider.get());
  ThorGalleryApplication_MembersInjector.injectAlarmBasedLocalContentCheckScheduler(instance, getAlarmBasedLocalContentCheckScheduler());
  ThorGalleryApplication_MembersInjector.injectResumedActivityTracker(instance, provideResumedActivityTrackerProvider.get());
  ThorGalleryApplication_MembersInjector.injectActiveActivityTracker(instance, provideActiveActivityTrackerProvider.get());
  ThorGalleryApplication_MembersInjector.injectUploadBatchCompleteActions(instance, provideUploadBatchCompleteActionsProvider.get());
  ThorGalleryApplication_MembersInjector.injectUploadsCleaner(instance, provideUploadsCleanerProvider.get());
  ThorGalleryApplication_MembersInjector.injectMediaItemsUpdater(instance, provideMediaItemsUpdaterProvider.get());
  ThorGalleryApplication_MembersInjector.injectReadyCompletedUploadCustomerMetricsTrigger(instance, provideReadyCompletedUploadCustomerMetricsTriggerProvider.get());
  ThorGalleryApplication_MembersInjector.injectGooglePlayAdsInstallReferrer(instance, provideGooglePlayAdsInstallReferrerProvider.get());
  // These four providers are passed through without calling get(), so the bridges and the metrics
  // session are built only when the application asks for them. Each later get() follows the
  // provider's own scoping and may return a new instance each time.
  ThorGalleryApplication_MembersInjector.injectCdaSdkBridgeProvider(instance, provideCdaSdkBridgeProvider);
  ThorGalleryApplication_MembersInjector.injectDiscoveryModuleBridgeProvider(instance, provideDiscoveryModuleBridgeProvider);
  ThorGalleryApplication_MembersInjector.injectUploaderModuleBridgeProvider(instance, provideUploaderModuleBridgeProvider);
  ThorGalleryApplication_MembersInjector.injectMetricsSessionProvider(instance, providesMetricsSessionProvider);
  // Unlike the metrics session just above, the upload queue metrics are resolved eagerly here, so
  // that object exists as soon as injection finishes.
  ThorGalleryApplication_MembersInjector.injectUploadQueueMetricsProvider(instance, provideUploadQueueMetricsProvider.get());
  return instance;
}
}
