/*
 * Supplies a ViewController for GalleryGroup items by pulling a context bar, selection tracker and
 * profiler from their providers and passing them to the module's provideShowGroupToAddController.
 * The instance get() path and the static provideInstance path both end in
 * proxyProvideShowGroupToAddController, which rejects a null result. Each get() call resolves the
 * three providers afresh and asks the module again, and no instance is cached here.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.thor.app.groups.GroupContextBar;
import com.amazon.gallery.thor.app.groups.GroupSelectionTracker;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideShowGroupToAddControllerFactory implements Factory<ViewController<GalleryGroup>> {
  public final GroupGalleryViewModule module;

  public final Provider<GroupContextBar> contextBarProvider;

  public final Provider<GroupSelectionTracker> selectionTrackerProvider;

  public final Provider<Profiler> profilerProvider;

  public GroupGalleryViewModule_ProvideShowGroupToAddControllerFactory(GroupGalleryViewModule module,
      Provider<GroupContextBar> contextBarProvider,
      Provider<GroupSelectionTracker> selectionTrackerProvider,
      Provider<Profiler> profilerProvider) {
    this.module = module;
    this.contextBarProvider = contextBarProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public ViewController<GalleryGroup> get() {
    // get() delegates to the static path, so the same wiring can be reached without a factory
    // instance.
    return provideInstance(module, contextBarProvider, selectionTrackerProvider, profilerProvider);
  }

  public static ViewController<GalleryGroup> provideInstance(GroupGalleryViewModule module,
      Provider<GroupContextBar> contextBarProvider,
      Provider<GroupSelectionTracker> selectionTrackerProvider,
      Provider<Profiler> profilerProvider) {
    // Providers are resolved in argument order: context bar, then selection tracker, then
    // profiler. Whether each returns a new or a shared object depends on how that provider was
    // bound.
    return proxyProvideShowGroupToAddController(module, contextBarProvider.get(), selectionTrackerProvider.get(), profilerProvider.get());
  }

  public static GroupGalleryViewModule_ProvideShowGroupToAddControllerFactory create(
      GroupGalleryViewModule module, Provider<GroupContextBar> contextBarProvider,
      Provider<GroupSelectionTracker> selectionTrackerProvider,
      Provider<Profiler> profilerProvider) {
    return new GroupGalleryViewModule_ProvideShowGroupToAddControllerFactory(module, contextBarProvider, selectionTrackerProvider, profilerProvider);
  }

  public static ViewController<GalleryGroup> proxyProvideShowGroupToAddController(GroupGalleryViewModule instance,
      GroupContextBar contextBar, GroupSelectionTracker selectionTracker, Profiler profiler) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so a null never reaches the injection site.
    return Preconditions.checkNotNull(instance.provideShowGroupToAddController(contextBar, selectionTracker, profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
