/*
 * Supplies the TimelineViewController<MediaItem> that GalleryModule.provideFreetimeViewController
 * builds from a FreeTimeContextBar, a FreeTime object, an ActionFactory, a selection tracker and a
 * Profiler. get() passes the stored providers to provideInstance, which resolves them and calls
 * the static proxy. The proxy invokes the module and refuses null. create() offers a static way to
 * build the factory. Each get() runs the chain again with no caching.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.ui.cab.FreeTimeContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideFreetimeViewControllerFactory
    implements Factory<TimelineViewController<MediaItem>> {
  public final GalleryModule module;

  /**
   * Providers are held unresolved; the constructor creates none of the dependencies, and each is
   * produced only when get() reaches provideInstance.
   */
  public final Provider<FreeTimeContextBar> contextBarProvider;

  public final Provider<FreeTime> freeTimeProvider;

  public final Provider<ActionFactory> actionFactoryProvider;

  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  /**
   * Profiler provider, resolved last because it is the final argument.
   */
  public final Provider<Profiler> profilerProvider;

  public GalleryModule_ProvideFreetimeViewControllerFactory(final GalleryModule module,
      final Provider<FreeTimeContextBar> contextBarProvider,
      final Provider<FreeTime> freeTimeProvider,
      final Provider<ActionFactory> actionFactoryProvider,
      final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      final Provider<Profiler> profilerProvider) {
    this.module = module;
    this.contextBarProvider = contextBarProvider;
    this.freeTimeProvider = freeTimeProvider;
    this.actionFactoryProvider = actionFactoryProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
    this.profilerProvider = profilerProvider;
  }

  public static TimelineViewController<MediaItem> provideInstance(
      final GalleryModule module, final Provider<FreeTimeContextBar> contextBarProvider,
      final Provider<FreeTime> freeTimeProvider,
      final Provider<ActionFactory> actionFactoryProvider,
      final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      final Provider<Profiler> profilerProvider) {
    // Resolution happens left to right in parameter order: context bar, FreeTime, action factory,
    // tracker, profiler. A throwing provider stops the chain before the module method runs.
    return proxyProvideFreetimeViewController(module, contextBarProvider.get(),
        freeTimeProvider.get(), actionFactoryProvider.get(),
        selectionTrackerProvider.get(), profilerProvider.get());
  }

  /**
   * Static counterpart of the constructor; the argument order must match it exactly.
   */
  public static GalleryModule_ProvideFreetimeViewControllerFactory create(
      final GalleryModule module, final Provider<FreeTimeContextBar> contextBarProvider,
      final Provider<FreeTime> freeTimeProvider,
      final Provider<ActionFactory> actionFactoryProvider,
      final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      final Provider<Profiler> profilerProvider) {
    return new GalleryModule_ProvideFreetimeViewControllerFactory(module, contextBarProvider,
        freeTimeProvider, actionFactoryProvider, selectionTrackerProvider, profilerProvider);
  }

  /**
   * Accepts resolved dependencies so the module method can be called with concrete instances.
   */
  public static TimelineViewController<MediaItem> proxyProvideFreetimeViewController(
      final GalleryModule instance, final FreeTimeContextBar contextBar,
      final FreeTime freeTime, final ActionFactory actionFactory,
      final TimelineSelectionTracker<MediaItem> selectionTracker,
      final Profiler profiler) {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // the controller handed out is never null.
    return Preconditions.checkNotNull(instance.provideFreetimeViewController(contextBar,
        freeTime, actionFactory, selectionTracker, profiler),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No memoisation: each call resolves the five providers again and asks the module for a
   * controller.
   */
  @Override
  public TimelineViewController<MediaItem> get() {
    return provideInstance(module, contextBarProvider, freeTimeProvider,
        actionFactoryProvider, selectionTrackerProvider, profilerProvider);
  }
}
