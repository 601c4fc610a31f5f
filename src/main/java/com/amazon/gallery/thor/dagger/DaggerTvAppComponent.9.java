package com.amazon.gallery.thor.dagger;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.perf.PerformanceTracker;
import com.amazon.gallery.foundation.utils.perf.TrafficReporter;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.consistency.AlarmBasedLocalContentCheckScheduler;
import com.amazon.gallery.framework.data.consistency.NodeVerifier;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.data.dao.sqlite.recent.RecentViewedItemUtil;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.actions.PrepareMediaItemsHelper;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.messaging.StartJobIntentServiceReceiver;
import com.amazon.gallery.framework.gallery.share.ShareStore;
import com.amazon.gallery.framework.glide.ImageLoadMetricsProfiler;
import com.amazon.gallery.framework.kindle.ParentalControl;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.deeplink.DeepLinkCommandHandler;
import com.amazon.gallery.framework.kindle.edit.ProcessImageEditsUtil;
import com.amazon.gallery.framework.kindle.foryou.cardproducer.ForYouCardManager;
import com.amazon.gallery.framework.kindle.provider.search.FacesRepository;
import com.amazon.gallery.framework.kindle.provider.search.SearchableContentCollectionProvider;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.kindle.util.DeepLinkMetricsHelper;
import com.amazon.gallery.framework.kindle.util.ResumedActivityTracker;
import com.amazon.gallery.framework.kindle.zordon.GalleryDeviceContextManager;
import com.amazon.gallery.framework.kindle.zordon.ZordonDeepLinkParser;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.download.GalleryDownloadManager;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.http.UserAgent;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.framework.ui.base.presenter.FamilyVaultSettingsPresenter;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.GalleryFacesCache;
import com.amazon.gallery.notification.GalleryNotificationsSettingTracker;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.GalleryPermissionChecker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeaturesManager;
import com.amazon.gallery.thor.app.ui.UiReadyExecutor;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cds.MetaDataSyncStateSynthesizer;
import com.amazon.gallery.thor.cleanup.CleanupScheduler;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.guidedview.GuidedViewHelper;
import com.amazon.gallery.thor.metrics.NavigationMetricsHelper;
import com.amazon.gallery.thor.mfa.MfaManager;
import com.amazon.gallery.thor.prefetch.PrefetchManager;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;
import com.amazon.gallery.thor.settings.MetadataSyncPreferencesManager;
import com.amazon.gallery.thor.thisday.ThisDayAlarmManager;
import com.amazon.gallery.thor.uploadbanner.YoursUploadBannerPowerManager;
import com.amazon.gallery.thor.uploader.UploadStatusTracker;
import com.amazon.photos.imgly.launcher.ImgLyLauncher;
import com.amazon.reactnative.NativeModuleOptionsProvider;
import com.amazon.reactnative.ReactInitializer;
import com.amazon.reactnative.utils.ActiveActivityTracker;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.nytimes.android.external.store3.base.impl.Store;
import com.squareup.sqlbrite2.SqlBrite;

import javax.inject.Provider;

/**
 * Dagger-style component for the TV app: each getter satisfies TvAppComponent by returning what
 * its Provider field yields, so whether a caller gets a shared instance or a fresh one depends on
 * how that Provider was built, not on the getter.
 */
public final class DaggerTvAppComponent implements TvAppComponent {
  /**
   * Passed as the receiver to AppDataModule factory calls such as the PrepareMediaItemsHelper
   * proxy; it must be set before those getters run.
   */
  public AppDataModule appDataModule;

  /**
   * Used as the receiver for the ApplicationModule proxy calls (clipboard, deep link parser,
   * command handler); those getters depend on it being set.
   */
  public ApplicationModule applicationModule;

  /**
   * Shared by many getters that build objects directly, so it must be assigned before any of them
   * is called.
   */
  public Provider<Context> provideContextProvider;

  public Provider<SqlBrite> provideSqlBriteProvider;

  /**
   * Read directly by getDbConnectionManager and again inside getDataManager; both go through this
   * one Provider.
   */
  public Provider<GalleryDBConnectionManager> provideGalleryDBConnectionManagerProvider;

  public Provider<MediaItemDao> provideMediaItemDaoProvider;

  public Provider<TagDao> provideTagDaoProvider;

  public Provider<SharedPreferences> provideGalleryKindleSharedPreferencesProvider;

  public Provider<SharedPreferences> provideAccountSharedPreferencesProvider;

  public Provider<ScreenModeManager> provideScreenModeManagerProvider;

  public Provider<SharedPreferences> provideRemoteConfigSharedPreferencesProvider;

  public Provider<FeatureChecker> provideFeatureCheckerProvider;

  public Provider<AccountStateManager> provideAccountStateModuleProvider;

  public Provider<ImageRecFeaturesManager> provideImageRecFeaturesManagerProvider;

  public Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider;

  public Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider;

  public Provider<UploadStatusTracker> provideUploadStatusTrackerProvider;

  public Provider<MediaStoreSyncProvider> provideTagAwareMediaStoreSyncProviderImplProvider;

  public Provider<LaunchSourceMetrics> provideLaunchSourceMetricsProvider;

  public Provider<ParentalControl> provideParentalControlProvider;

  public Provider<GuidedViewHelper> provideGuidedViewHelperProvider;

  public Provider<DialogManager> provideDialogManagerProvider;

  public Provider<PerformanceTracker> providePerformanceTrackerProvider;

  /**
   * The version code is supplied as a String, not a number.
   */
  public Provider<String> provideAppVersionCodeProvider;

  public Provider<ImageLoadMetricsProfiler> provideImageLoaderProfilerProvider;

  public Provider<GalleryNotificationsSettingTracker> provideGalleryNotificationSettingTrackerProvider;

  public Provider<Profiler> providesProfilerProvider;

  public Provider<AuthenticationManager> provideAuthenticationManagerProvider;

  public Provider<PhotosDemoManager> provideDemoMangerProvider;

  public Provider<GalleryPermissionChecker> provideGalleryPermissionCheckerProvider;

  public Provider<CustomerMetricsInfo> provideCustomerMetricsInfoProvider;

  public Provider<DeviceAttributeStore> provideDeviceAttributeStoreProvider;

  public Provider<NetworkConnectivity> providesNetworkConnectivityProvider;

  public Provider<SyncManager> provideSyncManagerProvider;

  public Provider<MfaManager> provideMfaManagerProvider;

  public Provider<ReactInitializer> provideReactInitializerProvider;

  public Provider<ActiveActivityTracker> provideActiveActivityTrackerProvider;

  public Provider<NativeModuleOptionsProvider> provideNativeModuleOptionsProvider;

  public Provider<UiReadyExecutor> uiReadyExecutorProvider;

  public Provider<ShareStore> provideShareStoreProvider;

  public Provider<RestClient> providesRestClientProvider;

  public Provider<GalleryDownloadManager> provideGalleryDownloadManagerProvider;

  public Provider<RemovableStorageManager> providesRemovableStorageManagerProvider;

  public Provider<CloudDriveServiceClientManager> provideCloudDriveServiceClientManagerProvider;

  public Provider<FamilyMembersCache> provideFamilyMembersCacheProvider;

  public Provider<BffClient> provideBffClientProvider;

  public Provider<ProcessImageEditsUtil> provideImageEditUtilProvider;

  public Provider<GalleryFacesCache> provideGalleryFacesCacheProvider;

  /**
   * Keyed by StoreSearchKey and giving back SearchKeyResponse; getSearchStore hands this Store
   * straight to callers.
   */
  public Provider<Store<SearchKeyResponse, StoreSearchKey>> provideSearchStoreProvider;

  public Provider<AggregationMetadataStoreProvider> provideAggregationMetadataStoreProvider;

  public Provider<HeroImageMetadataStoreProvider> provideHeroImageMetadataStoreProvider;

  public Provider<LocationMetadataStoreProvider> provideLocationMetadataStoreProvider;

  public Provider<FacesRepository> provideFacesRepositoryProvider;

  public Provider<PrefetchManager> providePrefetchManagerProvider;

  public Provider<ForYouCardManager> provideForYouCardManagerProvider;

  public Provider<DeepLinkMetricsHelper> provideDeepLinkMetricsHelperProvider;

  public Provider<RecentViewedItemUtil> provideRecentViewedItemUtilProvider;

  public Provider<MetadataSyncPreferencesManager> provideMetadataSyncPreferencesManagerProvider;

  public Provider<MediaStoreHelper> provideMediaStoreHelperProvider;

  public Provider<AutoSaveManager> provideAutoSaveManagerProvider;

  /**
   * Shares its name with the provideGalleryLocationProvider() method; see the note there.
   */
  public Provider<SearchableContentCollectionProvider<GalleryLocation>> provideGalleryLocationProvider;

  public Provider<YoursUploadBannerPowerManager> yoursUploadBannerPowerManagerProvider;

  @Override
  public YoursUploadBannerPowerManager getYoursUploadBannerPowerManager() {
    return yoursUploadBannerPowerManagerProvider.get();
  }

  @Override
  public ScreenModeManager getScreenModeManager() {
    return provideScreenModeManagerProvider.get();
  }

  @Override
  public FeatureChecker getFeatureChecker() {
    return provideFeatureCheckerProvider.get();
  }

  @Override
  public AccountStateManager getAccountStateManager() {
    // The field is named for the account state module, yet it supplies the AccountStateManager.
    return provideAccountStateModuleProvider.get();
  }

  @Override
  public ImageRecFeaturesManager getImageRecFeaturesManager() {
    return provideImageRecFeaturesManagerProvider.get();
  }

  @Override
  public UploadStatusTracker getUploadStatusTracker() {
    return provideUploadStatusTrackerProvider.get();
  }

  /**
   * The field name says TagAware, but the return type is the MediaStoreSyncProvider interface;
   * callers should depend only on that interface.
   */
  @Override
  public MediaStoreSyncProvider getMediaStoreSyncProvider() {
    return provideTagAwareMediaStoreSyncProviderImplProvider.get();
  }

  @Override
  public GuidedViewHelper getGuidedViewHelper() {
    return provideGuidedViewHelperProvider.get();
  }

  @Override
  public ParentalControl getParentalControl() {
    return provideParentalControlProvider.get();
  }

  @Override
  public DialogManager getDialogManager() {
    return provideDialogManagerProvider.get();
  }

  @Override
  public LaunchSourceMetrics getLaunchSourceMetrics() {
    return provideLaunchSourceMetricsProvider.get();
  }

  @Override
  public MediaItemDao getMediaItemDao() {
    return provideMediaItemDaoProvider.get();
  }

  /**
   * The method name has no get prefix, unlike most others here; renaming it means changing
   * TvAppComponent too.
   */
  @Override
  public PerformanceTracker performanceTracker() {
    return providePerformanceTrackerProvider.get();
  }

  @Override
  public Context getAppContext() {
    return provideContextProvider.get();
  }

  @Override
  public String getAppVersionCode() {
    return provideAppVersionCodeProvider.get();
  }

  /**
   * Named without a get prefix, just like performanceTracker; it must keep matching the
   * TvAppComponent method name.
   */
  @Override
  public ImageLoadMetricsProfiler imageLoadMetricsProfiler() {
    return provideImageLoaderProfilerProvider.get();
  }

  @Override
  public GalleryNotificationsSettingTracker getGalleryNotificationSettingTracker() {
    return provideGalleryNotificationSettingTrackerProvider.get();
  }

  @Override
  public AuthenticationManager getAuthManager() {
    return provideAuthenticationManagerProvider.get();
  }

  @Override
  public Profiler getProfiler() {
    return providesProfilerProvider.get();
  }

  /**
   * The field name spells "Manger"; it is the PhotosDemoManager Provider, and renaming it means
   * updating where it is assigned.
   */
  @Override
  public PhotosDemoManager getDemoManager() {
    return provideDemoMangerProvider.get();
  }

  @Override
  public GalleryPermissionChecker getPermissionChecker() {
    return provideGalleryPermissionCheckerProvider.get();
  }

  @Override
  public GalleryDBConnectionManager getDbConnectionManager() {
    return provideGalleryDBConnectionManagerProvider.get();
  }

  @Override
  public CustomerMetricsInfo getCustomerMetricsInfo() {
    return provideCustomerMetricsInfoProvider.get();
  }

  @Override
  public DeviceAttributeStore getDeviceAttributes() {
    return provideDeviceAttributeStoreProvider.get();
  }

  @Override
  public NetworkConnectivity getNetworkConnectivity() {
    return providesNetworkConnectivityProvider.get();
  }

  @Override
  public SyncManager getSyncManager() {
    return provideSyncManagerProvider.get();
  }

  @Override
  public MfaManager getMfaManager() {
    return provideMfaManagerProvider.get();
  }

  @Override
  public ReactInitializer getReactInitializer() {
    return provideReactInitializerProvider.get();
  }

  @Override
  public ActiveActivityTracker getActiveActivityTracker() {
    return provideActiveActivityTrackerProvider.get();
  }

  @Override
  public NativeModuleOptionsProvider getNativeModuleOptionsProvider() {
    return provideNativeModuleOptionsProvider.get();
  }

  @Override
  public UiReadyExecutor getUiReadyExecutor() {
    return uiReadyExecutorProvider.get();
  }

  @Override
  public ShareStore getShareStore() {
    return provideShareStoreProvider.get();
  }

  @Override
  public RestClient getRestClient() {
    return providesRestClientProvider.get();
  }

  @Override
  public GalleryDownloadManager getDownloadManager() {
    return provideGalleryDownloadManagerProvider.get();
  }

  @Override
  public RemovableStorageManager getRemovableStorageManager() {
    return providesRemovableStorageManagerProvider.get();
  }

  @Override
  public PrepareMediaItemsHelper getPrepareMediaItemsHelper() {
    // Builds a new helper on every call, and one of its inputs is a fresh DataManager from
    // getDataManager, so two calls never share a DataManager. The argument order must match the
    // factory's parameter list.
    return AppDataModule_ProvidePrepareMediaItemsHelperFactory.proxyProvidePrepareMediaItemsHelper(appDataModule,
        provideContextProvider.get(), providesRestClientProvider.get(), provideShareStoreProvider.get(),
        providesNetworkConnectivityProvider.get(), provideCloudDriveServiceClientManagerProvider.get(),
        provideFamilyMembersCacheProvider.get(), getDataManager(), providesProfilerProvider.get());
  }

  @Override
  public SharedPreferences getKindleSharedPreferences() {
    return provideGalleryKindleSharedPreferencesProvider.get();
  }

  @Override
  public SharedPreferences getAccountPreferences() {
    return provideAccountSharedPreferencesProvider.get();
  }

  @Override
  public SharedPreferences getRemoteConfigPreferences() {
    return provideRemoteConfigSharedPreferencesProvider.get();
  }

  /**
   * Named provide* even though it is a component getter; the name is fixed by TvAppComponent.
   */
  @Override
  public BffClient provideBffClient() {
    return provideBffClientProvider.get();
  }

  /**
   * The interface method name differs from the field name (EditsUtil against EditUtil); keep both
   * spellings as they are.
   */
  @Override
  public ProcessImageEditsUtil provideImageEditsUtil() {
    return provideImageEditUtilProvider.get();
  }

  @Override
  public GalleryFacesCache provideGalleryFacesCache() {
    return provideGalleryFacesCacheProvider.get();
  }

  @Override
  public Store<SearchKeyResponse, StoreSearchKey> getSearchStore() {
    return provideSearchStoreProvider.get();
  }

  @Override
  public AggregationMetadataStoreProvider getAggregationMetadataStoreProvider() {
    return provideAggregationMetadataStoreProvider.get();
  }

  @Override
  public HeroImageMetadataStoreProvider getHeroImageMetadataStoreProvider() {
    return provideHeroImageMetadataStoreProvider.get();
  }

  @Override
  public LocationMetadataStoreProvider getLocationMetadataStoreProvider() {
    return provideLocationMetadataStoreProvider.get();
  }

  @Override
  public FacesRepository getFacesRepository() {
    return provideFacesRepositoryProvider.get();
  }

  /**
   * A provide* name on a getter, as with provideBffClient; it returns the PrefetchManager
   * Provider's instance.
   */
  @Override
  public PrefetchManager providePrefetchManager() {
    return providePrefetchManagerProvider.get();
  }

  /**
   * Returns the same Provider's instance that getPrepareMediaItemsHelper passes as its family
   * members cache argument.
   */
  @Override
  public FamilyMembersCache provideFamilyMembersCache() {
    return provideFamilyMembersCacheProvider.get();
  }

  public FamilyVaultSettingsPresenter provideFamilyVaultPresenter() {
    return new FamilyVaultSettingsPresenter(getFamilyVaultSettingsDataSource());
  }

  @Override
  public ForYouCardManager getForYouCardManager() {
    return provideForYouCardManagerProvider.get();
  }

  /**
   * Constructs a new DataManager on each call rather than using a Provider, so callers that hold
   * one don't see state kept by another. Its connection manager, DAOs and SqlBrite still come from
   * the shared Providers.
   */
  @Override
  public DataManager getDataManager() {
    // The groups DAO comes from provideGroupsDAO() instead of a Provider field, unlike the other
    // five arguments.
    return new DataManager(provideContextProvider.get(), provideSqlBriteProvider.get(),
        provideGalleryDBConnectionManagerProvider.get(), provideMediaItemDaoProvider.get(),
        provideTagDaoProvider.get(), provideGroupsDAO());
  }

  @Override
  public DeepLinkMetricsHelper getDeepLinkMetricsHelper() {
    return provideDeepLinkMetricsHelperProvider.get();
  }

  @Override
  public RecentViewedItemUtil getRecentViewedItemUtil() {
    return provideRecentViewedItemUtilProvider.get();
  }

  /**
   * A new NavigationMetricsHelper is made on each call, built around the Profiler that getProfiler
   * also returns.
   */
  @Override
  public NavigationMetricsHelper getNavigationMetricsHelper() {
    return new NavigationMetricsHelper(providesProfilerProvider.get());
  }

  @Override
  public MetadataSyncPreferencesManager getMetadataSyncPreferencesManager() {
    return provideMetadataSyncPreferencesManagerProvider.get();
  }

  @Override
  public CloudDriveServiceClientManager getCdsManager() {
    return provideCloudDriveServiceClientManagerProvider.get();
  }

  @Override
  public MediaStoreHelper getMediaStoreHelper() {
    return provideMediaStoreHelperProvider.get();
  }

  @Override
  public RemoteConfigurationPrefs remoteConfigurationPrefs() {
    return remoteConfigurationPrefsProvider.get();
  }

  @Override
  public RemoteConfigurationManager remoteConfigurationManager() {
    return remoteConfigurationManagerProvider.get();
  }

  @Override
  public AutoSaveManager getAutoSaveManager() {
    return provideAutoSaveManagerProvider.get();
  }

  /**
   * The method carries the same name as the Provider field; inside it the bare name refers to the
   * field, so the body calls the field's get().
   */
  @Override
  public SearchableContentCollectionProvider<GalleryLocation> provideGalleryLocationProvider() {
    return provideGalleryLocationProvider.get();
  }

  @Override
  public ImgLyLauncher launchImgly() {
    return provideLaunchImglyProvider.get();
  }

  /**
   * Goes straight to the module's proxy with the app Context, so the module runs on every call
   * with no caching by this component.
   */
  @Override
  public ClipboardManager getClipboardManager() {
    return ApplicationModule_ProvideClipboardManagerFactory.proxyProvideClipboardManager(applicationModule,
        provideContextProvider.get());
  }

  @Override
  public UserAgent getUserAgent() {
    return provideUserAgentProvider.get();
  }

  @Override
  public Cache getExoPlayerVideoCache() {
    return provideExoPlayerVideoCacheProvider.get();
  }

  /**
   * Built fresh each time; the IntentProvider argument is a new instance per call, while the other
   * four inputs come from the component's Providers.
   */
  @Override
  public ThisDayAlarmManager getThisDayAlarmManager() {
    return new ThisDayAlarmManager(provideContextProvider.get(), provideAuthenticationManagerProvider.get(),
        provideAccountStateModuleProvider.get(), new StartJobIntentServiceReceiver.IntentProvider(),
        provideThisDaySharedPrefsManagerProvider.get());
  }

  @Override
  public CleanupScheduler getCleanupScheduler() {
    return provideCleanupSchedulerProvider.get();
  }

  public AlarmBasedLocalContentCheckScheduler getAlarmBasedLocalContentCheckScheduler() {
    return new AlarmBasedLocalContentCheckScheduler(provideContextProvider.get(), providesProfilerProvider.get(),
        getIntentProvider(), provideSystemUtilProvider2.get());
  }

  @Override
  public GlobalBusHelper getGlobalBusHelper() {
    return provideGlobalBusHelperProvider.get();
  }

  @Override
  public ResumedActivityTracker getResumedActivityTracker() {
    return provideResumedActivityTrackerProvider.get();
  }

  /**
   * The parser is rebuilt on each call, and both inputs come from component methods, which decide
   * whether they are shared.
   */
  @Override
  public ZordonDeepLinkParser getZordonDeepLinkParser() {
    return ApplicationModule_ProvideZordonDeepLinkParserFactory.proxyProvideZordonDeepLinkParser(applicationModule,
        getZordonParserInfo(), getDeepLinkMetrics());
  }

  /**
   * Built on each call around the SyncManager that getSyncManager also returns.
   */
  @Override
  public DeepLinkCommandHandler getAospTabletCommandHandler() {
    return ApplicationModule_ProvideAospTabletCommandHandlerFactory.proxyProvideAospTabletCommandHandler(applicationModule,
        provideSyncManagerProvider.get());
  }

  @Override
  public GalleryDeviceContextManager getGalleryDeviceContextManager() {
    return provideGalleryDeviceContextManagerProvider.get();
  }

  @Override
  public TrafficReporter getTrafficReporter() {
    return provideTrafficReporterProvider.get();
  }

  @Override
  public NodeVerifier getNodeVerifier() {
    return provideNodeVerifierProvider.get();
  }

  @Override
  public MetaDataSyncStateSynthesizer getMetaDataSyncStateSynthesizer() {
    return provideMetaDataSyncStateSynthesizerProvider.get();
  }
}
