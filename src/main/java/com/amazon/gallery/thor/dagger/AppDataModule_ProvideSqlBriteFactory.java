/*
 * Supplies a SqlBrite by calling the module's no-argument provideSqlBrite; get() and
 * provideInstance only delegate, and proxyProvideSqlBrite rejects a null result.
 */
package com.amazon.gallery.thor.dagger;

import com.squareup.sqlbrite2.SqlBrite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for SqlBrite, from AppDataModule.provideSqlBrite.
 */
public final class AppDataModule_ProvideSqlBriteFactory implements Factory<SqlBrite> {
  public final AppDataModule module;

  public AppDataModule_ProvideSqlBriteFactory(AppDataModule module) {
    this.module = module;
  }

  @Override
  public SqlBrite get() {
    return provideInstance(module);
  }

  public static SqlBrite provideInstance(AppDataModule module) {
    return proxyProvideSqlBrite(module);
  }

  public static AppDataModule_ProvideSqlBriteFactory create(AppDataModule module) {
    return new AppDataModule_ProvideSqlBriteFactory(module);
  }

  /**
   * This class does no caching: each get() calls provideSqlBrite again, so whether callers share
   * one SqlBrite depends on that module method.
   */
  public static SqlBrite proxyProvideSqlBrite(AppDataModule instance) {
    return Preconditions.checkNotNull(instance.provideSqlBrite(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
