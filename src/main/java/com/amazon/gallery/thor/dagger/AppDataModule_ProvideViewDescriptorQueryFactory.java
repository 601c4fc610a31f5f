/*
 * Supplies a ViewDescriptorQuery by calling AppDataModule.provideViewDescriptorQuery, which takes
 * no dependencies. The only state is the module. Every get() goes through provideInstance to the
 * proxy and calls the module anew.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.view.ViewDescriptorQuery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppDataModule_ProvideViewDescriptorQueryFactory implements Factory<ViewDescriptorQuery> {
  public final AppDataModule module;

  public AppDataModule_ProvideViewDescriptorQueryFactory(AppDataModule module) {
    this.module = module;
  }

  @Override
  public ViewDescriptorQuery get() {
    return provideInstance(module);
  }

  public static ViewDescriptorQuery provideInstance(AppDataModule module) {
    return proxyProvideViewDescriptorQuery(module);
  }

  public static AppDataModule_ProvideViewDescriptorQueryFactory create(AppDataModule module) {
    return new AppDataModule_ProvideViewDescriptorQueryFactory(module);
  }

  public static ViewDescriptorQuery proxyProvideViewDescriptorQuery(AppDataModule instance) {
    // A null from provideViewDescriptorQuery raises a NullPointerException here, so the binding
    // never yields null.
    return Preconditions.checkNotNull(instance.provideViewDescriptorQuery(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
