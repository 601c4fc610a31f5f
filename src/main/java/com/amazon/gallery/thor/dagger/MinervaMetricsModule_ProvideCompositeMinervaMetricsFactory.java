/*
 * Produces the MinervaMetrics object returned by
 * MinervaMetricsModule.provideCompositeMinervaMetrics, fed by one Logger and 25 separate
 * MinervaMetrics providers. The factory keeps the module and 26 providers. get() passes them to
 * the static provideInstance, which resolves every provider and calls the static proxy method,
 * where the module method runs and a null result is rejected. Because 25 inputs share one type,
 * they are matched to the module method purely by position. That order is repeated identically in
 * the constructor, provideInstance, create and the proxy method.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for MinervaMetrics, from MinervaMetricsModule.provideCompositeMinervaMetrics.
 * The providers are read again on every get() call.
 */
public final class MinervaMetricsModule_ProvideCompositeMinervaMetricsFactory implements Factory<MinervaMetrics> {
  /**
   * The module whose provideCompositeMinervaMetrics is called on every get(). It is held as a
   * plain instance, not a Provider, so the same module object serves every call.
   */
  public final MinervaMetricsModule module;

  /**
   * Read first in provideInstance, before any MinervaMetrics provider. It is the only dependency
   * whose type differs from the rest, so it is the only one the compiler can tell apart.
   */
  public final Provider<Logger> loggerProvider;

  /**
   * First of the 25 MinervaMetrics providers. All 25 share one type, so the compiler cannot catch
   * two of them swapped, and this order must match the module method's parameter order exactly.
   */
  public final Provider<MinervaMetrics> minervaMetricsLaunchTimeEventsProvider;

  /**
   * Second MinervaMetrics argument, read immediately after the launch-time provider. If that
   * earlier read throws, this one is never reached.
   */
  public final Provider<MinervaMetrics> minervaMetricsColdBootEventsProvider;

  /**
   * Third MinervaMetrics argument. It is kept as its own provider apart from the cold-boot one, so
   * each is read by its own get() call.
   */
  public final Provider<MinervaMetrics> minervaMetricsColdBootFailureEventsProvider;

  /**
   * Fourth MinervaMetrics argument, resolved again on every get() of this factory, with no value
   * kept between calls.
   */
  public final Provider<MinervaMetrics> minervaMetricsImageLoadingEventsProvider;

  /**
   * Fifth MinervaMetrics argument. It sits between the image-loading and video providers in every
   * parameter list of this class.
   */
  public final Provider<MinervaMetrics> minervaMetricsImageCacheEventsProvider;

  /**
   * Sixth MinervaMetrics argument, passed to the module directly after the image-cache value.
   */
  public final Provider<MinervaMetrics> minervaMetricsVideoEventsProvider;

  /**
   * Seventh MinervaMetrics argument. The failure provider comes before the success provider in
   * each list, and swapping the two would still compile.
   */
  public final Provider<MinervaMetrics> minervaMetricsBFFOperationFailureEventsProvider;

  /**
   * Eighth MinervaMetrics argument, read right after the failure provider.
   */
  public final Provider<MinervaMetrics> minervaMetricsBFFOperationSuccessEventsProvider;

  /**
   * Ninth MinervaMetrics argument, read just before the two endpoint providers that follow.
   */
  public final Provider<MinervaMetrics> minervaMetricsGetFamilyChangesEventsProvider;

  /**
   * Tenth MinervaMetrics argument. The cache variant precedes the cloud variant in every list.
   */
  public final Provider<MinervaMetrics> minervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventProvider;

  /**
   * Eleventh MinervaMetrics argument, read straight after the cache variant.
   */
  public final Provider<MinervaMetrics> minervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventProvider;

  /**
   * Twelfth MinervaMetrics argument. The show-intents provider comes before the control-intents
   * one.
   */
  public final Provider<MinervaMetrics> minervaMetricsVoiceShowIntentsProvider;

  /**
   * Thirteenth MinervaMetrics argument, following the show-intents value.
   */
  public final Provider<MinervaMetrics> minervaMetricsVoiceControlIntentsProvider;

  /**
   * Fourteenth MinervaMetrics argument, the last one before the metadata-sync group.
   */
  public final Provider<MinervaMetrics> minervaMetricsGridViewNavigationEventsProvider;

  /**
   * Fifteenth MinervaMetrics argument, the first of four consecutive providers whose names mention
   * sync or metadata.
   */
  public final Provider<MinervaMetrics> minervaMetricsMetadataSyncEventsProvider;

  /**
   * Sixteenth MinervaMetrics argument, read after the metadata-sync provider and before the
   * time-since provider.
   */
  public final Provider<MinervaMetrics> minervaMetricsTimeBetweenMetadataSyncsEventProvider;

  /**
   * Seventeenth MinervaMetrics argument, placed between the two time-between providers.
   */
  public final Provider<MinervaMetrics> minervaMetricsTimeSinceMetadataLastRetrievedEventProvider;

  /**
   * Eighteenth MinervaMetrics argument, the last of the four sync-related providers.
   */
  public final Provider<MinervaMetrics> minervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventProvider;

  /**
   * Nineteenth MinervaMetrics argument, read right after the background-sync timing provider.
   */
  public final Provider<MinervaMetrics> minervaMetricsFaceClusteringEventsProvider;

  /**
   * Twentieth MinervaMetrics argument, following the face-clustering value.
   */
  public final Provider<MinervaMetrics> minervaMetricsImageRecEventsProvider;

  /**
   * Twenty-first MinervaMetrics argument. This slideshow provider comes before the native
   * slideshow one, with the onboarding provider between them.
   */
  public final Provider<MinervaMetrics> minervaMetricsAplSlideshowEventsProvider;

  /**
   * Twenty-second MinervaMetrics argument.
   */
  public final Provider<MinervaMetrics> minervaMetricsOnboardingEventsProvider;

  /**
   * Twenty-third MinervaMetrics argument, the second of the two slideshow providers.
   */
  public final Provider<MinervaMetrics> minervaMetricsNativeSlideshowEventsProvider;

  /**
   * Twenty-fourth MinervaMetrics argument, the next to last provider read.
   */
  public final Provider<MinervaMetrics> minervaMetricsThisDayEventsProvider;

  /**
   * Twenty-fifth and last MinervaMetrics argument. Its get() is the final provider call before the
   * module method runs.
   */
  public final Provider<MinervaMetrics> minervaMetricsGroupsEventsProvider;

  /**
   * Stores the module and all 26 providers without calling any of them, so building the factory
   * triggers no dependency. A null argument is not rejected here; it would only surface as a
   * NullPointerException once get() uses it.
   */
  public MinervaMetricsModule_ProvideCompositeMinervaMetricsFactory(
      MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<MinervaMetrics> minervaMetricsLaunchTimeEventsProvider,
      Provider<MinervaMetrics> minervaMetricsColdBootEventsProvider,
      Provider<MinervaMetrics> minervaMetricsColdBootFailureEventsProvider,
      Provider<MinervaMetrics> minervaMetricsImageLoadingEventsProvider,
      Provider<MinervaMetrics> minervaMetricsImageCacheEventsProvider,
      Provider<MinervaMetrics> minervaMetricsVideoEventsProvider,
      Provider<MinervaMetrics> minervaMetricsBFFOperationFailureEventsProvider,
      Provider<MinervaMetrics> minervaMetricsBFFOperationSuccessEventsProvider,
      Provider<MinervaMetrics> minervaMetricsGetFamilyChangesEventsProvider,
      Provider<MinervaMetrics> minervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventProvider,
      Provider<MinervaMetrics> minervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventProvider,
      Provider<MinervaMetrics> minervaMetricsVoiceShowIntentsProvider,
      Provider<MinervaMetrics> minervaMetricsVoiceControlIntentsProvider,
      Provider<MinervaMetrics> minervaMetricsGridViewNavigationEventsProvider,
      Provider<MinervaMetrics> minervaMetricsMetadataSyncEventsProvider,
      Provider<MinervaMetrics> minervaMetricsTimeBetweenMetadataSyncsEventProvider,
      Provider<MinervaMetrics> minervaMetricsTimeSinceMetadataLastRetrievedEventProvider,
      Provider<MinervaMetrics> minervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventProvider,
      Provider<MinervaMetrics> minervaMetricsFaceClusteringEventsProvider,
      Provider<MinervaMetrics> minervaMetricsImageRecEventsProvider,
      Provider<MinervaMetrics> minervaMetricsAplSlideshowEventsProvider,
      Provider<MinervaMetrics> minervaMetricsOnboardingEventsProvider,
      Provider<MinervaMetrics> minervaMetricsNativeSlideshowEventsProvider,
      Provider<MinervaMetrics> minervaMetricsThisDayEventsProvider,
      Provider<MinervaMetrics> minervaMetricsGroupsEventsProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.minervaMetricsLaunchTimeEventsProvider = minervaMetricsLaunchTimeEventsProvider;
    this.minervaMetricsColdBootEventsProvider = minervaMetricsColdBootEventsProvider;
    this.minervaMetricsColdBootFailureEventsProvider = minervaMetricsColdBootFailureEventsProvider;
    this.minervaMetricsImageLoadingEventsProvider = minervaMetricsImageLoadingEventsProvider;
    this.minervaMetricsImageCacheEventsProvider = minervaMetricsImageCacheEventsProvider;
    this.minervaMetricsVideoEventsProvider = minervaMetricsVideoEventsProvider;
    this.minervaMetricsBFFOperationFailureEventsProvider = minervaMetricsBFFOperationFailureEventsProvider;
    this.minervaMetricsBFFOperationSuccessEventsProvider = minervaMetricsBFFOperationSuccessEventsProvider;
    this.minervaMetricsGetFamilyChangesEventsProvider = minervaMetricsGetFamilyChangesEventsProvider;
    this.minervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventProvider = minervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventProvider;
    this.minervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventProvider = minervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventProvider;
    this.minervaMetricsVoiceShowIntentsProvider = minervaMetricsVoiceShowIntentsProvider;
    this.minervaMetricsVoiceControlIntentsProvider = minervaMetricsVoiceControlIntentsProvider;
    this.minervaMetricsGridViewNavigationEventsProvider = minervaMetricsGridViewNavigationEventsProvider;
    this.minervaMetricsMetadataSyncEventsProvider = minervaMetricsMetadataSyncEventsProvider;
    this.minervaMetricsTimeBetweenMetadataSyncsEventProvider = minervaMetricsTimeBetweenMetadataSyncsEventProvider;
    this.minervaMetricsTimeSinceMetadataLastRetrievedEventProvider = minervaMetricsTimeSinceMetadataLastRetrievedEventProvider;
    this.minervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventProvider = minervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventProvider;
    this.minervaMetricsFaceClusteringEventsProvider = minervaMetricsFaceClusteringEventsProvider;
    this.minervaMetricsImageRecEventsProvider = minervaMetricsImageRecEventsProvider;
    this.minervaMetricsAplSlideshowEventsProvider = minervaMetricsAplSlideshowEventsProvider;
    this.minervaMetricsOnboardingEventsProvider = minervaMetricsOnboardingEventsProvider;
    this.minervaMetricsNativeSlideshowEventsProvider = minervaMetricsNativeSlideshowEventsProvider;
    this.minervaMetricsThisDayEventsProvider = minervaMetricsThisDayEventsProvider;
    this.minervaMetricsGroupsEventsProvider = minervaMetricsGroupsEventsProvider;
  }

  /**
   * Hands this factory's stored module and providers to the static provideInstance. Calling get()
   * and calling provideInstance with the same arguments therefore do the same work.
   */
  @Override
  public MinervaMetrics get() {
    // Passes the fields in declaration order, which is the order provideInstance expects. A mix-up
    // between two same-typed fields here would compile without error.
    return provideInstance(module, loggerProvider, minervaMetricsLaunchTimeEventsProvider, minervaMetricsColdBootEventsProvider, minervaMetricsColdBootFailureEventsProvider, minervaMetricsImageLoadingEventsProvider, minervaMetricsImageCacheEventsProvider, minervaMetricsVideoEventsProvider, minervaMetricsBFFOperationFailureEventsProvider, minervaMetricsBFFOperationSuccessEventsProvider, minervaMetricsGetFamilyChangesEventsProvider, minervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventProvider, minervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventProvider, minervaMetricsVoiceShowIntentsProvider, minervaMetricsVoiceControlIntentsProvider, minervaMetricsGridViewNavigationEventsProvider, minervaMetricsMetadataSyncEventsProvider, minervaMetricsTimeBetweenMetadataSyncsEventProvider, minervaMetricsTimeSinceMetadataLastRetrievedEventProvider, minervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventProvider, minervaMetricsFaceClusteringEventsProvider, minervaMetricsImageRecEventsProvider, minervaMetricsAplSlideshowEventsProvider, minervaMetricsOnboardingEventsProvider, minervaMetricsNativeSlideshowEventsProvider, minervaMetricsThisDayEventsProvider, minervaMetricsGroupsEventsProvider);
  }

  /**
   * Static path that needs no factory object. Java evaluates the 26 get() calls left to right,
   * logger first and groups last, and the module method runs only once all of them have returned.
   * If any get() throws, later providers are not read and no instance is built.
   */
  public static MinervaMetrics provideInstance(
      MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<MinervaMetrics> minervaMetricsLaunchTimeEventsProvider,
      Provider<MinervaMetrics> minervaMetricsColdBootEventsProvider,
      Provider<MinervaMetrics> minervaMetricsColdBootFailureEventsProvider,
      Provider<MinervaMetrics> minervaMetricsImageLoadingEventsProvider,
      Provider<MinervaMetrics> minervaMetricsImageCacheEventsProvider,
      Provider<MinervaMetrics> minervaMetricsVideoEventsProvider,
      Provider<MinervaMetrics> minervaMetricsBFFOperationFailureEventsProvider,
      Provider<MinervaMetrics> minervaMetricsBFFOperationSuccessEventsProvider,
      Provider<MinervaMetrics> minervaMetricsGetFamilyChangesEventsProvider,
      Provider<MinervaMetrics> minervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventProvider,
      Provider<MinervaMetrics> minervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventProvider,
      Provider<MinervaMetrics> minervaMetricsVoiceShowIntentsProvider,
      Provider<MinervaMetrics> minervaMetricsVoiceControlIntentsProvider,
      Provider<MinervaMetrics> minervaMetricsGridViewNavigationEventsProvider,
      Provider<MinervaMetrics> minervaMetricsMetadataSyncEventsProvider,
      Provider<MinervaMetrics> minervaMetricsTimeBetweenMetadataSyncsEventProvider,
      Provider<MinervaMetrics> minervaMetricsTimeSinceMetadataLastRetrievedEventProvider,
      Provider<MinervaMetrics> minervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventProvider,
      Provider<MinervaMetrics> minervaMetricsFaceClusteringEventsProvider,
      Provider<MinervaMetrics> minervaMetricsImageRecEventsProvider,
      Provider<MinervaMetrics> minervaMetricsAplSlideshowEventsProvider,
      Provider<MinervaMetrics> minervaMetricsOnboardingEventsProvider,
      Provider<MinervaMetrics> minervaMetricsNativeSlideshowEventsProvider,
      Provider<MinervaMetrics> minervaMetricsThisDayEventsProvider,
      Provider<MinervaMetrics> minervaMetricsGroupsEventsProvider) {
    // Example: one get() on this factory makes 26 provider reads plus one module call, and reuses
    // no value from the previous get().
    return proxyProvideCompositeMinervaMetrics(module, loggerProvider.get(), minervaMetricsLaunchTimeEventsProvider.get(), minervaMetricsColdBootEventsProvider.get(), minervaMetricsColdBootFailureEventsProvider.get(), minervaMetricsImageLoadingEventsProvider.get(), minervaMetricsImageCacheEventsProvider.get(), minervaMetricsVideoEventsProvider.get(), minervaMetricsBFFOperationFailureEventsProvider.get(), minervaMetricsBFFOperationSuccessEventsProvider.get(), minervaMetricsGetFamilyChangesEventsProvider.get(), minervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventProvider.get(), minervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventProvider.get(), minervaMetricsVoiceShowIntentsProvider.get(), minervaMetricsVoiceControlIntentsProvider.get(), minervaMetricsGridViewNavigationEventsProvider.get(), minervaMetricsMetadataSyncEventsProvider.get(), minervaMetricsTimeBetweenMetadataSyncsEventProvider.get(), minervaMetricsTimeSinceMetadataLastRetrievedEventProvider.get(), minervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventProvider.get(), minervaMetricsFaceClusteringEventsProvider.get(), minervaMetricsImageRecEventsProvider.get(), minervaMetricsAplSlideshowEventsProvider.get(), minervaMetricsOnboardingEventsProvider.get(), minervaMetricsNativeSlideshowEventsProvider.get(), minervaMetricsThisDayEventsProvider.get(), minervaMetricsGroupsEventsProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the same 27 arguments in the same order. It
   * wraps them without reading any provider.
   */
  public static MinervaMetricsModule_ProvideCompositeMinervaMetricsFactory create(
      MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<MinervaMetrics> minervaMetricsLaunchTimeEventsProvider,
      Provider<MinervaMetrics> minervaMetricsColdBootEventsProvider,
      Provider<MinervaMetrics> minervaMetricsColdBootFailureEventsProvider,
      Provider<MinervaMetrics> minervaMetricsImageLoadingEventsProvider,
      Provider<MinervaMetrics> minervaMetricsImageCacheEventsProvider,
      Provider<MinervaMetrics> minervaMetricsVideoEventsProvider,
      Provider<MinervaMetrics> minervaMetricsBFFOperationFailureEventsProvider,
      Provider<MinervaMetrics> minervaMetricsBFFOperationSuccessEventsProvider,
      Provider<MinervaMetrics> minervaMetricsGetFamilyChangesEventsProvider,
      Provider<MinervaMetrics> minervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventProvider,
      Provider<MinervaMetrics> minervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventProvider,
      Provider<MinervaMetrics> minervaMetricsVoiceShowIntentsProvider,
      Provider<MinervaMetrics> minervaMetricsVoiceControlIntentsProvider,
      Provider<MinervaMetrics> minervaMetricsGridViewNavigationEventsProvider,
      Provider<MinervaMetrics> minervaMetricsMetadataSyncEventsProvider,
      Provider<MinervaMetrics> minervaMetricsTimeBetweenMetadataSyncsEventProvider,
      Provider<MinervaMetrics> minervaMetricsTimeSinceMetadataLastRetrievedEventProvider,
      Provider<MinervaMetrics> minervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventProvider,
      Provider<MinervaMetrics> minervaMetricsFaceClusteringEventsProvider,
      Provider<MinervaMetrics> minervaMetricsImageRecEventsProvider,
      Provider<MinervaMetrics> minervaMetricsAplSlideshowEventsProvider,
      Provider<MinervaMetrics> minervaMetricsOnboardingEventsProvider,
      Provider<MinervaMetrics> minervaMetricsNativeSlideshowEventsProvider,
      Provider<MinervaMetrics> minervaMetricsThisDayEventsProvider,
      Provider<MinervaMetrics> minervaMetricsGroupsEventsProvider) {
    // Builds a new factory each time, so calling create twice with the same providers gives two
    // distinct factories that behave alike.
    return new MinervaMetricsModule_ProvideCompositeMinervaMetricsFactory(module, loggerProvider, minervaMetricsLaunchTimeEventsProvider, minervaMetricsColdBootEventsProvider, minervaMetricsColdBootFailureEventsProvider, minervaMetricsImageLoadingEventsProvider, minervaMetricsImageCacheEventsProvider, minervaMetricsVideoEventsProvider, minervaMetricsBFFOperationFailureEventsProvider, minervaMetricsBFFOperationSuccessEventsProvider, minervaMetricsGetFamilyChangesEventsProvider, minervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventProvider, minervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventProvider, minervaMetricsVoiceShowIntentsProvider, minervaMetricsVoiceControlIntentsProvider, minervaMetricsGridViewNavigationEventsProvider, minervaMetricsMetadataSyncEventsProvider, minervaMetricsTimeBetweenMetadataSyncsEventProvider, minervaMetricsTimeSinceMetadataLastRetrievedEventProvider, minervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventProvider, minervaMetricsFaceClusteringEventsProvider, minervaMetricsImageRecEventsProvider, minervaMetricsAplSlideshowEventsProvider, minervaMetricsOnboardingEventsProvider, minervaMetricsNativeSlideshowEventsProvider, minervaMetricsThisDayEventsProvider, minervaMetricsGroupsEventsProvider);
  }

  /**
   * Takes values that are already resolved, letting a caller that holds concrete objects skip the
   * providers. The module receives the logger and the 25 metrics values in exactly this order.
   */
  public static MinervaMetrics proxyProvideCompositeMinervaMetrics(
      MinervaMetricsModule instance,
      Logger logger,
      MinervaMetrics minervaMetricsLaunchTimeEvents,
      MinervaMetrics minervaMetricsColdBootEvents,
      MinervaMetrics minervaMetricsColdBootFailureEvents,
      MinervaMetrics minervaMetricsImageLoadingEvents,
      MinervaMetrics minervaMetricsImageCacheEvents,
      MinervaMetrics minervaMetricsVideoEvents,
      MinervaMetrics minervaMetricsBFFOperationFailureEvents,
      MinervaMetrics minervaMetricsBFFOperationSuccessEvents,
      MinervaMetrics minervaMetricsGetFamilyChangesEvents,
      MinervaMetrics minervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEvent,
      MinervaMetrics minervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEvent,
      MinervaMetrics minervaMetricsVoiceShowIntents,
      MinervaMetrics minervaMetricsVoiceControlIntents,
      MinervaMetrics minervaMetricsGridViewNavigationEvents,
      MinervaMetrics minervaMetricsMetadataSyncEvents,
      MinervaMetrics minervaMetricsTimeBetweenMetadataSyncsEvent,
      MinervaMetrics minervaMetricsTimeSinceMetadataLastRetrievedEvent,
      MinervaMetrics minervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEvent,
      MinervaMetrics minervaMetricsFaceClusteringEvents,
      MinervaMetrics minervaMetricsImageRecEvents,
      MinervaMetrics minervaMetricsAplSlideshowEvents,
      MinervaMetrics minervaMetricsOnboardingEvents,
      MinervaMetrics minervaMetricsNativeSlideshowEvents,
      MinervaMetrics minervaMetricsThisDayEvents,
      MinervaMetrics minervaMetricsGroupsEvents) {
    // A null result from the module method becomes a NullPointerException carrying this message,
    // so get() never returns null. The arguments themselves are not checked here.
    return Preconditions.checkNotNull(instance.provideCompositeMinervaMetrics(logger, minervaMetricsLaunchTimeEvents, minervaMetricsColdBootEvents, minervaMetricsColdBootFailureEvents, minervaMetricsImageLoadingEvents, minervaMetricsImageCacheEvents, minervaMetricsVideoEvents, minervaMetricsBFFOperationFailureEvents, minervaMetricsBFFOperationSuccessEvents, minervaMetricsGetFamilyChangesEvents, minervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEvent, minervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEvent, minervaMetricsVoiceShowIntents, minervaMetricsVoiceControlIntents, minervaMetricsGridViewNavigationEvents, minervaMetricsMetadataSyncEvents, minervaMetricsTimeBetweenMetadataSyncsEvent, minervaMetricsTimeSinceMetadataLastRetrievedEvent, minervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEvent, minervaMetricsFaceClusteringEvents, minervaMetricsImageRecEvents, minervaMetricsAplSlideshowEvents, minervaMetricsOnboardingEvents, minervaMetricsNativeSlideshowEvents, minervaMetricsThisDayEvents, minervaMetricsGroupsEvents), "Cannot return null from a non-@Nullable @Provides method");
  }
}
