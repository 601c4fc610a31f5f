/*
 * Builds a FileUtils from a FreeTime, a Logger, a TagFactory and an Android Context. get() sends
 * the module and four providers to provideInstance, which reads each provider once and calls
 * proxyProvideFileUtils. That method invokes the module's provideFileUtils and rejects null.
 * Nothing is cached, so every get() repeats the reads and the module call.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.utils.file.FileUtils;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagFactory;
import com.amazon.gallery.thor.app.FreeTime;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for FileUtils, from AppDataModule.provideFileUtils.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_ProvideFileUtilsFactory implements Factory<FileUtils> {
  public final AppDataModule module;

  /**
   * The FreeTime dependency, read fresh on each build like the other providers.
   */
  public final Provider<FreeTime> freeTimeProvider;

  public final Provider<Logger> loggerProvider;

  public final Provider<TagFactory> tagFactoryProvider;

  /**
   * Context is the last field and the last argument. It is read after the logger and tag factory,
   * not first as in some sibling factories.
   */
  public final Provider<Context> contextProvider;

  public AppDataModule_ProvideFileUtilsFactory(
      AppDataModule module,
      Provider<FreeTime> freeTimeProvider,
      Provider<Logger> loggerProvider,
      Provider<TagFactory> tagFactoryProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.freeTimeProvider = freeTimeProvider;
    this.loggerProvider = loggerProvider;
    this.tagFactoryProvider = tagFactoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileUtils get() {
    return provideInstance(module, freeTimeProvider, loggerProvider, tagFactoryProvider, contextProvider);
  }

  public static FileUtils provideInstance(
      AppDataModule module,
      Provider<FreeTime> freeTimeProvider,
      Provider<Logger> loggerProvider,
      Provider<TagFactory> tagFactoryProvider,
      Provider<Context> contextProvider) {
    // Providers are read left to right: FreeTime, Logger, TagFactory, then Context. A throw from
    // an earlier read leaves the later providers and the module uncalled.
    return proxyProvideFileUtils(module, freeTimeProvider.get(), loggerProvider.get(), tagFactoryProvider.get(), contextProvider.get());
  }

  public static AppDataModule_ProvideFileUtilsFactory create(
      AppDataModule module,
      Provider<FreeTime> freeTimeProvider,
      Provider<Logger> loggerProvider,
      Provider<TagFactory> tagFactoryProvider,
      Provider<Context> contextProvider) {
    // Equivalent to the constructor and reads no provider.
    return new AppDataModule_ProvideFileUtilsFactory(module, freeTimeProvider, loggerProvider, tagFactoryProvider, contextProvider);
  }

  public static FileUtils proxyProvideFileUtils(
      AppDataModule instance,
      FreeTime freeTime,
      Logger logger,
      TagFactory tagFactory,
      Context context) {
    // The argument order must match provideFileUtils(freeTime, logger, tagFactory, context). A
    // null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFileUtils(freeTime, logger, tagFactory, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
