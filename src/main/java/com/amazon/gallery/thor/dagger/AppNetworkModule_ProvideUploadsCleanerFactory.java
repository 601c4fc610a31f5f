/*
 * Builds an UploadsCleaner through AppNetworkModule from eleven dependencies, handled in two
 * different ways. provideInstance resolves nine providers into instances: profiler, logger, media
 * item DAO, file utils, digest type resolver, authentication manager, context, weblab manager and
 * visual digest helper. The GalleryUploadManager and UploadManagerProvider providers are forwarded
 * to the module unresolved. The proxy method calls the module and rejects a null result. Each
 * get() repeats all of this, since the class keeps no cleaner.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.file.FileUtils;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.network.uploadservice.UploadsCleaner;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.amazon.gallery.thor.deduplication.VisualDigestWeblabHelper;
import com.amazon.gallery.thor.uploader.UploadManagerProvider;
import com.amazon.gallery.weblab.WeblabManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for UploadsCleaner, from AppNetworkModule.provideUploadsCleaner.
 * The providers are read again on every get() call.
 */
public final class AppNetworkModule_ProvideUploadsCleanerFactory implements Factory<UploadsCleaner> {
  public final AppNetworkModule module;

  public final Provider<Profiler> profilerProvider;

  public final Provider<Logger> loggerProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<FileUtils> fileUtilsProvider;

  /**
   * This is resolved eagerly, so the cleaner receives a DigestTypeResolver fixed at build time.
   */
  public final Provider<DigestTypeResolver> digestTypeResolverProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Context> contextProvider;

  /**
   * This is never resolved in this class. It reaches provideUploadsCleaner as a Provider, leaving
   * the creation of a GalleryUploadManager to the code the module hands it to.
   */
  public final Provider<GalleryUploadManager> galleryUploadManagerProviderProvider;

  /**
   * This is resolved on each get(). The cleaner holds the WeblabManager instance that the binding
   * returned at that moment.
   */
  public final Provider<WeblabManager> weblabManagerProvider;

  public final Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider;

  /**
   * Like the GalleryUploadManager provider, this is passed through unresolved. Building the
   * cleaner does not itself build an UploadManagerProvider.
   */
  public final Provider<UploadManagerProvider> uploadManagerProviderProvider;

  /**
   * The eleven dependency parameters all have distinct types. Passing them in the wrong order here
   * or in create() therefore fails to compile instead of miswiring.
   */
  public AppNetworkModule_ProvideUploadsCleanerFactory(
      AppNetworkModule module,
      Provider<Profiler> profilerProvider,
      Provider<Logger> loggerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<DigestTypeResolver> digestTypeResolverProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Context> contextProvider,
      Provider<GalleryUploadManager> galleryUploadManagerProviderProvider,
      Provider<WeblabManager> weblabManagerProvider,
      Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider,
      Provider<UploadManagerProvider> uploadManagerProviderProvider) {
    this.module = module;
    this.profilerProvider = profilerProvider;
    this.loggerProvider = loggerProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.digestTypeResolverProvider = digestTypeResolverProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.contextProvider = contextProvider;
    this.galleryUploadManagerProviderProvider = galleryUploadManagerProviderProvider;
    this.weblabManagerProvider = weblabManagerProvider;
    this.visualDigestWeblabHelperProvider = visualDigestWeblabHelperProvider;
    this.uploadManagerProviderProvider = uploadManagerProviderProvider;
  }

  @Override
  public UploadsCleaner get() {
    // This forwards all twelve stored values, including the module, in constructor order. It adds
    // no logic.
    return provideInstance(module, profilerProvider, loggerProvider, mediaItemDaoProvider, fileUtilsProvider, digestTypeResolverProvider, authenticationManagerProvider, contextProvider, galleryUploadManagerProviderProvider, weblabManagerProvider, visualDigestWeblabHelperProvider, uploadManagerProviderProvider);
  }

  public static UploadsCleaner provideInstance(
      AppNetworkModule module,
      Provider<Profiler> profilerProvider,
      Provider<Logger> loggerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<DigestTypeResolver> digestTypeResolverProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Context> contextProvider,
      Provider<GalleryUploadManager> galleryUploadManagerProviderProvider,
      Provider<WeblabManager> weblabManagerProvider,
      Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider,
      Provider<UploadManagerProvider> uploadManagerProviderProvider) {
    // The nine eager get() calls run left to right and skip the two forwarded providers, which sit
    // at positions eight and eleven of the dependency list. An exception from any resolved
    // provider stops creation before the module runs.
    return proxyProvideUploadsCleaner(module, profilerProvider.get(), loggerProvider.get(), mediaItemDaoProvider.get(), fileUtilsProvider.get(), digestTypeResolverProvider.get(), authenticationManagerProvider.get(), contextProvider.get(), galleryUploadManagerProviderProvider, weblabManagerProvider.get(), visualDigestWeblabHelperProvider.get(), uploadManagerProviderProvider);
  }

  public static AppNetworkModule_ProvideUploadsCleanerFactory create(
      AppNetworkModule module,
      Provider<Profiler> profilerProvider,
      Provider<Logger> loggerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<DigestTypeResolver> digestTypeResolverProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Context> contextProvider,
      Provider<GalleryUploadManager> galleryUploadManagerProviderProvider,
      Provider<WeblabManager> weblabManagerProvider,
      Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider,
      Provider<UploadManagerProvider> uploadManagerProviderProvider) {
    // This stores the module and the eleven providers. No dependency is created until get().
    return new AppNetworkModule_ProvideUploadsCleanerFactory(module, profilerProvider, loggerProvider, mediaItemDaoProvider, fileUtilsProvider, digestTypeResolverProvider, authenticationManagerProvider, contextProvider, galleryUploadManagerProviderProvider, weblabManagerProvider, visualDigestWeblabHelperProvider, uploadManagerProviderProvider);
  }

  public static UploadsCleaner proxyProvideUploadsCleaner(
      AppNetworkModule instance,
      Profiler profiler,
      Logger logger,
      MediaItemDao mediaItemDao,
      FileUtils fileUtils,
      DigestTypeResolver digestTypeResolver,
      AuthenticationManager authenticationManager,
      Context context,
      Provider<GalleryUploadManager> galleryUploadManagerProvider,
      WeblabManager weblabManager,
      VisualDigestWeblabHelper visualDigestWeblabHelper,
      Provider<UploadManagerProvider> uploadManagerProvider) {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // letting null reach the injection site.
    return Preconditions.checkNotNull(instance.provideUploadsCleaner(profiler, logger, mediaItemDao, fileUtils, digestTypeResolver, authenticationManager, context, galleryUploadManagerProvider, weblabManager, visualDigestWeblabHelper, uploadManagerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
