/*
 * Supplies a TagDao to the Dagger graph by resolving a LocalTagDao and a
 * LocalMediaItemDaoSqliteImpl and passing both to AppDataModule.provideTagDao. get() hands the
 * stored providers to the static provideInstance, which resolves them and calls
 * proxyProvideTagDao. This factory keeps no result, so each get() call reaches the module method
 * again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.LocalMediaItemDaoSqliteImpl;
import com.amazon.gallery.framework.data.dao.tag.LocalTagDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDataModule_ProvideTagDaoFactory implements Factory<TagDao> {
  public final AppDataModule module;

  public final Provider<LocalTagDao> localTagDaoProvider;

  public final Provider<LocalMediaItemDaoSqliteImpl> localMediaItemDaoProvider;

  public AppDataModule_ProvideTagDaoFactory(AppDataModule module,
      Provider<LocalTagDao> localTagDaoProvider,
      Provider<LocalMediaItemDaoSqliteImpl> localMediaItemDaoProvider) {
    this.module = module;
    this.localTagDaoProvider = localTagDaoProvider;
    this.localMediaItemDaoProvider = localMediaItemDaoProvider;
  }

  @Override
  public TagDao get() {
    return provideInstance(module, localTagDaoProvider, localMediaItemDaoProvider);
  }

  public static TagDao provideInstance(AppDataModule module,
      Provider<LocalTagDao> localTagDaoProvider,
      Provider<LocalMediaItemDaoSqliteImpl> localMediaItemDaoProvider) {
    // Java evaluates arguments left to right, so the LocalTagDao provider is resolved before the
    // media item one, and both are resolved before the module method runs.
    return proxyProvideTagDao(module, localTagDaoProvider.get(), localMediaItemDaoProvider.get());
  }

  public static AppDataModule_ProvideTagDaoFactory create(AppDataModule module,
      Provider<LocalTagDao> localTagDaoProvider,
      Provider<LocalMediaItemDaoSqliteImpl> localMediaItemDaoProvider) {
    return new AppDataModule_ProvideTagDaoFactory(module, localTagDaoProvider, localMediaItemDaoProvider);
  }

  public static TagDao proxyProvideTagDao(AppDataModule instance, LocalTagDao tagDao,
      LocalMediaItemDaoSqliteImpl mediaItemDao) {
    // checkNotNull turns a null returned by the module into a NullPointerException with this
    // message, so callers never receive a null TagDao.
    return Preconditions.checkNotNull(instance.provideTagDao(tagDao, mediaItemDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
