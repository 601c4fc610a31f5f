/*
 * Supplies a RemovableStorageManager by calling AppDataModule.providesRemovableStorageManager,
 * which needs no other bindings. get(), provideInstance and the proxy form a straight chain.
 * Because nothing is cached here, each get() invokes the module method again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppDataModule_ProvidesRemovableStorageManagerFactory implements Factory<RemovableStorageManager> {
  public final AppDataModule module;

  public AppDataModule_ProvidesRemovableStorageManagerFactory(AppDataModule module) {
    this.module = module;
  }

  @Override
  public RemovableStorageManager get() {
    return provideInstance(module);
  }

  public static RemovableStorageManager provideInstance(AppDataModule module) {
    return proxyProvidesRemovableStorageManager(module);
  }

  public static AppDataModule_ProvidesRemovableStorageManagerFactory create(AppDataModule module) {
    return new AppDataModule_ProvidesRemovableStorageManagerFactory(module);
  }

  public static RemovableStorageManager proxyProvidesRemovableStorageManager(
      AppDataModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // rather than returning it.
    return Preconditions.checkNotNull(instance.providesRemovableStorageManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
