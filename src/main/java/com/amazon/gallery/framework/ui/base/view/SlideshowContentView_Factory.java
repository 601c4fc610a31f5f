/*
 * Dagger factory that builds a SlideshowContentView from six providers. Three feed the
 * constructor, and the scroller, bus helper and selection tracker are then injected into
 * base-class members. Each get call makes a new instance and draws a fresh value from every
 * provider.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.widget.TimelineRecyclerViewScroller;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlideshowContentView_Factory implements Factory<SlideshowContentView> {
  /**
   * Each provider is held and drawn from only when an instance is built, not when the factory is
   * made.
   */
  public final Provider<Context> contextProvider;

  public final Provider<GalleryContentPresenter> presenterProvider;

  public final Provider<DividerMediaItemAdapter> adapterProvider;

  public final Provider<TimelineRecyclerViewScroller> scrollerProvider;

  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  public SlideshowContentView_Factory(Provider<Context> contextProvider,
      Provider<GalleryContentPresenter> presenterProvider,
      Provider<DividerMediaItemAdapter> adapterProvider,
      Provider<TimelineRecyclerViewScroller> scrollerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.scrollerProvider = scrollerProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public SlideshowContentView get() {
    return provideInstance(contextProvider, presenterProvider, adapterProvider, scrollerProvider, globalBusHelperProvider, selectionTrackerProvider);
  }

  /**
   * The constructor runs first and member injection second, so the scroller, bus helper and
   * selection tracker are not yet set while the base constructor runs.
   */
  public static SlideshowContentView provideInstance(Provider<Context> contextProvider,
      Provider<GalleryContentPresenter> presenterProvider,
      Provider<DividerMediaItemAdapter> adapterProvider,
      Provider<TimelineRecyclerViewScroller> scrollerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    SlideshowContentView instance = new SlideshowContentView(contextProvider.get(), presenterProvider.get(),adapterProvider.get());
    // BaseGalleryContentView_MembersInjector assigns these values into base-class members of the
    // already constructed instance.
    BaseGalleryContentView_MembersInjector.injectScroller(instance, scrollerProvider.get());
    BaseGalleryContentView_MembersInjector.injectGlobalBusHelper(instance, globalBusHelperProvider.get());
    BaseGalleryContentView_MembersInjector.injectSelectionTracker(instance, selectionTrackerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is built until get is called.
   */
  public static SlideshowContentView_Factory create(Provider<Context> contextProvider,
      Provider<GalleryContentPresenter> presenterProvider,
      Provider<DividerMediaItemAdapter> adapterProvider,
      Provider<TimelineRecyclerViewScroller> scrollerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    return new SlideshowContentView_Factory(contextProvider, presenterProvider, adapterProvider, scrollerProvider, globalBusHelperProvider, selectionTrackerProvider);
  }
}
