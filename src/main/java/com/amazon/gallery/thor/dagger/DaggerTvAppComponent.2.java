package com.amazon.gallery.thor.dagger;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.amazon.bueller.photos.metrics.TvUpsellMetricsHelper;
import com.amazon.bueller.photos.settings.PhotosAppAccessibilityManager;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.android.core.logger.LogObfuscator;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.minerva.FilteredMinervaMetrics;
import com.amazon.gallery.foundation.metrics.minerva.MetricsFilter;
import com.amazon.gallery.foundation.utils.perf.PerformanceTracker;
import com.amazon.gallery.foundation.utils.perf.TrafficReporter;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.framework.data.consistency.NodeVerifier;
import com.amazon.gallery.framework.data.dao.ThisDayDBInfoProvider;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.LocalMediaItemDaoSqliteImpl;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.data.dao.sqlite.recent.RecentViewedItemUtil;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagFactory;
import com.amazon.gallery.framework.data.dao.tag.LocalTagDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.lenticular.GalleryLenticularHelper;
import com.amazon.gallery.framework.gallery.messaging.MediaItemConfigurationContentFetcher;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.metrics.NavigationMetrics;
import com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetrics;
import com.amazon.gallery.framework.gallery.share.ShareStore;
import com.amazon.gallery.framework.gallery.widget.pipeline.NetworkProgressListeners;
import com.amazon.gallery.framework.kindle.ParentalControl;
import com.amazon.gallery.framework.kindle.amazon.NoWifiDialogFactory;
import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.framework.kindle.auth.mapr5.MapSharedPrefCookieUtils;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.kindle.util.ResumedActivityTracker;
import com.amazon.gallery.framework.kindle.zordon.SimClientWrapper;
import com.amazon.gallery.framework.network.exceptions.MediaItemIdErrorHandlerFactory;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadStatistics;
import com.amazon.gallery.framework.network.uploadservice.MediaItemsUpdater;
import com.amazon.gallery.framework.network.uploadservice.SkipToNotSyncStateUpdateAgent;
import com.amazon.gallery.framework.network.uploadservice.UploadBatchCompleteActions;
import com.amazon.gallery.framework.network.uploadservice.UploadBatchCompleteCustomerMetrics;
import com.amazon.gallery.framework.network.uploadservice.UploadQueueMetricsProvider;
import com.amazon.gallery.framework.preferences.NonMemberPreferencesMigrationHelper;
import com.amazon.gallery.framework.preferences.PhotosAppDisablePreferences;
import com.amazon.gallery.framework.slideshow.SlideshowPreferenceTracker;
import com.amazon.gallery.notification.NotificationImageFetcher;
import com.amazon.gallery.thor.app.ProfileHelper;
import com.amazon.gallery.thor.app.activity.PrintsCheckoutWebViewHelper;
import com.amazon.gallery.thor.app.jobs.ScheduledJobsManager;
import com.amazon.gallery.thor.app.prints.PrintsCheckoutConfig;
import com.amazon.gallery.thor.app.prints.PrintsLaunchHelper;
import com.amazon.gallery.thor.app.prints.PrintsLaunchMetricsHelper;
import com.amazon.gallery.thor.camera.SystemPathProvider;
import com.amazon.gallery.thor.cds.MetaDataSyncStateListener;
import com.amazon.gallery.thor.cds.MetaDataSyncStateSynthesizer;
import com.amazon.gallery.thor.cds.ReadyCompletedUploadCustomerMetricsTrigger;
import com.amazon.gallery.thor.cds.SyncDoneObserver;
import com.amazon.gallery.thor.cds.ThorEventIdStore;
import com.amazon.gallery.thor.metrics.TuneMetrics;
import com.amazon.gallery.thor.mfa.MfaManager;
import com.amazon.gallery.thor.prefetch.PrefetchManager;
import com.amazon.gallery.thor.prefetch.PrefetchSyncObserver;
import com.amazon.gallery.thor.prefetch.prefetchers.NoopPrefetcher;
import com.amazon.gallery.thor.prefetch.prefetchers.PeoplePrefetcher;
import com.amazon.gallery.thor.prefetch.prefetchers.PlacePrefetcher;
import com.amazon.gallery.thor.settings.MetadataSyncPreferencesManager;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;
import com.amazon.gallery.thor.thisday.ThisDaySharedPrefsManager;
import com.amazon.gallery.thor.uploader.UploadManagerProvider;
import com.amazon.gallery.thor.uploader.UploadStatusTracker;
import com.amazon.gallery.thor.uploader.UploaderAppDatabaseProvider;
import com.amazon.gallery.thor.uploader.UploaderDataHelper;
import com.amazon.gallery.thor.util.SystemUtil;
import com.amazon.reactnative.NativeModuleOptionsProvider;
import com.amazon.reactnative.ReactInitializer;
import com.nytimes.android.external.store3.base.impl.Store;
import com.squareup.sqlbrite2.SqlBrite;

import java.util.List;

import javax.inject.Provider;

/**
 * Holds one Provider per binding of TvAppComponent. The class declares no constructor or
 * initializers, so every field starts null. Whoever builds the component must set each field
 * before anything calls get() on it.
 */
public final class DaggerTvAppComponent implements TvAppComponent {
  public Provider<LocalBroadcastManager> provideLocalBroadcastManagerProvider;

  /**
   * provideMinervaMetricsProvider, provideMetricsProvider and
   * provideMetricsForArcusManagerProvider share the type Provider<Metrics>. Only the field tells
   * them apart, so swapping assignments between them still compiles but routes metrics to the
   * wrong sink.
   */
  public Provider<Metrics> provideMinervaMetricsProvider;

  /**
   * This is typed as FilteredMinervaMetrics rather than Metrics. It keeps the filtered sink
   * separate from the plain Metrics providers above.
   */
  public Provider<FilteredMinervaMetrics> provideMinervaMetricsFilterProvider;

  public Provider<ShareStore> provideShareStoreProvider;

  public Provider<NoWifiDialogFactory> provideNoWifiDialogFactoryProvider;

  /**
   * The provider returns a List of filters. It may legitimately yield an empty list, so consumers
   * should not assume at least one filter is present.
   */
  public Provider<List<MetricsFilter>> provideMetricsFilterProvider;

  public Provider<Metrics> provideMetricsProvider;

  public Provider<Metrics> provideMetricsForArcusManagerProvider;

  /**
   * This is the MinervaMetrics-typed counterpart of provideMetricsForArcusManagerProvider. The two
   * are separate fields and are not tied to the same instance by anything in this class.
   */
  public Provider<MinervaMetrics> provideMinervaMetricsForArcusManagerProvider;

  public Provider<UploadCustomerMetrics> provideUploadCustomerMetricsProvider;

  public Provider<UploadStatusTracker> provideUploadStatusTrackerProvider;

  public Provider<NetworkProgressListeners> provideProgressListenersProvider;

  public Provider<UploadQueueMetricsProvider> provideUploadQueueMetricsProvider;

  public Provider<Logger> provideLoggerProvider;

  public Provider<SqlBrite> provideSqlBriteProvider;

  public Provider<MediaStoreHelper> provideMediaStoreHelperProvider;

  public Provider<ParentalControl> provideParentalControlProvider;

  public Provider<UploaderAppDatabaseProvider> provideUploaderAppDatabaseProvider;

  public Provider<UploaderDataHelper> provideUploaderDataHelperProvider;

  public Provider<NonMemberPreferencesMigrationHelper> provideNonMemberPreferencesMigrationHelperProvider;

  /**
   * provideUploaderMigrationSharedPreferencesProvider,
   * provideRemoteConfigSharedPreferencesProvider and provideMfaPreferencesProvider share the type
   * Provider<SharedPreferences>. Each must be wired to its own preferences source, because the
   * type system will not catch a mix-up.
   */
  public Provider<SharedPreferences> provideUploaderMigrationSharedPreferencesProvider;

  public Provider<UploadManagerProvider> provideUploadManagerProvider;

  public Provider<LocationMetadataStoreProvider> provideLocationMetadataStoreProvider;

  public Provider<RecentViewedItemUtil> provideRecentViewedItemUtilProvider;

  /**
   * The concrete LocalMediaItemDaoSqliteImpl is exposed next to the MediaItemDao interface on the
   * following field. Callers needing only the interface should use provideMediaItemDaoProvider.
   */
  public Provider<LocalMediaItemDaoSqliteImpl> provideLocalMediaItemDaoSqliteImplProvider;

  public Provider<MediaItemDao> provideMediaItemDaoProvider;

  /**
   * LocalTagDao and TagDao follow the same split between a local type and a general type as the
   * media item DAOs above.
   */
  public Provider<LocalTagDao> provideLocalTagDaoProvider;

  public Provider<TagDao> provideTagDaoProvider;

  /**
   * The provider returns a List of listeners. An empty list is a valid value and means no
   * sync-state listeners receive updates.
   */
  public Provider<List<MetaDataSyncStateListener>> provideMetaDataSyncStateListenersProvider;

  public Provider<MetaDataSyncStateSynthesizer> provideMetaDataSyncStateSynthesizerProvider;

  public Provider<ThisDayDBInfoProvider> provideThisDayInfoProvider;

  public Provider<ThorEventIdStore> provideThorEventIdStoreProvider;

  public Provider<ThisDaySharedPrefsManager> provideThisDaySharedPrefsManagerProvider;

  public Provider<ThisDayMetricsHelper> provideThisDayMetricsHelperProvider;

  public Provider<SharedPreferences> provideRemoteConfigSharedPreferencesProvider;

  public Provider<SyncManager> provideSyncManagerProvider;

  /**
   * The Store is keyed by StoreSearchKey and yields SearchKeyResponse. The generic arguments are
   * in value-then-key order, as Store declares them.
   */
  public Provider<Store<SearchKeyResponse, StoreSearchKey>> provideSearchStoreProvider;

  public Provider<TuneMetrics> provideTuneMetricsProvider;

  public Provider<ReadyCompletedUploadCustomerMetricsTrigger> provideReadyCompletedUploadCustomerMetricsTriggerProvider;

  public Provider<SyncDoneObserver> provideSyncDoneObserverProvider;

  /**
   * This field holds the concrete ApplicationModule_ProvideThreadpoolExecutorFactory rather than a
   * Provider interface. Only an instance of that exact class can be assigned here.
   */
  public ApplicationModule_ProvideThreadpoolExecutorFactory provideThreadpoolExecutorProvider;

  public Provider<SkipToNotSyncStateUpdateAgent> provideSkipToNotSyncStateUpdateAgentProvider;

  public Provider<ProfileHelper> provideProfileHelperProvider;

  public Provider<MediaItemIdErrorHandlerFactory> provideMediaItemIdErrorHandlerFactoryProvider;

  public Provider<PhotosAppDisablePreferences> providePhotosAppDisablePreferencesProvider;

  public Provider<PhotosAppAccessibilityManager> providePhotosAppAccessibilityManagerProvider;

  public Provider<ResumedActivityTracker> provideResumedActivityTrackerProvider;

  public Provider<ScreenModeManager> provideScreenModeManagerProvider;

  public Provider<PrintsCheckoutWebViewHelper> providePrintsCheckoutWebViewHelperProvider;

  public Provider<PrintsLaunchHelper> providePrintsLaunchHelperProvider;

  public Provider<PrintsCheckoutConfig> providePrintsCheckoutConfigProvider;

  public Provider<PrintsLaunchMetricsHelper> providePrintsLaunchMetricsHelperProvider;

  public Provider<GalleryLenticularHelper> provideLenticularHelperProvider;

  public Provider<NotificationImageFetcher> provideNotificationImageFetcherProvider;

  public Provider<SharedPreferences> provideMfaPreferencesProvider;

  public Provider<MfaManager> provideMfaManagerProvider;

  public Provider<MapSharedPrefCookieUtils> provideMapSharedPrefCookieUtilsProvider;

  public Provider<LaunchTimeMetrics> provideLaunchTimeMetricsProvider;

  public Provider<ScheduledJobsManager> provideScheduledJobsProvider;

  /**
   * PlacePrefetcher, PeoplePrefetcher and NoopPrefetcher each have their own provider, separate
   * from providePrefetchManagerProvider. The manager's provider does not share instances with
   * these fields through anything in this class.
   */
  public Provider<PlacePrefetcher> providePlacesPrefetcherProvider;

  public Provider<PeoplePrefetcher> providePeoplePrefetcherProvider;

  public Provider<NoopPrefetcher> provideNoopPrefetcherProvider;

  public Provider<PrefetchManager> providePrefetchManagerProvider;

  public Provider<MetadataSyncPreferencesManager> provideMetadataSyncPreferencesManagerProvider;

  public Provider<MediaItemsUpdater> provideMediaItemsUpdaterProvider;

  public Provider<LogObfuscator> provideLogObfuscatorProvider;

  public Provider<PrefetchSyncObserver> providePrefetchSyncObserverProvider;

  public Provider<NodeVerifier> provideNodeVerifierProvider;

  /**
   * This is typed as the concrete ApplicationModule_ProvideSingleThreadedExecutorFactory, like the
   * thread-pool executor field. A generic Provider cannot be substituted here.
   */
  public ApplicationModule_ProvideSingleThreadedExecutorFactory provideSingleThreadedExecutorProvider;

  public Provider<GalleryUploadStatistics> provideUploadStatisticsProvider;

  public Provider<NavigationMetrics> provideNavigationMetricsProvider;

  public Provider<TagFactory> provideTagFactoryProvider;

  /**
   * The field name mentions the tag-aware implementation, but the declared type is the
   * MediaStoreSyncProvider interface. Any MediaStoreSyncProvider can be assigned.
   */
  public Provider<MediaStoreSyncProvider> provideTagAwareMediaStoreSyncProviderImplProvider;

  public Provider<MediaItemConfigurationContentFetcher> provideMediaItemConfigurationContentFetcherProvider;

  public Provider<SimClientWrapper> provideSimClientWrapperProvider;

  public Provider<TrafficReporter> provideTrafficReporterProvider;

  public Provider<SystemPathProvider> provideSystemPathProvider;

  public Provider<TvUpsellMetricsHelper> provideTvUpsellMetricsHelperProvider;

  public Provider<SlideshowPreferenceTracker> provideSlideshowPreferenceTrackerProvider;

  /**
   * The field name ends in "Trigger", but the provided type is UploadBatchCompleteCustomerMetrics.
   * Go by the type when wiring.
   */
  public Provider<UploadBatchCompleteCustomerMetrics> provideUploadBatchCompleteCustomerMetricsTriggerProvider;

  public Provider<UploadBatchCompleteActions> provideUploadBatchCompleteActionsProvider;

  /**
   * provideSystemUtilProvider2 is a Provider<SystemUtil>. It is a different field from
   * provideSystemUtilProvider further down, which has a concrete MinervaMetricsModule factory
   * type. Nothing here ties the two to the same SystemUtil instance.
   */
  public Provider<SystemUtil> provideSystemUtilProvider2;

  public Provider<NativeModuleOptionsProvider> provideNativeModuleOptionsProvider;

  public Provider<ReactInitializer> provideReactInitializerProvider;

  /**
   * The writer factories below each have their own concrete MinervaMetricsModule factory type, one
   * per event stream. Each field accepts only its matching factory class.
   */
  public MinervaMetricsModule_ProvideMinervaMetricsWriterCloudDriveExtendedClientEventsFactory
      provideMinervaMetricsWriterCloudDriveExtendedClientEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterCloudDriveSdkEndpointEventsFactory
      provideMinervaMetricsWriterCloudDriveSdkEndpointEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterBFFClientEventsFactory
      provideMinervaMetricsWriterBFFClientEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterImageRecEventsFactory
      provideMinervaMetricsWriterImageRecEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterArcusEventsFactory
      provideMinervaMetricsWriterArcusEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterColdBootEventsFactory
      provideMinervaMetricsWriterColdBootEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterColdBootFailureEventsFactory
      provideMinervaMetricsWriterColdBootFailureEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterVoiceControlIntentsFactory
      provideMinervaMetricsWriterVoiceControlIntentsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterVoiceShowIntentsFactory
      provideMinervaMetricsWriterVoiceShowIntentsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterFireTVSessionFactory
      provideMinervaMetricsWriterFireTVSessionProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterThisDayEventsFactory
      provideMinervaMetricsWriterThisDayEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterFaceClusteringEventsFactory
      provideMinervaMetricsWriterFaceClusteringEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterGroupsEventsFactory
      provideMinervaMetricsWriterGroupsEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterSearchEventsFactory
      provideMinervaMetricsWriterSearchEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterNativeSlideshowEventsFactory
      provideMinervaMetricsWriterNativeSlideshowEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterAplSlideshowEventsFactory
      provideMinervaMetricsWriterAplSlideshowEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterMetadataSyncEventsFactory
      provideMinervaMetricsWriterMetadataSyncEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterVideoEventsFactory
      provideMinervaMetricsWriterVideoEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterOnboardingEventsFactory
      provideMinervaMetricsWriterOnboardingEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterImageLoadingEventsFactory
      provideMinervaMetricsWriterImageLoadingEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterImageCacheEventsFactory
      provideMinervaMetricsWriterImageCacheEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterGridViewNavigationEventsFactory
      provideMinervaMetricsWriterGridViewNavigationEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterLaunchTimeEventsFactory
      provideMinervaMetricsWriterLaunchTimeEventsProvider;

  /**
   * The MinervaMetrics factories below pair by event name with the writer factories above. Adding
   * an event stream means declaring both a writer field and a metrics field. The pairing is by
   * name only; this class does not enforce it.
   */
  public MinervaMetricsModule_ProvideMinervaMetricsImageRecEventsFactory
      provideMinervaMetricsImageRecEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsArcusEventsFactory
      provideMinervaMetricsArcusEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsThisDayEventsFactory
      provideMinervaMetricsThisDayEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsFaceClusteringEventsFactory
      provideMinervaMetricsFaceClusteringEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsGroupsEventsFactory
      provideMinervaMetricsGroupsEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsSearchEventsFactory
      provideMinervaMetricsSearchEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsVoiceControlIntentsFactory
      provideMinervaMetricsVoiceControlIntentsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsVoiceShowIntentsFactory
      provideMinervaMetricsVoiceShowIntentsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsFireTVSessionFactory
      provideMinervaMetricsFireTVSessionProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsNativeSlideshowEventsFactory
      provideMinervaMetricsNativeSlideshowEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsAplSlideshowEventsFactory
      provideMinervaMetricsAplSlideshowEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsMetadataSyncEventsFactory
      provideMinervaMetricsMetadataSyncEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsVideoEventsFactory
      provideMinervaMetricsVideoEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsOnboardingEventsFactory
      provideMinervaMetricsOnboardingEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsColdBootEventsFactory
      provideMinervaMetricsColdBootEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsColdBootFailureEventsFactory
      provideMinervaMetricsColdBootFailureEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsLaunchTimeEventsFactory
      provideMinervaMetricsLaunchTimeEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsImageLoadingEventsFactory
      provideMinervaMetricsImageLoadingEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsImageCacheEventsFactory
      provideMinervaMetricsImageCacheEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsGridViewNavigationEventsFactory
      provideMinervaMetricsGridViewNavigationEventsProvider;

  /**
   * The CloudDriveSdkEndpoint events have metrics fields for both the retrieved-from-cache case
   * and the retrieved-from-cloud case. Above them, a single SdkEndpointEvents writer field covers
   * that endpoint.
   */
  public MinervaMetricsModule_ProvideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventFactory
      provideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventFactory
      provideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsTimeSinceMetadataLastRetrievedEventFactory
      provideMinervaMetricsTimeSinceMetadataLastRetrievedEventProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventFactory
      provideMinervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsTimeBetweenMetadataSyncsEventFactory
      provideMinervaMetricsTimeBetweenMetadataSyncsEventProvider;

  /**
   * BFF operation success and failure have separate metrics fields. Above them, a single
   * BFFClientEvents writer field covers both.
   */
  public MinervaMetricsModule_ProvideMinervaMetricsBFFOperationSuccessEventsFactory
      provideMinervaMetricsBFFOperationSuccessEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsBFFOperationFailureEventsFactory
      provideMinervaMetricsBFFOperationFailureEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsGetFamilyChangesEventsFactory
      provideMinervaMetricsGetFamilyChangesEventsProvider;

  /**
   * Unlike provideSystemUtilProvider2, this field is typed as the concrete
   * MinervaMetricsModule_ProvideSystemUtilFactory.
   */
  public MinervaMetricsModule_ProvideSystemUtilFactory provideSystemUtilProvider;

  /**
   * providePerformanceTrackerProvider is declared after all the metrics factories. This class does
   * not use field order for anything, so the position carries no meaning.
   */
  public Provider<PerformanceTracker> providePerformanceTrackerProvider;
}
