/*
 * Supplies a RecentViewedItemUtil by resolving a Context from its provider and handing it to the
 * module's provideRecentViewedItemUtil. get() delegates to the static provideInstance, which reads
 * the provider and calls proxyProvideRecentViewedItemUtil, and that method rejects a null result.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.framework.data.dao.sqlite.recent.RecentViewedItemUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for RecentViewedItemUtil, from AppDataModule.provideRecentViewedItemUtil.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_ProvideRecentViewedItemUtilFactory implements Factory<RecentViewedItemUtil> {
  public final AppDataModule module;

  public final Provider<Context> contextProvider;

  public AppDataModule_ProvideRecentViewedItemUtilFactory(
      AppDataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RecentViewedItemUtil get() {
    return provideInstance(module, contextProvider);
  }

  public static RecentViewedItemUtil provideInstance(
      AppDataModule module, Provider<Context> contextProvider) {
    // The Context is fetched here, inside each call, so a provider that yields a different context
    // each time is honoured on every request rather than fixed when the factory is built.
    return proxyProvideRecentViewedItemUtil(module, contextProvider.get());
  }

  public static AppDataModule_ProvideRecentViewedItemUtilFactory create(
      AppDataModule module, Provider<Context> contextProvider) {
    return new AppDataModule_ProvideRecentViewedItemUtilFactory(module, contextProvider);
  }

  public static RecentViewedItemUtil proxyProvideRecentViewedItemUtil(
      AppDataModule instance, Context context) {
    // A null from the module raises a NullPointerException with this message instead of reaching
    // the caller.
    return Preconditions.checkNotNull(instance.provideRecentViewedItemUtil(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
