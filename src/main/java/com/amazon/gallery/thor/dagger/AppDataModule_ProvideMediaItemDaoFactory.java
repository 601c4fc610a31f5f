/*
 * Builds a MediaItemDao by passing six resolved dependencies, including the concrete
 * LocalMediaItemDaoSqliteImpl, to the module's provideMediaItemDao. get() passes the stored module
 * and six providers to provideInstance, which reads each provider once in parameter order and then
 * calls the proxy method. The proxy calls the module and turns a null result into a
 * NullPointerException. Nothing is kept, so one get() costs six provider reads and one module
 * call, and whether calls share an instance depends on the module method.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.LocalMediaItemDaoSqliteImpl;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.amazon.gallery.thor.deduplication.VisualDigestWeblabHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for MediaItemDao, from AppDataModule.provideMediaItemDao.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_ProvideMediaItemDaoFactory implements Factory<MediaItemDao> {
  /**
   * Module whose provideMediaItemDao does the construction; it is not null-checked here.
   */
  public final AppDataModule module;

  /**
   * Typed to the concrete sqlite DAO, so AppDataModule_ProvideLocalMediaItemDaoSqliteImplFactory
   * fits here; it is read first, before any other input.
   */
  public final Provider<LocalMediaItemDaoSqliteImpl> localMediaItemDaoProvider;

  /**
   * Read second on each get().
   */
  public final Provider<Profiler> profilerProvider;

  /**
   * Read third; this Context goes to the module along with the DAO.
   */
  public final Provider<Context> contextProvider;

  /**
   * Read fourth.
   */
  public final Provider<DigestTypeResolver> digestTypeResolverProvider;

  /**
   * Read fifth; it yields the Logger passed as the module's log argument.
   */
  public final Provider<Logger> logProvider;

  /**
   * Read last, so it is skipped if any earlier provider throws.
   */
  public final Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider;

  /**
   * Stores all seven references without reading any provider.
   */
  public AppDataModule_ProvideMediaItemDaoFactory(
      AppDataModule module,
      Provider<LocalMediaItemDaoSqliteImpl> localMediaItemDaoProvider,
      Provider<Profiler> profilerProvider,
      Provider<Context> contextProvider,
      Provider<DigestTypeResolver> digestTypeResolverProvider,
      Provider<Logger> logProvider,
      Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider) {
    this.module = module;
    this.localMediaItemDaoProvider = localMediaItemDaoProvider;
    this.profilerProvider = profilerProvider;
    this.contextProvider = contextProvider;
    this.digestTypeResolverProvider = digestTypeResolverProvider;
    this.logProvider = logProvider;
    this.visualDigestWeblabHelperProvider = visualDigestWeblabHelperProvider;
  }

  @Override
  public MediaItemDao get() {
    // Each call rebuilds from scratch: two get() calls mean twelve provider reads and two module
    // calls.
    return provideInstance(module, localMediaItemDaoProvider, profilerProvider, contextProvider, digestTypeResolverProvider, logProvider, visualDigestWeblabHelperProvider);
  }

  public static MediaItemDao provideInstance(
      AppDataModule module,
      Provider<LocalMediaItemDaoSqliteImpl> localMediaItemDaoProvider,
      Provider<Profiler> profilerProvider,
      Provider<Context> contextProvider,
      Provider<DigestTypeResolver> digestTypeResolverProvider,
      Provider<Logger> logProvider,
      Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider) {
    // Arguments are evaluated left to right, so a provider that throws stops the later reads and
    // the module call.
    return proxyProvideMediaItemDao(module, localMediaItemDaoProvider.get(), profilerProvider.get(), contextProvider.get(), digestTypeResolverProvider.get(), logProvider.get(), visualDigestWeblabHelperProvider.get());
  }

  public static AppDataModule_ProvideMediaItemDaoFactory create(
      AppDataModule module,
      Provider<LocalMediaItemDaoSqliteImpl> localMediaItemDaoProvider,
      Provider<Profiler> profilerProvider,
      Provider<Context> contextProvider,
      Provider<DigestTypeResolver> digestTypeResolverProvider,
      Provider<Logger> logProvider,
      Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider) {
    return new AppDataModule_ProvideMediaItemDaoFactory(module, localMediaItemDaoProvider, profilerProvider, contextProvider, digestTypeResolverProvider, logProvider, visualDigestWeblabHelperProvider);
  }

  /**
   * Callable with values that are already resolved; the parameter order must match
   * provideMediaItemDao exactly, since every value is passed by position.
   */
  public static MediaItemDao proxyProvideMediaItemDao(
      AppDataModule instance,
      LocalMediaItemDaoSqliteImpl localMediaItemDao,
      Profiler profiler,
      Context context,
      DigestTypeResolver digestTypeResolver,
      Logger log,
      VisualDigestWeblabHelper visualDigestWeblabHelper) {
    // A null from the module comes out as a NullPointerException with this message instead of a
    // null DAO.
    return Preconditions.checkNotNull(instance.provideMediaItemDao(localMediaItemDao, profiler, context, digestTypeResolver, log, visualDigestWeblabHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
