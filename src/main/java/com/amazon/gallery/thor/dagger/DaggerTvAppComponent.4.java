package com.amazon.gallery.thor.dagger;
import android.content.Context;
import android.content.SharedPreferences;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.android.core.logger.LogObfuscator;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.gallery.foundation.metrics.dcm.DCMMetricsFilter;
import com.amazon.gallery.foundation.metrics.minerva.AppVersionDimensionProvider;
import com.amazon.gallery.foundation.metrics.minerva.ArcusDimensionValidator;
import com.amazon.gallery.foundation.metrics.minerva.ArcusSamplingRateControllerProvider;
import com.amazon.gallery.foundation.metrics.minerva.FilteredMinervaMetrics;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.data.DataManager_Factory;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.LocalMediaItemDaoSqliteImpl;
import com.amazon.gallery.framework.data.dao.tag.LocalTagDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.auth.mapr5.MapSharedPrefCookieUtils;
import com.amazon.gallery.framework.kindle.provider.search.CloudFacesRepository;
import com.amazon.gallery.framework.kindle.provider.search.CloudLocationsRepository;
import com.amazon.gallery.framework.kindle.zordon.GalleryDeviceContextManager;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.cds.CloudDriveServiceClientFactory;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper_Factory;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO_Factory;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs_Factory;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerTvAppComponent implements TvAppComponent {
  public Provider<Context> provideContextProvider;

  public Provider<Metrics> provideMetricsProvider;

  public Provider<LogObfuscator> provideLogObfuscatorProvider;

  public Provider<Logger> provideLoggerProvider;

  public Provider<DCMMetricsFilter> provideDcmMetricsFilterProvider;

  public Provider<DeviceAttributeStore> provideDeviceAttributeStoreProvider;

  public Provider<AppVersionDimensionProvider> provideAppVersionDimensionProvider;

  public Provider<MinervaMetrics> provideMinervaMetricsForArcusManagerProvider;

  public Provider<FilteredMinervaMetrics> provideFilteredMetricsForArcusManagerProvider;

  public Provider<Metrics> provideMetricsForArcusManagerProvider;

  public Provider<ArcusDimensionValidator> provideArcusDimensionValidatorProvider;

  public Provider<ArcusSamplingRateControllerProvider> provideArcusSamplingRateControllerProvider;

  public Provider<MinervaMetrics> provideCompositeMinervaMetricsProvider;

  public Provider<FilteredMinervaMetrics> provideMinervaMetricsFilterProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventFactory provideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventProvider;

  public Provider<MinervaMetrics> provideCompositeUnfilteredMinervaMetricsProvider;

  public Provider<CloudDriveServiceClientFactory> provideCloudDriveServiceClientFactoryProvider;

  public Provider<CloudDriveServiceClientManager> provideCloudDriveServiceClientManagerProvider;

  public Provider<AuthenticationManager> provideAuthenticationManagerProvider;

  public Provider<GlobalBusHelper> provideGlobalBusHelperProvider;

  public Provider<GalleryDBConnectionManager> provideGalleryDBConnectionManagerProvider;

  public Provider<LocalMediaItemDaoSqliteImpl> provideLocalMediaItemDaoSqliteImplProvider;

  public Provider<DigestTypeResolver> provideDigestTypeResolverProvider;

  public Provider<MediaItemDao> provideMediaItemDaoProvider;

  public Provider<LocalTagDao> provideLocalTagDaoProvider;

  public GroupAlexaShareHelper_Factory groupAlexaShareHelperProvider;

  public GroupsDAO_Factory groupsDAOProvider;

  public DataManager_Factory dataManagerProvider;

  public Provider<SharedPreferences> provideAccountSharedPreferencesProvider;

  public Provider<BffClient> provideBffClientProvider;

  public Provider<GalleryDeviceContextManager> provideGalleryDeviceContextManagerProvider;

  public Provider<MapSharedPrefCookieUtils> provideMapSharedPrefCookieUtilsProvider;

  public Provider<CloudFacesRepository> provideCloudFaceRepositoryProvider;

  public Provider<AggregationMetadataStoreProvider> provideAggregationMetadataStoreProvider;

  public Provider<HeroImageMetadataStoreProvider> provideHeroImageMetadataStoreProvider;

  public Provider<CloudLocationsRepository> provideCloudLocationProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsArcusEventsFactory provideMinervaMetricsArcusEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsFireTVSessionFactory provideMinervaMetricsFireTVSessionProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsColdBootEventsFactory provideMinervaMetricsColdBootEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsColdBootFailureEventsFactory provideMinervaMetricsColdBootFailureEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsBFFOperationFailureEventsFactory provideMinervaMetricsBFFOperationFailureEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsBFFOperationSuccessEventsFactory provideMinervaMetricsBFFOperationSuccessEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsGetFamilyChangesEventsFactory provideMinervaMetricsGetFamilyChangesEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsFaceClusteringEventsFactory provideMinervaMetricsFaceClusteringEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsAplSlideshowEventsFactory provideMinervaMetricsAplSlideshowEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventFactory provideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventProvider;

  public AppMetricsModule appMetricsModule;

  public AppDataModule appDataModule;

  public ApplicationModule applicationModule;

  /**
   * Builds the whole provider graph from the modules held by the builder. Nothing here calls get,
   * so no object is created yet; each one is built lazily the first time something asks for it.
   * The method must run once, before any accessor on the component is used.
   */
  public final void initialize(Builder builder) {
    // Providers are assigned strictly in dependency order: each factory's create call receives
    // provider fields that must already be assigned, so moving an assignment above one of its
    // inputs would hand the factory a null provider. DoubleCheck.provider wraps a factory so its
    // value is built once, on first get, and the same instance is returned afterwards, with a lock
    // guarding that first build; wrapped bindings are component-wide singletons.
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    this.provideUserAgentProvider = DoubleCheck.provider(AppNetworkModule_ProvideUserAgentFactory.create(builder.appNetworkModule, provideContextProvider));
    // Left unwrapped, so each get asks the module for a new metrics factory rather than reusing
    // one instance.
    this.providesMetricsFactoryProvider =
        AppMetricsModule_ProvidesMetricsFactoryFactory.create(builder.appMetricsModule, provideContextProvider);
    this.providesDefaultPivotProvider = DoubleCheck.provider(AppMetricsModule_ProvidesDefaultPivotProviderFactory.create(builder.appMetricsModule));
    this.provideMetricsProvider = DoubleCheck.provider(ApplicationModule_ProvideMetricsFactory.create(builder.applicationModule));
    this.provideLogObfuscatorProvider = DoubleCheck.provider(ApplicationModule_ProvideLogObfuscatorFactory.create(builder.applicationModule, provideMetricsProvider));
    // Nearly every later binding takes this logger, so it sits early in the chain and its provider
    // must be assigned before any of them.
    this.provideLoggerProvider = DoubleCheck.provider(ApplicationModule_ProvideLoggerFactory.create(builder.applicationModule, provideLogObfuscatorProvider));
    this.provideDcmMetricsFilterProvider =
        DoubleCheck.provider(
            AppMetricsModule_ProvideDcmMetricsFilterFactory.create(
                builder.appMetricsModule, provideLoggerProvider));
    // One profiler is shared by the network, data and account bindings further down; it needs the
    // metrics factory, pivot provider, logger and DCM filter, all of which are assigned above.
    this.providesProfilerProvider =
        DoubleCheck.provider(
            AppMetricsModule_ProvidesProfilerFactory.create(
                builder.appMetricsModule,
                providesMetricsFactoryProvider,
                providesDefaultPivotProvider,
                provideLoggerProvider,
                provideDcmMetricsFilterProvider));
    this.provideDeviceAttributeStoreProvider =
        DoubleCheck.provider(
            AppMetricsModule_ProvideDeviceAttributeStoreFactory.create(
                builder.appMetricsModule, provideContextProvider));
    // Unwrapped, so every writer that pulls from it gets its own value from the module rather than
    // a shared instance.
    this.providesAmazonMinervaProvider =
        MinervaMetricsModule_ProvidesAmazonMinervaFactory.create(
            builder.minervaMetricsModule, provideContextProvider, provideDeviceAttributeStoreProvider);
    this.provideAppVersionDimensionProvider =
        DoubleCheck.provider(
            MinervaMetricsModule_ProvideAppVersionDimensionProviderFactory.create(
                builder.minervaMetricsModule));
    // Unwrapped as well. The Arcus validator and the sampling rate controller each receive
    // whatever this factory returns on their own get.
    this.provideSystemUtilProvider =
        MinervaMetricsModule_ProvideSystemUtilFactory.create(builder.minervaMetricsModule);
    // The Arcus event writer does not take the dimension validator, because the validator itself
    // reports through the Arcus manager metrics built from this writer; feeding the validator in
    // here would make the graph circular.
    this.provideMinervaMetricsWriterArcusEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterArcusEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsArcusEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsArcusEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterArcusEventsProvider);
    // Arcus manager metrics are built in a chain: the Arcus events metrics, then a filtered
    // wrapper, then a plain Metrics view. The validator and the sampling rate controller both
    // depend on the end of this chain.
    this.provideMinervaMetricsForArcusManagerProvider =
        DoubleCheck.provider(
            MinervaMetricsModule_ProvideMinervaMetricsForArcusManagerFactory.create(
                builder.minervaMetricsModule,
                provideLoggerProvider,
                provideMinervaMetricsArcusEventsProvider));
    this.provideFilteredMetricsForArcusManagerProvider =
        DoubleCheck.provider(
            MinervaMetricsModule_ProvideFilteredMetricsForArcusManagerFactory.create(
                builder.minervaMetricsModule, provideMinervaMetricsForArcusManagerProvider));
    this.provideMetricsForArcusManagerProvider =
        DoubleCheck.provider(
            MinervaMetricsModule_ProvideMetricsForArcusManagerFactory.create(
                builder.minervaMetricsModule, provideFilteredMetricsForArcusManagerProvider));
    // Each event writer from here on takes this validator, so it must be assigned before the first
    // of them.
    this.provideArcusDimensionValidatorProvider =
        DoubleCheck.provider(
            MinervaMetricsModule_ProvideArcusDimensionValidatorFactory.create(
                builder.minervaMetricsModule,
                provideContextProvider,
                provideLoggerProvider,
                provideSystemUtilProvider,
                provideMetricsForArcusManagerProvider));
    // The blocks below share one pattern: a writer is built from the Minerva client, the app
    // version dimension, the validator and the logger, and then an events provider wraps that
    // writer. Each events provider must follow its writer.
    this.provideMinervaMetricsWriterFireTVSessionProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterFireTVSessionFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsFireTVSessionProvider =
        MinervaMetricsModule_ProvideMinervaMetricsFireTVSessionFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterFireTVSessionProvider);
    this.provideMinervaMetricsWriterLaunchTimeEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterLaunchTimeEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsLaunchTimeEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsLaunchTimeEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterLaunchTimeEventsProvider);
    this.provideMinervaMetricsWriterColdBootEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterColdBootEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsColdBootEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsColdBootEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterColdBootEventsProvider);
    this.provideMinervaMetricsWriterColdBootFailureEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterColdBootFailureEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsColdBootFailureEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsColdBootFailureEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterColdBootFailureEventsProvider);
    this.provideMinervaMetricsWriterImageLoadingEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterImageLoadingEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsImageLoadingEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsImageLoadingEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterImageLoadingEventsProvider);
    this.provideMinervaMetricsWriterImageCacheEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterImageCacheEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsImageCacheEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsImageCacheEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterImageCacheEventsProvider);
    this.provideMinervaMetricsWriterVideoEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterVideoEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsVideoEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsVideoEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterVideoEventsProvider);
    // The failure and success BFF events share this one writer.
    this.provideMinervaMetricsWriterBFFClientEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterBFFClientEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsBFFOperationFailureEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsBFFOperationFailureEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterBFFClientEventsProvider);
    // Only some event types are sampled: BFF success, family changes, the metadata sync timing
    // events and endpoint-from-cache. They take this controller, while the other event types do
    // not.
    this.provideArcusSamplingRateControllerProvider =
        DoubleCheck.provider(
            MinervaMetricsModule_ProvideArcusSamplingRateControllerProviderFactory.create(
                builder.minervaMetricsModule,
                provideContextProvider,
                provideSystemUtilProvider,
                provideLoggerProvider,
                provideMetricsForArcusManagerProvider));
    // Unlike the failure events above, the success events also go through the sampling rate
    // controller, so they can be recorded at a different rate from failures.
    this.provideMinervaMetricsBFFOperationSuccessEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsBFFOperationSuccessEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterBFFClientEventsProvider,
            provideArcusSamplingRateControllerProvider);
    this.provideMinervaMetricsWriterCloudDriveExtendedClientEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterCloudDriveExtendedClientEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsGetFamilyChangesEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsGetFamilyChangesEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterCloudDriveExtendedClientEventsProvider,
            provideArcusSamplingRateControllerProvider);
    this.provideMinervaMetricsWriterFaceClusteringEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterFaceClusteringEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsFaceClusteringEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsFaceClusteringEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterFaceClusteringEventsProvider);
    this.provideMinervaMetricsWriterImageRecEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterImageRecEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsImageRecEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsImageRecEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterImageRecEventsProvider);
    this.provideMinervaMetricsWriterNativeSlideshowEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterNativeSlideshowEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsNativeSlideshowEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsNativeSlideshowEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterNativeSlideshowEventsProvider);
    this.provideMinervaMetricsWriterAplSlideshowEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterAplSlideshowEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsAplSlideshowEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsAplSlideshowEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterAplSlideshowEventsProvider);
    this.provideMinervaMetricsWriterSearchEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterSearchEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsSearchEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsSearchEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterSearchEventsProvider);
    this.provideMinervaMetricsWriterOnboardingEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterOnboardingEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsOnboardingEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsOnboardingEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterOnboardingEventsProvider);
    this.provideMinervaMetricsWriterVoiceShowIntentsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterVoiceShowIntentsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsVoiceShowIntentsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsVoiceShowIntentsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterVoiceShowIntentsProvider);
    this.provideMinervaMetricsWriterVoiceControlIntentsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterVoiceControlIntentsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsVoiceControlIntentsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsVoiceControlIntentsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterVoiceControlIntentsProvider);
    this.provideMinervaMetricsWriterGridViewNavigationEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterGridViewNavigationEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsGridViewNavigationEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsGridViewNavigationEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterGridViewNavigationEventsProvider);
    this.provideMinervaMetricsWriterMetadataSyncEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterMetadataSyncEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsMetadataSyncEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsMetadataSyncEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterMetadataSyncEventsProvider);
    // The three metadata timing events reuse the metadata sync writer and add sampling on top of
    // it.
    this.provideMinervaMetricsTimeBetweenMetadataSyncsEventProvider =
        MinervaMetricsModule_ProvideMinervaMetricsTimeBetweenMetadataSyncsEventFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterMetadataSyncEventsProvider,
            provideArcusSamplingRateControllerProvider);
    this.provideMinervaMetricsTimeSinceMetadataLastRetrievedEventProvider =
        MinervaMetricsModule_ProvideMinervaMetricsTimeSinceMetadataLastRetrievedEventFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterMetadataSyncEventsProvider,
            provideArcusSamplingRateControllerProvider);
    this.provideMinervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventProvider =
        MinervaMetricsModule_ProvideMinervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterMetadataSyncEventsProvider,
            provideArcusSamplingRateControllerProvider);
    this.provideMinervaMetricsWriterThisDayEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterThisDayEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsThisDayEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsThisDayEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterThisDayEventsProvider);
    this.provideMinervaMetricsWriterGroupsEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterGroupsEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsGroupsEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsGroupsEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterGroupsEventsProvider);
    // All filtered event streams are gathered into one composite. A new event type must be added
    // both to this argument list and to the module method, or its events are never routed.
    this.provideCompositeMinervaMetricsProvider =
        DoubleCheck.provider(
            MinervaMetricsModule_ProvideCompositeMinervaMetricsFactory.create(
                builder.minervaMetricsModule,
                provideLoggerProvider,
                provideMinervaMetricsFireTVSessionProvider,
                provideMinervaMetricsLaunchTimeEventsProvider,
                provideMinervaMetricsColdBootEventsProvider,
                provideMinervaMetricsColdBootFailureEventsProvider,
                provideMinervaMetricsImageLoadingEventsProvider,
                provideMinervaMetricsImageCacheEventsProvider,
                provideMinervaMetricsVideoEventsProvider,
                provideMinervaMetricsBFFOperationFailureEventsProvider,
                provideMinervaMetricsBFFOperationSuccessEventsProvider,
                provideMinervaMetricsGetFamilyChangesEventsProvider,
                provideMinervaMetricsFaceClusteringEventsProvider,
                provideMinervaMetricsImageRecEventsProvider,
                provideMinervaMetricsNativeSlideshowEventsProvider,
                provideMinervaMetricsAplSlideshowEventsProvider,
                provideMinervaMetricsSearchEventsProvider,
                provideMinervaMetricsOnboardingEventsProvider,
                provideMinervaMetricsVoiceShowIntentsProvider,
                provideMinervaMetricsVoiceControlIntentsProvider,
                provideMinervaMetricsGridViewNavigationEventsProvider,
                provideMinervaMetricsMetadataSyncEventsProvider,
                provideMinervaMetricsTimeBetweenMetadataSyncsEventProvider,
                provideMinervaMetricsTimeSinceMetadataLastRetrievedEventProvider,
                provideMinervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventProvider,
                provideMinervaMetricsThisDayEventsProvider,
                provideMinervaMetricsGroupsEventsProvider));
    // The filter wraps only the composite above. The cloud drive SDK endpoint events are kept out
    // of it and go into the unfiltered composite below.
    this.provideMinervaMetricsFilterProvider =
        DoubleCheck.provider(
            MinervaMetricsModule_ProvideMinervaMetricsFilterFactory.create(
                builder.minervaMetricsModule, provideCompositeMinervaMetricsProvider));
    this.provideMinervaMetricsWriterCloudDriveSdkEndpointEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterCloudDriveSdkEndpointEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventProvider =
        MinervaMetricsModule_ProvideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterCloudDriveSdkEndpointEventsProvider);
    // Events for endpoints read from the cache are sampled, while events for endpoints fetched
    // from the cloud are not.
    this.provideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventProvider =
        MinervaMetricsModule_ProvideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterCloudDriveSdkEndpointEventsProvider,
            provideArcusSamplingRateControllerProvider);
    this.provideCompositeUnfilteredMinervaMetricsProvider =
        DoubleCheck.provider(
            MinervaMetricsModule_ProvideCompositeUnfilteredMinervaMetricsFactory.create(
                builder.minervaMetricsModule,
                provideLoggerProvider,
                provideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventProvider,
                provideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventProvider));
    // The single Minerva metrics instance joins the filtered and unfiltered streams; the cloud
    // drive client factory and the BFF client record through it.
    this.provideMinervaMetricsProvider =
        DoubleCheck.provider(
            MinervaMetricsModule_ProvideMinervaMetricsFactory.create(
                builder.minervaMetricsModule,
                provideLoggerProvider,
                provideMinervaMetricsFilterProvider,
                provideCompositeUnfilteredMinervaMetricsProvider));
    // This factory depends on the whole metrics graph and the user agent, so it cannot move above
    // the Minerva assignments.
    this.provideCloudDriveServiceClientFactoryProvider =
        DoubleCheck.provider(
            AppNetworkModule_ProvideCloudDriveServiceClientFactoryFactory.create(
                builder.appNetworkModule,
                provideContextProvider,
                provideUserAgentProvider,
                providesProfilerProvider,
                provideMinervaMetricsProvider,
                provideLoggerProvider));
    this.provideCloudDriveServiceClientManagerProvider =
        DoubleCheck.provider(
            AppNetworkModule_ProvideCloudDriveServiceClientManagerFactory.create(
                builder.appNetworkModule,
                provideCloudDriveServiceClientFactoryProvider,
                provideContextProvider));
    this.provideSqlBriteProvider = DoubleCheck.provider(AppDataModule_ProvideSqlBriteFactory.create(builder.appDataModule));
    this.provideAuthenticationManagerProvider =
        DoubleCheck.provider(AppAccountModule_ProvideAuthenticationManagerFactory.create(builder.appAccountModule, provideContextProvider));
    this.provideGlobalBusHelperProvider =
        DoubleCheck.provider(ApplicationModule_ProvideGlobalBusHelperFactory.create(builder.applicationModule));
    // The database connection manager needs authentication and the global bus, which are assigned
    // just above it.
    this.provideGalleryDBConnectionManagerProvider =
        DoubleCheck.provider(
            AppDataModule_ProvideGalleryDBConnectionManagerFactory.create(
                builder.appDataModule,
                provideContextProvider,
                provideAuthenticationManagerProvider,
                providesProfilerProvider,
                provideGlobalBusHelperProvider));
    this.provideLocalMediaItemDaoSqliteImplProvider =
        DoubleCheck.provider(
            AppDataModule_ProvideLocalMediaItemDaoSqliteImplFactory.create(
                builder.appDataModule, provideContextProvider, provideGalleryDBConnectionManagerProvider));
    // The weblab manager is built from the cloud drive client manager, so it must come after that
    // manager.
    this.provideWeblabManagerProvider =
        DoubleCheck.provider(
            AppAccountModule_ProvideWeblabManagerFactory.create(
                builder.appAccountModule,
                provideContextProvider,
                providesProfilerProvider,
                provideLoggerProvider,
                provideCloudDriveServiceClientManagerProvider));
    // The digest resolver and the media item DAO both need this helper, so it is created before
    // either of them.
    this.provideVisualDigestWeblabHelperProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideVisualDigestWeblabHelperFactory.create(
                builder.applicationModule,
                provideWeblabManagerProvider,
                providesProfilerProvider));
    this.provideDigestTypeResolverProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDigestTypeResolverFactory.create(
                builder.applicationModule, provideVisualDigestWeblabHelperProvider));
    // The media item DAO is built on the local SQLite implementation and also takes the digest
    // resolver and weblab helper, so all of these must be ready first.
    this.provideMediaItemDaoProvider =
        DoubleCheck.provider(
            AppDataModule_ProvideMediaItemDaoFactory.create(
                builder.appDataModule,
                provideLocalMediaItemDaoSqliteImplProvider,
                providesProfilerProvider,
                provideContextProvider,
                provideDigestTypeResolverProvider,
                provideLoggerProvider,
                provideVisualDigestWeblabHelperProvider));
    this.provideLocalTagDaoProvider =
        DoubleCheck.provider(
            AppDataModule_ProvideLocalTagDaoFactory.create(
                builder.appDataModule, provideContextProvider, provideGalleryDBConnectionManagerProvider));
    // The tag DAO combines the local tag DAO with the local media item SQLite DAO and shares that
    // same singleton instance with the media item DAO.
    this.provideTagDaoProvider =
        DoubleCheck.provider(
            AppDataModule_ProvideTagDaoFactory.create(
                builder.appDataModule, provideLocalTagDaoProvider, provideLocalMediaItemDaoSqliteImplProvider));
    // Plain factories with no scope: each get creates a new helper and a new groups DAO.
    this.groupAlexaShareHelperProvider =
        GroupAlexaShareHelper_Factory.create(
            provideWeblabManagerProvider, providesProfilerProvider);
    this.groupsDAOProvider =
        GroupsDAO_Factory.create(
            provideCloudDriveServiceClientManagerProvider,
            groupAlexaShareHelperProvider,
            provideLoggerProvider);
    // The data manager is unscoped too, so each injection builds a new DataManager over the shared
    // singleton DAOs and connection manager.
    this.dataManagerProvider =
        DataManager_Factory.create(
            provideContextProvider,
            provideSqlBriteProvider,
            provideGalleryDBConnectionManagerProvider,
            provideMediaItemDaoProvider,
            provideTagDaoProvider,
            groupsDAOProvider);
    this.provideAccountSharedPreferencesProvider =
        DoubleCheck.provider(ApplicationModule_ProvideAccountSharedPreferencesFactory.create(builder.applicationModule));
    this.provideBffClientProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideBffClientFactory.create(
                builder.applicationModule,
                provideContextProvider,
                provideAuthenticationManagerProvider,
                providesProfilerProvider,
                provideMinervaMetricsProvider,
                provideLoggerProvider));
    this.provideSimClientWrapperProvider =
        DoubleCheck.provider(ApplicationModule_ProvideSimClientWrapperFactory.create(builder.applicationModule));
    this.provideGalleryDeviceContextManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideGalleryDeviceContextManagerFactory.create(
                builder.applicationModule, provideSimClientWrapperProvider));
    // Unscoped, so each get returns whatever executor the module produces on that call instead of
    // a shared one.
    this.provideSingleThreadedExecutorProvider =
        ApplicationModule_ProvideSingleThreadedExecutorFactory.create(builder.applicationModule);
    this.provideMapSharedPrefCookieUtilsProvider =
        DoubleCheck.provider(AppAccountModule_ProvideMapSharedPrefCookieUtilsFactory.create(builder.appAccountModule, provideContextProvider));
    this.provideCloudFaceRepositoryProvider =
        DoubleCheck.provider(AppDataModule_ProvideCloudFaceRepositoryFactory.create(builder.appDataModule, provideCloudDriveServiceClientManagerProvider));
    this.remoteConfigurationPrefsProvider =
        DoubleCheck.provider(RemoteConfigurationPrefs_Factory.create(provideContextProvider));
    // The hero image store depends on the aggregation store, so the aggregation store is assigned
    // first. Both read the remote configuration prefs assigned above.
    this.provideAggregationMetadataStoreProvider =
        DoubleCheck.provider(
            AppDataModule_ProvideAggregationMetadataStoreProviderFactory.create(
                builder.appDataModule,
                provideCloudFaceRepositoryProvider,
                remoteConfigurationPrefsProvider));
    this.provideHeroImageMetadataStoreProvider =
        DoubleCheck.provider(
            AppDataModule_ProvideHeroImageMetadataStoreProviderFactory.create(
                builder.appDataModule,
                provideCloudFaceRepositoryProvider,
                provideAggregationMetadataStoreProvider,
                remoteConfigurationPrefsProvider));
    this.provideCloudLocationProvider =
        DoubleCheck.provider(
            AppDataModule_ProvideCloudLocationProviderFactory.create(
                builder.appDataModule, provideCloudDriveServiceClientManagerProvider));
  }
}
