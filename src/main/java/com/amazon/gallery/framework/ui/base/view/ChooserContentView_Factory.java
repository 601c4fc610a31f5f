/*
 * Dagger factory that builds a ChooserContentView from six providers: three values go to the
 * constructor, and three more are then set through BaseGalleryContentView's members injector. get
 * passes the stored providers to the static provideInstance, which does the work, and create is a
 * static alternative to the constructor. Each call to get reads every provider again, so the
 * providers' own bindings decide what separate instances share.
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

public final class ChooserContentView_Factory implements Factory<ChooserContentView> {
  /**
   * The providers are kept instead of their values, so each get resolves them when it is called.
   */
  public final Provider<Context> contextProvider;

  public final Provider<GalleryContentPresenter> presenterProvider;

  public final Provider<DividerMediaItemAdapter> adapterProvider;

  public final Provider<TimelineRecyclerViewScroller> scrollerProvider;

  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  public ChooserContentView_Factory(Provider<Context> contextProvider,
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
  public ChooserContentView get() {
    return provideInstance(contextProvider, presenterProvider, adapterProvider, scrollerProvider, globalBusHelperProvider, selectionTrackerProvider);
  }

  /**
   * The view is constructed first because the injector calls need an existing instance. The
   * scroller, bus helper and selection tracker are then injected in that order, and the instance
   * is returned only after all three are set.
   */
  public static ChooserContentView provideInstance(Provider<Context> contextProvider,
      Provider<GalleryContentPresenter> presenterProvider,
      Provider<DividerMediaItemAdapter> adapterProvider,
      Provider<TimelineRecyclerViewScroller> scrollerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    ChooserContentView instance = new ChooserContentView(contextProvider.get(), presenterProvider.get(), adapterProvider.get());
    BaseGalleryContentView_MembersInjector.injectScroller(instance, scrollerProvider.get());
    BaseGalleryContentView_MembersInjector.injectGlobalBusHelper(instance, globalBusHelperProvider.get());
    BaseGalleryContentView_MembersInjector.injectSelectionTracker(instance, selectionTrackerProvider.get());
    return instance;
  }

  /**
   * Static factory that takes its arguments in the constructor's order. It only wraps the
   * providers and resolves none of them.
   */
  public static ChooserContentView_Factory create(Provider<Context> contextProvider,
      Provider<GalleryContentPresenter> presenterProvider,
      Provider<DividerMediaItemAdapter> adapterProvider,
      Provider<TimelineRecyclerViewScroller> scrollerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    return new ChooserContentView_Factory(contextProvider, presenterProvider, adapterProvider, scrollerProvider, globalBusHelperProvider, selectionTrackerProvider);
  }
}
