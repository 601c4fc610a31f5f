package com.amazon.gallery.thor.dagger;
import android.content.Context;
import android.content.SharedPreferences;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.utils.file.FileUtils;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.data.DataManager_Factory;
import com.amazon.gallery.framework.data.consistency.AutoSaveUploadConsistencyCheck;
import com.amazon.gallery.framework.data.dao.DynamicAlbumDao;
import com.amazon.gallery.framework.data.dao.sqlite.migration.AutoSaveFolderSettingsMigrator;
import com.amazon.gallery.framework.gallery.Customer3PAppInfoDAO_Factory;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.messaging.StartJobIntentServiceReceiver_IntentProvider_Factory;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.CloudLocationsRepository;
import com.amazon.gallery.framework.network.DownloadManagerRetryWatchdog;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveSyncStatusProvider;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.cloudfront.CloudFrontConfig;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.notification.GalleryNotificationMetricRecorder_Factory;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.authentication.AospPreferences;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil_Factory;
import com.amazon.gallery.thor.cdasdk.CdaSdkBridge;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cds.ColdBootMetricsHelper;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager_Factory;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.amazon.gallery.thor.discovery.DiscoveryModuleBridge;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceHelper;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceHelper_Factory;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceManager;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceManager_Factory;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidancePreferences;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidancePreferences_Factory;
import com.amazon.gallery.thor.gettingstarted.GettingStartedMetricsHelper;
import com.amazon.gallery.thor.gettingstarted.GettingStartedMetricsHelper_Factory;
import com.amazon.gallery.thor.gettingstarted.GettingStartedNotificationUtil_Factory;
import com.amazon.gallery.thor.gettingstarted.GettingStartedWeblabHelper;
import com.amazon.gallery.thor.gettingstarted.GettingStartedWeblabHelper_Factory;
import com.amazon.gallery.thor.gettingstarted.SignInReminderExperiment_Factory;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedAutoSaveStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedAutoSaveStep_Factory;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedHasUploadedStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedHasUploadedStep_Factory;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedNewToTabletStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedNewToTabletStep_Factory;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedSignInStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedSignInStep_Factory;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedStorageAccessStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedStorageAccessStep_Factory;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedUploadMoreStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedUploadMoreStep_Factory;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedWallpaperStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedWallpaperStep_Factory;
import com.amazon.gallery.thor.metrics.AmazonMobileAdsHelper;
import com.amazon.gallery.thor.onboarding.OnboardingSetupMetricsHelper_Factory;
import com.amazon.gallery.thor.util.DetermineCustomerStatusSharedPreferences_Factory;
import com.amazon.gallery.thor.util.DetermineCustomerStatus_Factory;
import com.amazon.reactnative.ThumbnailInterceptingWebViewManager_Factory;
import com.amazon.reactnative.utils.ActiveActivityTracker;
import com.amazon.reactnative.utils.DatabaseChangedNativeEvent;
import com.amazon.reactnative.utils.DatabaseChangedNativeEvent_Factory;
import com.amazon.reactnative.views.MediaItemViewManager_Factory;
import com.amazon.reactnative.views.ReactErrorHelper_Factory;
import com.amazon.uitoolkit.GalleryReactPackage_Factory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Dagger component for the TV app: every binding is a Provider field wired once in initialize2,
 * and consumers pull instances through these fields.
 */
public final class DaggerTvAppComponent implements TvAppComponent {
    /**
     * Kept past initialization because later bindings call this module directly instead of going
     * through a Provider.
     */
    public AppDataModule appDataModule;
    /**
     * Copied from the builder in initialize2 so this module stays reachable after the Builder is
     * gone.
     */
    public AppMetricsModule appMetricsModule;
    public ApplicationModule applicationModule;
    /**
     * Plain factory fields, not DoubleCheck-wrapped, so each get() builds a new instance.
     */
    public Customer3PAppInfoDAO_Factory customer3PAppInfoDAOProvider;
    public DataManager_Factory dataManagerProvider;
    public Provider<DatabaseChangedNativeEvent> databaseChangedNativeEventProvider;
    public DetermineCustomerStatus_Factory determineCustomerStatusProvider;
    public DetermineCustomerStatusSharedPreferences_Factory determineCustomerStatusSharedPreferencesProvider;
    public GalleryNotificationMetricRecorder_Factory galleryNotificationMetricRecorderProvider;
    public GalleryReactPackage_Factory galleryReactPackageProvider;
    public Provider<GettingStartedAutoSaveStep> gettingStartedAutoSaveStepProvider;
    public Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider;
    public Provider<GettingStartedGuidanceManager> gettingStartedGuidanceManagerProvider;
    public Provider<GettingStartedGuidancePreferences> gettingStartedGuidancePreferencesProvider;
    public Provider<GettingStartedHasUploadedStep> gettingStartedHasUploadedStepProvider;
    public Provider<GettingStartedMetricsHelper> gettingStartedMetricsHelperProvider;
    public Provider<GettingStartedNewToTabletStep> gettingStartedNewToTabletStepProvider;
    public GettingStartedNotificationUtil_Factory gettingStartedNotificationUtilProvider;
    public Provider<GettingStartedSignInStep> gettingStartedSignInStepProvider;
    public Provider<GettingStartedStorageAccessStep> gettingStartedStorageAccessStepProvider;
    public Provider<GettingStartedUploadMoreStep> gettingStartedUploadMoreStepProvider;
    public Provider<GettingStartedWallpaperStep> gettingStartedWallpaperStepProvider;
    public Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider;
    public GroupUploadsDestinationUtil_Factory groupUploadsDestinationUtilProvider;
    public MediaItemViewManager_Factory mediaItemViewManagerProvider;
    public OnboardingSetupMetricsHelper_Factory onboardingSetupMetricsHelperProvider;
    public Provider<SharedPreferences> provideAccountSharedPreferencesProvider;
    public Provider<AccountStateManager> provideAccountStateModuleProvider;
    public Provider<ActiveActivityTracker> provideActiveActivityTrackerProvider;
    public Provider<AggregationMetadataStoreProvider> provideAggregationMetadataStoreProvider;
    /**
     * Stored as the concrete factory type and never wrapped in DoubleCheck, so each get() asks the
     * module again.
     */
    public ApplicationModule_ProvideAlarmManagerFactory provideAlarmManagerProvider;
    public Provider<AmazonMobileAdsHelper> provideAmazonMobileAdsHelperProvider;
    public Provider<AospPreferences> provideAospPreferencesProvider;
    public Provider<AuthenticationManager> provideAuthenticationManagerProvider;
    public Provider<AutoSaveDialogManager> provideAutoSaveDialogManagerProvider;
    public Provider<AutoSaveFolderSettingsMigrator> provideAutoSaveFolderSettingsMigratorProvider;
    public Provider<AutoSaveManager> provideAutoSaveManagerProvider;
    public Provider<AutoSaveSyncStatusProvider> provideAutoSaveSyncStatusProvider;
    public Provider<AutoSaveUploadConsistencyCheck> provideAutoSaveUploadConsistencyCheckProvider;
    public Provider<BffClient> provideBffClientProvider;
    public Provider<CdaSdkBridge> provideCdaSdkBridgeProvider;
    public Provider<CloudDriveServiceClientManager> provideCloudDriveServiceClientManagerProvider;
    public Provider<CloudFrontConfig> provideCloudFrontConfigProvider;
    public Provider<CloudLocationsRepository> provideCloudLocationProvider;
    public Provider<ColdBootMetricsHelper> provideColdBootMetricsHelperProvider;
    public Provider<Context> provideContextProvider;
    public Provider<CustomerMetricsInfo> provideCustomerMetricsInfoProvider;
    public Provider<SharedPreferences> provideDefaultSharedPreferencesProvider;
    public Provider<PhotosDemoManager> provideDemoMangerProvider;
    public Provider<DeviceAttributeStore> provideDeviceAttributeStoreProvider;
    public Provider<DialogManager> provideDialogManagerProvider;
    public Provider<DigestTypeResolver> provideDigestTypeResolverProvider;
    public Provider<DiscoveryModuleBridge> provideDiscoveryModuleBridgeProvider;
    public Provider<DownloadManagerRetryWatchdog> provideDownloadManagerRetryWatchdogProvider;
    public Provider<DynamicAlbumDao> provideDynamicAlbumDaoProvider;
    public Provider<FamilyMembersCache> provideFamilyMembersCacheProvider;
    public Provider<FeatureChecker> provideFeatureCheckerProvider;
    public Provider<FileUtils> provideFileUtilsProvider;

    /**
     * Assigns provider fields in dependency order. A factory's create() only captures the Provider
     * references it is given, so each field passed in must already be assigned when its consumer
     * is built. Passing a field that is still null stores that null, and the failure appears on
     * first get(), not here. Fields this method reads but does not assign, such as
     * provideContextProvider, provideAuthenticationManagerProvider, provideLoggerProvider and
     * remoteConfigurationPrefsProvider, must be set before this method runs.
     */
    public final void initialize2(Builder builder) {
        // Depends on provideCloudLocationProvider and remoteConfigurationPrefsProvider, which are
        // assigned before this method, not within it.
        provideLocationMetadataStoreProvider = DoubleCheck.provider(AppDataModule_ProvideLocationMetadataStoreProviderFactory.create(builder.appDataModule, this.provideCloudLocationProvider, this.remoteConfigurationPrefsProvider));
        // Assigned before the account-state binding, which takes it as an argument.
        this.provideAospPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideAospPreferencesFactory.create(builder.applicationModule, this.provideContextProvider));
        // Not wrapped in DoubleCheck, so every get() goes back to the module method instead of
        // reusing one executor.
        this.provideThreadpoolExecutorProvider = ApplicationModule_ProvideThreadpoolExecutorFactory.create(builder.applicationModule);
        this.provideLocalBroadcastManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideLocalBroadcastManagerFactory.create(builder.applicationModule, this.provideContextProvider));
        // Takes nineteen providers. provideAospPreferencesProvider,
        // provideThreadpoolExecutorProvider, provideLocalBroadcastManagerProvider and
        // provideLocationMetadataStoreProvider are set just above, so moving this line earlier
        // would pass nulls.
        this.provideAccountStateModuleProvider = DoubleCheck.provider(AppAccountModule_ProvideAccountStateModuleFactory.create(builder.appAccountModule, this.provideAuthenticationManagerProvider, this.provideCloudDriveServiceClientManagerProvider, this.providesProfilerProvider, this.provideAccountSharedPreferencesProvider, this.provideBffClientProvider, this.providesMetricsFactoryProvider, this.provideGalleryDeviceContextManagerProvider, this.provideWeblabManagerProvider, this.provideSingleThreadedExecutorProvider, this.provideMapSharedPrefCookieUtilsProvider, this.provideAggregationMetadataStoreProvider, this.provideHeroImageMetadataStoreProvider, this.provideLocationMetadataStoreProvider, this.provideAospPreferencesProvider, this.provideThreadpoolExecutorProvider, this.provideLocalBroadcastManagerProvider, this.provideGlobalBusHelperProvider, this.provideLoggerProvider));
        // Must come after the account-state binding it consumes.
        this.provideFamilyMembersCacheProvider = DoubleCheck.provider(AppDataModule_ProvideFamilyMembersCacheFactory.create(builder.appDataModule, this.dataManagerProvider, this.provideCloudDriveServiceClientManagerProvider, this.provideAuthenticationManagerProvider, this.provideAccountStateModuleProvider, this.provideGlobalBusHelperProvider));
        this.provideNoWifiDialogFactoryProvider = DoubleCheck.provider(AmazonDependencyModule_ProvideNoWifiDialogFactoryFactory.create(builder.amazonDependencyModule));
        this.provideCustomerMetricsInfoProvider = DoubleCheck.provider(AppMetricsModule_ProvideCustomerMetricsInfoFactory.create(builder.appMetricsModule, this.provideContextProvider, this.provideAuthenticationManagerProvider));
        // Stored as a field in addition to being passed to the factories below.
        this.appMetricsModule = builder.appMetricsModule;
        this.provideDynamicAlbumDaoProvider = DoubleCheck.provider(AppDataModule_ProvideDynamicAlbumDaoFactory.create(builder.appDataModule, this.provideContextProvider, this.provideGalleryDBConnectionManagerProvider));
        this.providesRemovableStorageManagerProvider = DoubleCheck.provider(AppDataModule_ProvidesRemovableStorageManagerFactory.create(builder.appDataModule));
        this.uiReadyExecutorProvider = DoubleCheck.provider(ApplicationModule_UiReadyExecutorFactory.create(builder.applicationModule, this.provideLoggerProvider));
        // uiReadyExecutorProvider must be assigned first; it is set on the previous line.
        this.provideFreeTimeProvider = DoubleCheck.provider(AppAccountModule_ProvideFreeTimeFactory.create(builder.appAccountModule, this.provideContextProvider, this.provideTagDaoProvider, this.providesProfilerProvider, this.uiReadyExecutorProvider));
        this.provideLenticularHelperProvider = DoubleCheck.provider(AppDataModule_ProvideLenticularHelperFactory.create(builder.appDataModule, this.provideContextProvider, this.provideMediaItemDaoProvider));
        // Order matters here: FreeTime, then TagFactory, then FileUtils, then MediaStoreHelper,
        // because each is an input to the next.
        this.provideTagFactoryProvider = DoubleCheck.provider(AppDataModule_ProvideTagFactoryFactory.create(builder.appDataModule, this.provideTagDaoProvider, this.provideFreeTimeProvider, this.providesRemovableStorageManagerProvider));
        this.provideFileUtilsProvider = DoubleCheck.provider(AppDataModule_ProvideFileUtilsFactory.create(builder.appDataModule, this.provideFreeTimeProvider, this.provideLoggerProvider, this.provideTagFactoryProvider, this.provideContextProvider));
        // Needs the lenticular helper, tag factory and file utils providers assigned above.
        this.provideMediaStoreHelperProvider = DoubleCheck.provider(AppDataModule_ProvideMediaStoreHelperFactory.create(builder.appDataModule, this.provideContextProvider, this.provideTagDaoProvider, this.provideMediaItemDaoProvider, this.providesRemovableStorageManagerProvider, this.provideFreeTimeProvider, this.provideLenticularHelperProvider, this.providesProfilerProvider, this.provideTagFactoryProvider, this.provideFileUtilsProvider));
        this.provideGalleryKindleSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideGalleryKindleSharedPreferencesFactory.create(builder.applicationModule));
        this.providesNetworkConnectivityProvider = DoubleCheck.provider(AppNetworkModule_ProvidesNetworkConnectivityFactory.create(builder.appNetworkModule, this.provideContextProvider));
        this.provideSystemUtilProvider2 = DoubleCheck.provider(ApplicationModule_ProvideSystemUtilFactory.create(builder.applicationModule));
        // Needs the media store helper and system util providers from the lines just before.
        this.provideTagAwareMediaStoreSyncProviderImplProvider = DoubleCheck.provider(AppDataModule_ProvideTagAwareMediaStoreSyncProviderImplFactory.create(builder.appDataModule, this.provideContextProvider, this.provideTagDaoProvider, this.provideMediaItemDaoProvider, this.provideMediaStoreHelperProvider, this.providesProfilerProvider, this.provideGalleryKindleSharedPreferencesProvider, this.providesNetworkConnectivityProvider, this.provideLoggerProvider, this.provideSystemUtilProvider2));
        this.provideUserManagerProvider = DoubleCheck.provider(AppAccountModule_ProvideUserManagerFactory.create(builder.appAccountModule, this.provideContextProvider, this.provideAuthenticationManagerProvider));
        this.provideDemoMangerProvider = DoubleCheck.provider(AppAccountModule_ProvideDemoMangerFactory.create(builder.appAccountModule, this.provideContextProvider));
        this.provideColdBootMetricsHelperProvider = DoubleCheck.provider(AppMetricsModule_ProvideColdBootMetricsHelperFactory.create(builder.appMetricsModule, this.providesProfilerProvider, this.provideMinervaMetricsProvider, this.provideLoggerProvider));
        // Sync manager combines user manager, demo manager, cold-boot metrics and tag-aware sync,
        // so all four must already be assigned.
        this.provideSyncManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideSyncManagerFactory.create(builder.applicationModule, this.provideContextProvider, this.provideMediaItemDaoProvider, this.provideUserManagerProvider, this.uiReadyExecutorProvider, this.provideDemoMangerProvider, this.provideAuthenticationManagerProvider, this.provideTagAwareMediaStoreSyncProviderImplProvider, this.provideColdBootMetricsHelperProvider, this.remoteConfigurationPrefsProvider));
        this.provideGalleryPermissionCheckerProvider = DoubleCheck.provider(ApplicationModule_ProvideGalleryPermissionCheckerFactory.create(builder.applicationModule, this.provideContextProvider));
        // Unscoped: each get() returns a new instance.
        this.groupUploadsDestinationUtilProvider = GroupUploadsDestinationUtil_Factory.create(this.provideContextProvider);
        this.provideUploaderAppDatabaseProvider = DoubleCheck.provider(FlavorModule_ProvideUploaderAppDatabaseProviderFactory.create(builder.flavorModule));
        this.provideUploaderDataHelperProvider = DoubleCheck.provider(AppNetworkModule_ProvideUploaderDataHelperFactory.create(builder.appNetworkModule, this.provideUploaderAppDatabaseProvider, this.providesProfilerProvider));
        // Upload manager needs the uploader data helper and group-upload destination util created
        // just above.
        this.provideGalleryUploadManagerProvider = DoubleCheck.provider(AppNetworkModule_ProvideGalleryUploadManagerFactory.create(builder.appNetworkModule, this.provideContextProvider, this.provideAuthenticationManagerProvider, this.remoteConfigurationPrefsProvider, this.providesProfilerProvider, this.groupUploadsDestinationUtilProvider, this.provideDigestTypeResolverProvider, this.provideMediaItemDaoProvider, this.provideLoggerProvider, this.provideVisualDigestWeblabHelperProvider, this.provideUploaderDataHelperProvider));
        this.provideFeatureCheckerProvider = DoubleCheck.provider(ApplicationModule_ProvideFeatureCheckerFactory.create(builder.applicationModule, this.provideContextProvider, this.provideDemoMangerProvider));
        this.provideParentalControlProvider = DoubleCheck.provider(AppAccountModule_ProvideParentalControlFactory.create(builder.appAccountModule));
        this.provideDialogManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideDialogManagerFactory.create(builder.applicationModule));
        this.providesHttpConfigProvider = DoubleCheck.provider(AppNetworkModule_ProvidesHttpConfigFactory.create(builder.appNetworkModule, this.provideAuthenticationManagerProvider));
        this.providesHttpFactoryProvider = DoubleCheck.provider(AppNetworkModule_ProvidesHttpFactoryFactory.create(builder.appNetworkModule, this.provideUserAgentProvider, this.provideContextProvider, this.providesProfilerProvider));
        this.provideMediaItemIdErrorHandlerFactoryProvider = DoubleCheck.provider(AppDataModule_ProvideMediaItemIdErrorHandlerFactoryFactory.create(builder.appDataModule, this.provideMediaItemDaoProvider));
        // REST client depends on HTTP config, HTTP factory and the media-item error-handler
        // factory assigned on the preceding lines.
        this.providesRestClientProvider = DoubleCheck.provider(AppNetworkModule_ProvidesRestClientFactory.create(builder.appNetworkModule, this.provideContextProvider, this.providesHttpConfigProvider, this.providesNetworkConnectivityProvider, this.provideUserManagerProvider, this.providesHttpFactoryProvider, this.provideAuthenticationManagerProvider, this.provideMediaItemIdErrorHandlerFactoryProvider, this.provideDeviceAttributeStoreProvider, this.providesProfilerProvider, this.provideCloudDriveServiceClientManagerProvider, this.provideDemoMangerProvider));
        this.provideDownloadManagerRetryWatchdogProvider = DoubleCheck.provider(AppNetworkModule_ProvideDownloadManagerRetryWatchdogFactory.create(builder.appNetworkModule));
        // Download manager reuses the REST client and retry watchdog providers, which are assigned
        // first.
        this.provideGalleryDownloadManagerProvider = DoubleCheck.provider(AppNetworkModule_ProvideGalleryDownloadManagerFactory.create(builder.appNetworkModule, this.provideContextProvider, this.providesRestClientProvider, this.providesNetworkConnectivityProvider, this.provideTagAwareMediaStoreSyncProviderImplProvider, this.provideMediaItemDaoProvider, this.provideDownloadManagerRetryWatchdogProvider));
        this.provideViewDescriptorQueryProvider = DoubleCheck.provider(AppDataModule_ProvideViewDescriptorQueryFactory.create(builder.appDataModule));
        this.provideAutoSaveDialogManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideAutoSaveDialogManagerFactory.create(builder.applicationModule, this.provideContextProvider, this.provideTagDaoProvider, this.providesRemovableStorageManagerProvider));
        this.provideAutoSaveFolderSettingsMigratorProvider = DoubleCheck.provider(AppDataModule_ProvideAutoSaveFolderSettingsMigratorFactory.create(builder.appDataModule));
        // Auto-save manager needs the upload manager, dialog manager and folder-settings migrator
        // assigned above.
        this.provideAutoSaveManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideAutoSaveManagerFactory.create(builder.applicationModule, this.provideContextProvider, this.provideMediaItemDaoProvider, this.provideTagDaoProvider, this.provideAuthenticationManagerProvider, this.provideGalleryUploadManagerProvider, this.provideAutoSaveDialogManagerProvider, this.provideAutoSaveFolderSettingsMigratorProvider, this.remoteConfigurationPrefsProvider, this.uiReadyExecutorProvider, this.providesProfilerProvider, this.provideLoggerProvider, this.provideDigestTypeResolverProvider, this.provideGlobalBusHelperProvider, this.provideVisualDigestWeblabHelperProvider));
        this.provideGalleryFacesCacheProvider = DoubleCheck.provider(AppDataModule_ProvideGalleryFacesCacheFactory.create(builder.appDataModule));
        this.provideNavigationMetricsProvider = DoubleCheck.provider(AppMetricsModule_ProvideNavigationMetricsFactory.create(builder.appMetricsModule, this.providesProfilerProvider));
        // Held in a local so the same factory object is stored in the field and also handed to
        // GalleryReactPackage_Factory below.
        MediaItemViewManager_Factory mediaItemViewManagerFactory = MediaItemViewManager_Factory.create(this.dataManagerProvider, this.provideLoggerProvider);
        this.mediaItemViewManagerProvider = mediaItemViewManagerFactory;
        ThumbnailInterceptingWebViewManager_Factory thumbnailWebViewManagerFactory = ThumbnailInterceptingWebViewManager_Factory.create(this.provideMediaItemDaoProvider);
        this.thumbnailInterceptingWebViewManagerProvider = thumbnailWebViewManagerFactory;
        // Unscoped: each get() builds a package around the two view-manager factories it was
        // given.
        this.galleryReactPackageProvider = GalleryReactPackage_Factory.create(mediaItemViewManagerFactory, thumbnailWebViewManagerFactory);
        this.reactErrorHelperProvider = DoubleCheck.provider(ReactErrorHelper_Factory.create(this.provideWeblabManagerProvider, this.providesProfilerProvider));
        // Raw Provider type. The local is reused below so the database-change event gets the same
        // scoped instance as the field.
        Provider reactInitializerProvider = DoubleCheck.provider(ApplicationModule_ProvideReactInitializerFactory.create(builder.applicationModule, this.provideContextProvider, this.galleryReactPackageProvider, this.reactErrorHelperProvider, this.provideLoggerProvider, this.provideGlobalBusHelperProvider));
        this.provideReactInitializerProvider = reactInitializerProvider;
        // Receives the React initializer through the local from two lines up, which is the same
        // object stored in provideReactInitializerProvider.
        this.databaseChangedNativeEventProvider = DoubleCheck.provider(DatabaseChangedNativeEvent_Factory.create(this.provideMediaItemDaoProvider, reactInitializerProvider, this.provideLoggerProvider));
        this.providesSourceInfoRefreshProcessorProvider = DoubleCheck.provider(ApplicationModule_ProvidesSourceInfoRefreshProcessorFactory.create(builder.applicationModule, this.provideContextProvider));
        this.provideProfileHelperProvider = DoubleCheck.provider(AppAccountModule_ProvideProfileHelperFactory.create(builder.appAccountModule, this.provideContextProvider, this.provideLoggerProvider));
        this.provideMetricsFilterProvider = DoubleCheck.provider(MinervaMetricsModule_ProvideMetricsFilterFactory.create(builder.minervaMetricsModule, this.provideLoggerProvider, this.provideWeblabManagerProvider, this.provideProfileHelperProvider, this.providesProfilerProvider));
        this.provideScheduledJobsProvider = DoubleCheck.provider(ApplicationModule_ProvideScheduledJobsFactory.create(builder.applicationModule, this.provideContextProvider));
        // Kept in a local so the remote configuration manager and the field share one scoped
        // provider.
        Provider<CloudFrontConfig> cloudFrontConfigProvider = DoubleCheck.provider(AppNetworkModule_ProvideCloudFrontConfigFactory.create(builder.appNetworkModule));
        this.provideCloudFrontConfigProvider = cloudFrontConfigProvider;
        this.remoteConfigurationManagerProvider = DoubleCheck.provider(RemoteConfigurationManager_Factory.create(this.provideContextProvider, cloudFrontConfigProvider, this.provideCustomerMetricsInfoProvider, this.remoteConfigurationPrefsProvider, this.provideScheduledJobsProvider));
        this.provideZordonLocalContentObserverProvider = DoubleCheck.provider(ApplicationModule_ProvideZordonLocalContentObserverFactory.create(builder.applicationModule));
        // The local is passed straight to the sign-in reminder experiment, and the field is reused
        // later by the guidance preferences.
        Provider<SharedPreferences> defaultSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideDefaultSharedPreferencesFactory.create(builder.applicationModule));
        this.provideDefaultSharedPreferencesProvider = defaultSharedPreferencesProvider;
        this.signInReminderExperimentProvider = DoubleCheck.provider(SignInReminderExperiment_Factory.create(this.provideContextProvider, this.providesProfilerProvider, this.remoteConfigurationPrefsProvider, defaultSharedPreferencesProvider));
        // Shared by every getting-started step below, so it is assigned before all of them.
        this.gettingStartedGuidanceHelperProvider = DoubleCheck.provider(GettingStartedGuidanceHelper_Factory.create(this.provideContextProvider, this.provideMediaItemDaoProvider, this.remoteConfigurationPrefsProvider));
        this.gettingStartedSignInStepProvider = DoubleCheck.provider(GettingStartedSignInStep_Factory.create(this.gettingStartedGuidanceHelperProvider, this.provideContextProvider, this.signInReminderExperimentProvider));
        // Assigned before the storage-access, upload-more, auto-save, wallpaper, has-uploaded and
        // new-to-tablet steps, which all take it.
        this.gettingStartedWeblabHelperProvider = DoubleCheck.provider(GettingStartedWeblabHelper_Factory.create(this.provideWeblabManagerProvider, this.providesProfilerProvider));
        this.gettingStartedStorageAccessStepProvider = DoubleCheck.provider(GettingStartedStorageAccessStep_Factory.create(this.gettingStartedGuidanceHelperProvider, this.provideContextProvider, this.gettingStartedWeblabHelperProvider));
        this.gettingStartedUploadMoreStepProvider = DoubleCheck.provider(GettingStartedUploadMoreStep_Factory.create(this.gettingStartedGuidanceHelperProvider, this.provideContextProvider, this.gettingStartedWeblabHelperProvider));
        this.gettingStartedAutoSaveStepProvider = DoubleCheck.provider(GettingStartedAutoSaveStep_Factory.create(this.gettingStartedGuidanceHelperProvider, this.provideContextProvider, this.gettingStartedWeblabHelperProvider));
        // The local factory is passed to DetermineCustomerStatus_Factory below, together with the
        // field of the same value.
        DetermineCustomerStatusSharedPreferences_Factory customerStatusPreferencesFactory = DetermineCustomerStatusSharedPreferences_Factory.create(this.provideAccountSharedPreferencesProvider);
        this.determineCustomerStatusSharedPreferencesProvider = customerStatusPreferencesFactory;
        this.customer3PAppInfoDAOProvider = Customer3PAppInfoDAO_Factory.create(this.provideCloudDriveServiceClientManagerProvider);
        OnboardingSetupMetricsHelper_Factory onboardingMetricsFactory = OnboardingSetupMetricsHelper_Factory.create(this.providesProfilerProvider);
        this.onboardingSetupMetricsHelperProvider = onboardingMetricsFactory;
        // Unscoped: each get() creates a new status object from these inputs. It must be assigned
        // before the wallpaper and has-uploaded steps that use it.
        this.determineCustomerStatusProvider = DetermineCustomerStatus_Factory.create(customerStatusPreferencesFactory, this.provideWeblabManagerProvider, this.customer3PAppInfoDAOProvider, this.providesProfilerProvider, this.provideAccountSharedPreferencesProvider, this.providesNetworkConnectivityProvider, this.provideAuthenticationManagerProvider, this.provideDemoMangerProvider, this.provideFreeTimeProvider, onboardingMetricsFactory);
        this.gettingStartedWallpaperStepProvider = DoubleCheck.provider(GettingStartedWallpaperStep_Factory.create(this.gettingStartedGuidanceHelperProvider, this.provideContextProvider, this.gettingStartedWeblabHelperProvider, this.provideAccountSharedPreferencesProvider, this.determineCustomerStatusProvider));
        this.gettingStartedHasUploadedStepProvider = DoubleCheck.provider(GettingStartedHasUploadedStep_Factory.create(this.gettingStartedGuidanceHelperProvider, this.provideContextProvider, this.gettingStartedWeblabHelperProvider, this.determineCustomerStatusProvider));
        this.gettingStartedNewToTabletStepProvider = DoubleCheck.provider(GettingStartedNewToTabletStep_Factory.create(this.gettingStartedGuidanceHelperProvider, this.provideContextProvider, this.gettingStartedWeblabHelperProvider, this.provideAccountSharedPreferencesProvider));
        // Gathers the seven step providers, so every step must be assigned before this line.
        this.provideGettingStartedGuidanceStepsProvider = DoubleCheck.provider(ApplicationModule_ProvideGettingStartedGuidanceStepsFactory.create(builder.applicationModule, this.gettingStartedSignInStepProvider, this.gettingStartedStorageAccessStepProvider, this.gettingStartedUploadMoreStepProvider, this.gettingStartedAutoSaveStepProvider, this.gettingStartedWallpaperStepProvider, this.gettingStartedHasUploadedStepProvider, this.gettingStartedNewToTabletStepProvider));
        this.provideGettingStartedSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideGettingStartedSharedPreferencesFactory.create(builder.applicationModule));
        // Uses the default preferences provider assigned in the earlier block, so that block must
        // stay above this one.
        this.gettingStartedGuidancePreferencesProvider = DoubleCheck.provider(GettingStartedGuidancePreferences_Factory.create(this.provideGettingStartedSharedPreferencesProvider, this.provideDefaultSharedPreferencesProvider, this.provideSystemUtilProvider2));
        // Builds the intent-provider factory inline; it is not stored in any field.
        this.gettingStartedNotificationUtilProvider = GettingStartedNotificationUtil_Factory.create(StartJobIntentServiceReceiver_IntentProvider_Factory.create());
        this.galleryNotificationMetricRecorderProvider = GalleryNotificationMetricRecorder_Factory.create(this.providesProfilerProvider);
        this.provideAlarmManagerProvider = ApplicationModule_ProvideAlarmManagerFactory.create(builder.applicationModule);
        this.gettingStartedMetricsHelperProvider = DoubleCheck.provider(GettingStartedMetricsHelper_Factory.create(this.providesProfilerProvider));
        // Guidance manager takes the step list, preferences, notification util, alarm manager and
        // metrics helper, so it is wired last of the getting-started group.
        this.gettingStartedGuidanceManagerProvider = DoubleCheck.provider(GettingStartedGuidanceManager_Factory.create(this.provideGettingStartedGuidanceStepsProvider, this.gettingStartedGuidancePreferencesProvider, this.gettingStartedNotificationUtilProvider, this.provideContextProvider, this.galleryNotificationMetricRecorderProvider, this.gettingStartedGuidanceHelperProvider, this.provideAlarmManagerProvider, this.provideGlobalBusHelperProvider, this.gettingStartedMetricsHelperProvider, this.provideSystemUtilProvider2));
        this.provideResumedActivityTrackerProvider = DoubleCheck.provider(ApplicationModule_ProvideResumedActivityTrackerFactory.create(builder.applicationModule, this.provideContextProvider));
        this.provideActiveActivityTrackerProvider = DoubleCheck.provider(ApplicationModule_ProvideActiveActivityTrackerFactory.create(builder.applicationModule, this.provideContextProvider));
        this.provideAutoSaveSyncStatusProvider = DoubleCheck.provider(AppDataModule_ProvideAutoSaveSyncStatusProviderFactory.create(builder.appDataModule, this.provideTagDaoProvider, this.provideMediaItemDaoProvider));
        this.provideAutoSaveUploadConsistencyCheckProvider = DoubleCheck.provider(AppDataModule_ProvideAutoSaveUploadConsistencyCheckFactory.create(builder.appDataModule, this.provideContextProvider, this.providesProfilerProvider, this.provideLoggerProvider, this.providesNetworkConnectivityProvider));
        this.provideSystemPathProvider = DoubleCheck.provider(AppMetricsModule_ProvideSystemPathProviderFactory.create(builder.appMetricsModule, this.providesRemovableStorageManagerProvider, this.provideFreeTimeProvider));
        // Upload customer metrics depend on the auto-save manager and system path provider
        // assigned earlier.
        this.provideUploadCustomerMetricsProvider = DoubleCheck.provider(AppMetricsModule_ProvideUploadCustomerMetricsFactory.create(builder.appMetricsModule, this.providesProfilerProvider, this.provideMediaStoreHelperProvider, this.provideSystemPathProvider, this.provideTagDaoProvider, this.providesRemovableStorageManagerProvider, this.provideAutoSaveManagerProvider, this.provideLoggerProvider, this.provideMediaItemDaoProvider));
        this.provideUploadBatchCompleteCustomerMetricsTriggerProvider = DoubleCheck.provider(AppDataModule_ProvideUploadBatchCompleteCustomerMetricsTriggerFactory.create(builder.appDataModule, this.provideUploadCustomerMetricsProvider, this.provideLoggerProvider, this.providesProfilerProvider));
        // Batch-complete actions need the sync status, consistency check and metrics trigger
        // assigned on the three lines above.
        this.provideUploadBatchCompleteActionsProvider = DoubleCheck.provider(AppDataModule_ProvideUploadBatchCompleteActionsFactory.create(builder.appDataModule, this.provideGlobalBusHelperProvider, this.provideLoggerProvider, this.providesProfilerProvider, this.provideAutoSaveSyncStatusProvider, this.provideAutoSaveUploadConsistencyCheckProvider, this.provideUploadBatchCompleteCustomerMetricsTriggerProvider));
        this.provideGalleryUploadStatusTrackerProvider = DoubleCheck.provider(AppNetworkModule_ProvideGalleryUploadStatusTrackerFactory.create(builder.appNetworkModule));
        this.provideUploaderModuleBridgeProvider = DoubleCheck.provider(FlavorModule_ProvideUploaderModuleBridgeFactory.create(builder.flavorModule, this.provideGalleryUploadStatusTrackerProvider));
        // Chain: status tracker, then uploader bridge, then upload manager. Each takes the
        // previous one.
        this.provideUploadManagerProvider = DoubleCheck.provider(FlavorModule_ProvideUploadManagerProviderFactory.create(builder.flavorModule, this.provideUploaderModuleBridgeProvider));
        // Uploads cleaner needs the upload manager from the previous line, plus the file utils and
        // gallery upload manager assigned earlier.
        this.provideUploadsCleanerProvider = DoubleCheck.provider(AppNetworkModule_ProvideUploadsCleanerFactory.create(builder.appNetworkModule, this.providesProfilerProvider, this.provideLoggerProvider, this.provideMediaItemDaoProvider, this.provideFileUtilsProvider, this.provideDigestTypeResolverProvider, this.provideAuthenticationManagerProvider, this.provideContextProvider, this.provideGalleryUploadManagerProvider, this.provideWeblabManagerProvider, this.provideVisualDigestWeblabHelperProvider, this.provideUploadManagerProvider));
        this.provideSkipToNotSyncStateUpdateAgentProvider = DoubleCheck.provider(AppNetworkModule_ProvideSkipToNotSyncStateUpdateAgentFactory.create(builder.appNetworkModule, this.providesProfilerProvider, this.provideLoggerProvider, this.provideMediaItemDaoProvider, this.provideTagDaoProvider, this.provideAutoSaveManagerProvider));
        // Needs the skip-to-not-sync agent assigned on the line before.
        this.provideMediaItemsUpdaterProvider = DoubleCheck.provider(AppNetworkModule_ProvideMediaItemsUpdaterFactory.create(builder.appNetworkModule, this.providesProfilerProvider, this.provideLoggerProvider, this.provideAuthenticationManagerProvider, this.provideGalleryUploadManagerProvider, this.provideSkipToNotSyncStateUpdateAgentProvider, this.provideGalleryKindleSharedPreferencesProvider));
        this.provideReadyCompletedUploadCustomerMetricsTriggerProvider = DoubleCheck.provider(ApplicationModule_ProvideReadyCompletedUploadCustomerMetricsTriggerFactory.create(builder.applicationModule, this.provideUploadCustomerMetricsProvider, this.provideGlobalBusHelperProvider, this.provideLoggerProvider, this.providesProfilerProvider));
        this.provideAmazonMobileAdsHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideAmazonMobileAdsHelperFactory.create(builder.applicationModule, this.provideMetricsProvider, this.provideContextProvider, this.provideLoggerProvider));
        // Install-referrer handling takes the ads helper, so the ads helper is assigned first.
        this.provideGooglePlayAdsInstallReferrerProvider = DoubleCheck.provider(ApplicationModule_ProvideGooglePlayAdsInstallReferrerFactory.create(builder.applicationModule, this.provideContextProvider, this.provideLoggerProvider, this.providesProfilerProvider, this.provideAmazonMobileAdsHelperProvider));
        this.provideCdaSdkBridgeProvider = DoubleCheck.provider(FlavorModule_ProvideCdaSdkBridgeFactory.create(builder.flavorModule));
        this.provideDiscoveryModuleBridgeProvider = DoubleCheck.provider(FlavorModule_ProvideDiscoveryModuleBridgeFactory.create(builder.flavorModule));
    }
}
