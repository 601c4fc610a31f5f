/*
 * Supplies AutoSaveFolderSettingsMigrator objects from AppDataModule, which needs no dependencies
 * for it. get(), provideInstance and proxyProvideAutoSaveFolderSettingsMigrator pass only the
 * module along. The last of them calls the module method and rejects a null result.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.sqlite.migration.AutoSaveFolderSettingsMigrator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for AutoSaveFolderSettingsMigrator, from
 * AppDataModule.provideAutoSaveFolderSettingsMigrator.
 */
public final class AppDataModule_ProvideAutoSaveFolderSettingsMigratorFactory implements Factory<AutoSaveFolderSettingsMigrator> {
  public final AppDataModule module;

  public AppDataModule_ProvideAutoSaveFolderSettingsMigratorFactory(AppDataModule module) {
    this.module = module;
  }

  @Override
  public AutoSaveFolderSettingsMigrator get() {
    return provideInstance(module);
  }

  /**
   * With no providers to resolve, this goes straight to the proxy; each call still invokes the
   * module method once.
   */
  public static AutoSaveFolderSettingsMigrator provideInstance(AppDataModule module) {
    return proxyProvideAutoSaveFolderSettingsMigrator(module);
  }

  public static AppDataModule_ProvideAutoSaveFolderSettingsMigratorFactory create(
      AppDataModule module) {
    return new AppDataModule_ProvideAutoSaveFolderSettingsMigratorFactory(module);
  }

  /**
   * A null module result throws a NullPointerException with the message below, and a null module
   * fails with a NullPointerException before the call.
   */
  public static AutoSaveFolderSettingsMigrator proxyProvideAutoSaveFolderSettingsMigrator(
      AppDataModule instance) {
    return Preconditions.checkNotNull(instance.provideAutoSaveFolderSettingsMigrator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
