/*
 * Provides a GroupViewMetricsHelper by taking a Profiler from its provider and passing it to the
 * module's provideViewMetricsHelper, rejecting a null result. get() and provideInstance share this
 * path, and neither keeps the helper between calls.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideViewMetricsHelperFactory implements Factory<GroupViewMetricsHelper> {
  public final GroupGalleryViewModule module;

  public final Provider<Profiler> profilerProvider;

  public GroupGalleryViewModule_ProvideViewMetricsHelperFactory(GroupGalleryViewModule module,
      Provider<Profiler> profilerProvider) {
    this.module = module;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public GroupViewMetricsHelper get() {
    return provideInstance(module, profilerProvider);
  }

  public static GroupViewMetricsHelper provideInstance(GroupGalleryViewModule module,
      Provider<Profiler> profilerProvider) {
    // The profiler is fetched on each call, so the helper receives whatever profiler the provider
    // yields at that moment.
    return proxyProvideViewMetricsHelper(module, profilerProvider.get());
  }

  public static GroupGalleryViewModule_ProvideViewMetricsHelperFactory create(
      GroupGalleryViewModule module, Provider<Profiler> profilerProvider) {
    return new GroupGalleryViewModule_ProvideViewMetricsHelperFactory(module, profilerProvider);
  }

  public static GroupViewMetricsHelper proxyProvideViewMetricsHelper(GroupGalleryViewModule instance,
      Profiler profiler) {
    // A null helper from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideViewMetricsHelper(profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
