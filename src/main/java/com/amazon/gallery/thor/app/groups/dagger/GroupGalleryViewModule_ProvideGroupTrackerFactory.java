/*
 * Supplies the GroupSelectionTracker that GroupGalleryViewModule builds from a Profiler and a
 * GlobalBusHelper. Control runs from get() to provideInstance, which resolves both providers, then
 * to proxyProvideGroupTracker, which calls the module and rejects a null result. Nothing is
 * cached, so each get() asks the module again.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.thor.app.groups.GroupSelectionTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideGroupTrackerFactory implements Factory<GroupSelectionTracker> {
  public final GroupGalleryViewModule module;

  public final Provider<Profiler> profilerProvider;

  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  /**
   * Stores the module and providers without resolving them; no provider is called until get().
   */
  public GroupGalleryViewModule_ProvideGroupTrackerFactory(GroupGalleryViewModule module, Provider<Profiler> profilerProvider, Provider<GlobalBusHelper> globalBusHelperProvider) {
    this.module = module;
    this.profilerProvider = profilerProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
  }

  @Override
  public GroupSelectionTracker get() {
    return provideInstance(module, profilerProvider, globalBusHelperProvider);
  }

  /**
   * Static, so the same resolution path works for any module and provider pair. The profiler
   * provider is asked before the bus helper provider, following argument order.
   */
  public static GroupSelectionTracker provideInstance(GroupGalleryViewModule module, Provider<Profiler> profilerProvider, Provider<GlobalBusHelper> globalBusHelperProvider) {
    return proxyProvideGroupTracker(module, profilerProvider.get(), globalBusHelperProvider.get());
  }

  public static GroupGalleryViewModule_ProvideGroupTrackerFactory create(GroupGalleryViewModule module, Provider<Profiler> profilerProvider, Provider<GlobalBusHelper> globalBusHelperProvider) {
    return new GroupGalleryViewModule_ProvideGroupTrackerFactory(module, profilerProvider, globalBusHelperProvider);
  }

  public static GroupSelectionTracker proxyProvideGroupTracker(GroupGalleryViewModule instance, Profiler profiler, GlobalBusHelper globalBusHelper) {
    // Throws a NullPointerException with this message when provideGroupTracker returns null,
    // instead of handing null to the tracker's consumers.
    return Preconditions.checkNotNull(instance.provideGroupTracker(profiler, globalBusHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
