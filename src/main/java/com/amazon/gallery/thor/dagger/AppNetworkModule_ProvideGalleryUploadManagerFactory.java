/*
 * Builds a GalleryUploadManager from ten inputs through the network module's
 * provideGalleryUploadManager. The factory object holds the module and ten providers, and get()
 * hands them all to the static provideInstance. That method resolves nine of them and passes the
 * tenth, the UploaderDataHelper provider, through unresolved. proxyProvideGalleryUploadManager
 * then calls the module with these values and turns a null result into an exception. Because of
 * that one unresolved input, this factory never calls get() on the UploaderDataHelper provider.
 * Any UploaderDataHelper is obtained by whatever code later calls that provider, not during this
 * factory's get().
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.amazon.gallery.thor.deduplication.VisualDigestWeblabHelper;
import com.amazon.gallery.thor.uploader.UploaderDataHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for GalleryUploadManager, from AppNetworkModule.provideGalleryUploadManager.
 * The providers are read again on every get() call.
 */
public final class AppNetworkModule_ProvideGalleryUploadManagerFactory implements Factory<GalleryUploadManager> {
  /**
   * Module whose provideGalleryUploadManager performs the actual construction.
   */
  public final AppNetworkModule module;

  public final Provider<Context> contextProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<GroupUploadsDestinationUtil> groupUploadsDestinationUtilProvider;

  public final Provider<DigestTypeResolver> digestTypeResolverProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<Logger> loggerProvider;

  public final Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider;

  /**
   * Unlike the other providers, this one is never read by this class; it is handed as it is to the
   * module, so a get() here does not itself produce an UploaderDataHelper.
   */
  public final Provider<UploaderDataHelper> uploaderDataHelperProvider;

  /**
   * Stores the references only; no provider is called and nothing is null-checked here.
   */
  public AppNetworkModule_ProvideGalleryUploadManagerFactory(
      AppNetworkModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupUploadsDestinationUtil> groupUploadsDestinationUtilProvider,
      Provider<DigestTypeResolver> digestTypeResolverProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<Logger> loggerProvider,
      Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider,
      Provider<UploaderDataHelper> uploaderDataHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.remoteConfigurationPrefsProvider = remoteConfigurationPrefsProvider;
    this.profilerProvider = profilerProvider;
    this.groupUploadsDestinationUtilProvider = groupUploadsDestinationUtilProvider;
    this.digestTypeResolverProvider = digestTypeResolverProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.loggerProvider = loggerProvider;
    this.visualDigestWeblabHelperProvider = visualDigestWeblabHelperProvider;
    this.uploaderDataHelperProvider = uploaderDataHelperProvider;
  }

  @Override
  public GalleryUploadManager get() {
    // Each call starts a fresh resolution of nine providers and a fresh module call, because this
    // class caches nothing.
    return provideInstance(module, contextProvider, authenticationManagerProvider, remoteConfigurationPrefsProvider, profilerProvider, groupUploadsDestinationUtilProvider, digestTypeResolverProvider, mediaItemDaoProvider, loggerProvider, visualDigestWeblabHelperProvider, uploaderDataHelperProvider);
  }

  public static GalleryUploadManager provideInstance(
      AppNetworkModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupUploadsDestinationUtil> groupUploadsDestinationUtilProvider,
      Provider<DigestTypeResolver> digestTypeResolverProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<Logger> loggerProvider,
      Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider,
      Provider<UploaderDataHelper> uploaderDataHelperProvider) {
    // Arguments are evaluated left to right, from contextProvider.get() to
    // visualDigestWeblabHelperProvider.get(), and then the last provider object is passed itself;
    // if, for example, digestTypeResolverProvider.get() throws, the DAO, logger and weblab helper
    // providers are not read and the module is not called.
    return proxyProvideGalleryUploadManager(module, contextProvider.get(), authenticationManagerProvider.get(), remoteConfigurationPrefsProvider.get(), profilerProvider.get(), groupUploadsDestinationUtilProvider.get(), digestTypeResolverProvider.get(), mediaItemDaoProvider.get(), loggerProvider.get(), visualDigestWeblabHelperProvider.get(), uploaderDataHelperProvider);
  }

  /**
   * Static twin of the constructor with the same argument order; it resolves and checks nothing.
   */
  public static AppNetworkModule_ProvideGalleryUploadManagerFactory create(
      AppNetworkModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider,
      Provider<Profiler> profilerProvider,
      Provider<GroupUploadsDestinationUtil> groupUploadsDestinationUtilProvider,
      Provider<DigestTypeResolver> digestTypeResolverProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<Logger> loggerProvider,
      Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider,
      Provider<UploaderDataHelper> uploaderDataHelperProvider) {
    return new AppNetworkModule_ProvideGalleryUploadManagerFactory(module, contextProvider, authenticationManagerProvider, remoteConfigurationPrefsProvider, profilerProvider, groupUploadsDestinationUtilProvider, digestTypeResolverProvider, mediaItemDaoProvider, loggerProvider, visualDigestWeblabHelperProvider, uploaderDataHelperProvider);
  }

  /**
   * Takes nine resolved values plus the UploaderDataHelper provider, matching the module method's
   * parameters; a caller holding a plain UploaderDataHelper must wrap it in a Provider first.
   */
  public static GalleryUploadManager proxyProvideGalleryUploadManager(
      AppNetworkModule instance,
      Context context,
      AuthenticationManager authenticationManager,
      RemoteConfigurationPrefs remoteConfigurationPrefs,
      Profiler profiler,
      GroupUploadsDestinationUtil groupUploadsDestinationUtil,
      DigestTypeResolver digestTypeResolver,
      MediaItemDao mediaItemDao,
      Logger logger,
      VisualDigestWeblabHelper visualDigestWeblabHelper,
      Provider<UploaderDataHelper> uploaderDataHelper) {
    // A null result from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGalleryUploadManager(context, authenticationManager, remoteConfigurationPrefs, profiler, groupUploadsDestinationUtil, digestTypeResolver, mediaItemDao, logger, visualDigestWeblabHelper, uploaderDataHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
