/*
 * Builds a TagFactory by passing a TagDao, a FreeTime and a RemovableStorageManager to
 * AppDataModule.provideTagFactory. The three dependencies arrive as Providers held in final fields
 * set by the constructor. Each get() resolves all three again through provideInstance and then
 * calls proxyProvideTagFactory. Nothing is cached here, so whether instances are shared is up to
 * the module method and the providers.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.sqlite.tag.TagFactory;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDataModule_ProvideTagFactoryFactory implements Factory<TagFactory> {
  public final AppDataModule module;

  public final Provider<TagDao> tagDaoProvider;

  public final Provider<FreeTime> freeTimeProvider;

  public final Provider<RemovableStorageManager> removableStorageManagerProvider;

  /**
   * The constructor only stores its arguments, so building this factory creates no dependency. A
   * null provider is not caught here and fails only when get() dereferences it.
   */
  public AppDataModule_ProvideTagFactoryFactory(AppDataModule module,
      Provider<TagDao> tagDaoProvider, Provider<FreeTime> freeTimeProvider,
      Provider<RemovableStorageManager> removableStorageManagerProvider) {
    this.module = module;
    this.tagDaoProvider = tagDaoProvider;
    this.freeTimeProvider = freeTimeProvider;
    this.removableStorageManagerProvider = removableStorageManagerProvider;
  }

  @Override
  public TagFactory get() {
    return provideInstance(module, tagDaoProvider, freeTimeProvider, removableStorageManagerProvider);
  }

  public static TagFactory provideInstance(AppDataModule module, Provider<TagDao> tagDaoProvider,
      Provider<FreeTime> freeTimeProvider,
      Provider<RemovableStorageManager> removableStorageManagerProvider) {
    // Providers are resolved in argument order: TagDao, then FreeTime, then
    // RemovableStorageManager. An exception from any of them stops the remaining calls and skips
    // the module method.
    return proxyProvideTagFactory(module, tagDaoProvider.get(), freeTimeProvider.get(), removableStorageManagerProvider.get());
  }

  public static AppDataModule_ProvideTagFactoryFactory create(AppDataModule module,
      Provider<TagDao> tagDaoProvider, Provider<FreeTime> freeTimeProvider,
      Provider<RemovableStorageManager> removableStorageManagerProvider) {
    return new AppDataModule_ProvideTagFactoryFactory(module, tagDaoProvider, freeTimeProvider, removableStorageManagerProvider);
  }

  public static TagFactory proxyProvideTagFactory(AppDataModule instance, TagDao tagDao,
      FreeTime freeTime, RemovableStorageManager removableStorageManager) {
    // If the module's provides method returns null, this throws a NullPointerException instead of
    // passing the null on.
    return Preconditions.checkNotNull(instance.provideTagFactory(tagDao, freeTime, removableStorageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
