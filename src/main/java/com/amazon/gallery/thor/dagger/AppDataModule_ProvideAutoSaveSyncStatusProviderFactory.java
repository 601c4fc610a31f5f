/*
 * Supplies AutoSaveSyncStatusProvider objects that AppDataModule builds from a TagDao and a
 * MediaItemDao. get() passes the stored module and providers to provideInstance, which resolves
 * both DAOs. provideInstance then calls proxyProvideAutoSaveSyncStatusProvider, where the module
 * method runs and a null result is refused.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.network.autosave.AutoSaveSyncStatusProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AutoSaveSyncStatusProvider, from AppDataModule.provideAutoSaveSyncStatusProvider.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_ProvideAutoSaveSyncStatusProviderFactory implements Factory<AutoSaveSyncStatusProvider> {
  public final AppDataModule module;

  public final Provider<TagDao> tagDaoProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public AppDataModule_ProvideAutoSaveSyncStatusProviderFactory(
      AppDataModule module,
      Provider<TagDao> tagDaoProvider,
      Provider<MediaItemDao> mediaItemDaoProvider) {
    this.module = module;
    this.tagDaoProvider = tagDaoProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
  }

  @Override
  public AutoSaveSyncStatusProvider get() {
    return provideInstance(module, tagDaoProvider, mediaItemDaoProvider);
  }

  /**
   * TagDao is resolved before MediaItemDao, matching the module method's parameter order. Each
   * invocation makes two provider calls and one module call, and an exception from tagDaoProvider
   * means mediaItemDaoProvider is never called.
   */
  public static AutoSaveSyncStatusProvider provideInstance(
      AppDataModule module,
      Provider<TagDao> tagDaoProvider,
      Provider<MediaItemDao> mediaItemDaoProvider) {
    return proxyProvideAutoSaveSyncStatusProvider(module, tagDaoProvider.get(), mediaItemDaoProvider.get());
  }

  public static AppDataModule_ProvideAutoSaveSyncStatusProviderFactory create(
      AppDataModule module,
      Provider<TagDao> tagDaoProvider,
      Provider<MediaItemDao> mediaItemDaoProvider) {
    return new AppDataModule_ProvideAutoSaveSyncStatusProviderFactory(module, tagDaoProvider, mediaItemDaoProvider);
  }

  /**
   * Only the module's return value is null-checked; a null DAO argument is passed through to the
   * module unchanged.
   */
  public static AutoSaveSyncStatusProvider proxyProvideAutoSaveSyncStatusProvider(
      AppDataModule instance, TagDao tagDao, MediaItemDao mediaItemDao) {
    return Preconditions.checkNotNull(instance.provideAutoSaveSyncStatusProvider(tagDao, mediaItemDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
