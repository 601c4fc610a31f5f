/*
 * Builds an UploaderProgressPublisher through AppNetworkModule from twelve dependencies. These
 * include the Android Context, the media item DAO, metrics tracker, group and album helpers, cloud
 * drive client manager, logger, uploader data helper, bus helper, progress status, profiler and
 * service binder. get() routes the stored providers into provideInstance, which resolves every one
 * of them into an instance before the proxy method calls the module. The module's result is then
 * checked for null. No instance is cached, so each get() resolves all twelve providers and calls
 * the module again.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.network.uploadservice.GalleryFileUploadProgressStatus;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadMetricsTracker;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToAlbumForUploadHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToGroupsForUploadsHelper;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.uploader.UploaderDataHelper;
import com.amazon.gallery.thor.uploader.UploaderProgressPublisher;
import com.amazon.gallery.thor.uploader.UploaderServiceBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for UploaderProgressPublisher, from AppNetworkModule.provideUploaderProgressPublisher.
 * The providers are read again on every get() call.
 */
public final class AppNetworkModule_ProvideUploaderProgressPublisherFactory implements Factory<UploaderProgressPublisher> {
  public final AppNetworkModule module;

  /**
   * This is resolved on each get() like every other provider here. Which Context the publisher
   * receives depends entirely on the binding behind this provider.
   */
  public final Provider<Context> contextProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<GalleryUploadMetricsTracker> metricsTrackerProvider;

  public final Provider<AddToGroupsForUploadsHelper> addToGroupsForUploadsHelperProvider;

  public final Provider<AddToAlbumForUploadHelper> addToAlbumForUploadHelperProvider;

  public final Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider;

  public final Provider<Logger> loggerProvider;

  /**
   * The publisher gets an UploaderDataHelper from this provider. It is the same object as the
   * helper other classes receive only if that binding hands out one shared instance, because this
   * factory keeps no reference to share.
   */
  public final Provider<UploaderDataHelper> uploaderDataHelperProvider;

  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  /**
   * This is resolved eagerly as well, so the progress status object is taken when the publisher is
   * built, not when progress is reported.
   */
  public final Provider<GalleryFileUploadProgressStatus> statusProvider;

  public final Provider<Profiler> profilerProvider;

  /**
   * The binder is the last dependency resolved. An exception from any earlier provider means this
   * one is never asked.
   */
  public final Provider<UploaderServiceBinder> binderProvider;

  /**
   * Every parameter has a distinct type. Passing them in the wrong order here, in create(), in
   * provideInstance or in the proxy method therefore fails to compile instead of wiring the wrong
   * dependency.
   */
  public AppNetworkModule_ProvideUploaderProgressPublisherFactory(
      AppNetworkModule module,
      Provider<Context> contextProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<GalleryUploadMetricsTracker> metricsTrackerProvider,
      Provider<AddToGroupsForUploadsHelper> addToGroupsForUploadsHelperProvider,
      Provider<AddToAlbumForUploadHelper> addToAlbumForUploadHelperProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<Logger> loggerProvider,
      Provider<UploaderDataHelper> uploaderDataHelperProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<GalleryFileUploadProgressStatus> statusProvider,
      Provider<Profiler> profilerProvider,
      Provider<UploaderServiceBinder> binderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.metricsTrackerProvider = metricsTrackerProvider;
    this.addToGroupsForUploadsHelperProvider = addToGroupsForUploadsHelperProvider;
    this.addToAlbumForUploadHelperProvider = addToAlbumForUploadHelperProvider;
    this.cloudDriveServiceClientManagerProvider = cloudDriveServiceClientManagerProvider;
    this.loggerProvider = loggerProvider;
    this.uploaderDataHelperProvider = uploaderDataHelperProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
    this.statusProvider = statusProvider;
    this.profilerProvider = profilerProvider;
    this.binderProvider = binderProvider;
  }

  @Override
  public UploaderProgressPublisher get() {
    // The same thirteen values must be passed through in the same order as in create(). get() adds
    // nothing of its own.
    return provideInstance(module, contextProvider, mediaItemDaoProvider, metricsTrackerProvider, addToGroupsForUploadsHelperProvider, addToAlbumForUploadHelperProvider, cloudDriveServiceClientManagerProvider, loggerProvider, uploaderDataHelperProvider, globalBusHelperProvider, statusProvider, profilerProvider, binderProvider);
  }

  public static UploaderProgressPublisher provideInstance(
      AppNetworkModule module,
      Provider<Context> contextProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<GalleryUploadMetricsTracker> metricsTrackerProvider,
      Provider<AddToGroupsForUploadsHelper> addToGroupsForUploadsHelperProvider,
      Provider<AddToAlbumForUploadHelper> addToAlbumForUploadHelperProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<Logger> loggerProvider,
      Provider<UploaderDataHelper> uploaderDataHelperProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<GalleryFileUploadProgressStatus> statusProvider,
      Provider<Profiler> profilerProvider,
      Provider<UploaderServiceBinder> binderProvider) {
    // All twelve providers are resolved left to right, in parameter order, before the module is
    // called. The first exception stops the rest from being requested, and no partially built
    // publisher is returned.
    return proxyProvideUploaderProgressPublisher(module, contextProvider.get(), mediaItemDaoProvider.get(), metricsTrackerProvider.get(), addToGroupsForUploadsHelperProvider.get(), addToAlbumForUploadHelperProvider.get(), cloudDriveServiceClientManagerProvider.get(), loggerProvider.get(), uploaderDataHelperProvider.get(), globalBusHelperProvider.get(), statusProvider.get(), profilerProvider.get(), binderProvider.get());
  }

  public static AppNetworkModule_ProvideUploaderProgressPublisherFactory create(
      AppNetworkModule module,
      Provider<Context> contextProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<GalleryUploadMetricsTracker> metricsTrackerProvider,
      Provider<AddToGroupsForUploadsHelper> addToGroupsForUploadsHelperProvider,
      Provider<AddToAlbumForUploadHelper> addToAlbumForUploadHelperProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<Logger> loggerProvider,
      Provider<UploaderDataHelper> uploaderDataHelperProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<GalleryFileUploadProgressStatus> statusProvider,
      Provider<Profiler> profilerProvider,
      Provider<UploaderServiceBinder> binderProvider) {
    // This only stores the module and the twelve providers. No dependency is created until get().
    return new AppNetworkModule_ProvideUploaderProgressPublisherFactory(module, contextProvider, mediaItemDaoProvider, metricsTrackerProvider, addToGroupsForUploadsHelperProvider, addToAlbumForUploadHelperProvider, cloudDriveServiceClientManagerProvider, loggerProvider, uploaderDataHelperProvider, globalBusHelperProvider, statusProvider, profilerProvider, binderProvider);
  }

  public static UploaderProgressPublisher proxyProvideUploaderProgressPublisher(
      AppNetworkModule instance,
      Context context,
      MediaItemDao mediaItemDao,
      GalleryUploadMetricsTracker metricsTracker,
      AddToGroupsForUploadsHelper addToGroupsForUploadsHelper,
      AddToAlbumForUploadHelper addToAlbumForUploadHelper,
      CloudDriveServiceClientManager cloudDriveServiceClientManager,
      Logger logger,
      UploaderDataHelper uploaderDataHelper,
      GlobalBusHelper globalBusHelper,
      GalleryFileUploadProgressStatus status,
      Profiler profiler,
      UploaderServiceBinder binder) {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // letting null reach whatever asked for the publisher.
    return Preconditions.checkNotNull(instance.provideUploaderProgressPublisher(context, mediaItemDao, metricsTracker, addToGroupsForUploadsHelper, addToAlbumForUploadHelper, cloudDriveServiceClientManager, logger, uploaderDataHelper, globalBusHelper, status, profiler, binder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
