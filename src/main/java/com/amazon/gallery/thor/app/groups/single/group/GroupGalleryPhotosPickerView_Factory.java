/*
 * Builds the picker version of the group photos view for Dagger. Sixteen providers are held. The
 * first thirteen resolve, in order, into the view's constructor arguments. The last three resolve
 * into members that the base content view's members injector sets on the finished view. get() and
 * the static provideInstance share one path and build a fresh view on every call. create() only
 * wraps providers and resolves none of them. newGroupGalleryPhotosPickerView takes values that are
 * already resolved and performs no member injection.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView_MembersInjector;
import com.amazon.gallery.framework.ui.base.view.SearchResultsView;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.empty.GroupContentErrorView;
import com.amazon.gallery.thor.app.groups.empty.GroupPhotosPickerEmptyView;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.search.GroupGalleryContentPresenter;
import com.amazon.gallery.thor.widget.TimelineRecyclerViewScroller;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the picker view: get() builds it from its providers and injects the scroller, bus
 * helper and selection tracker; the static constructor helper takes every dependency from the caller.
 */
public final class GroupGalleryPhotosPickerView_Factory implements Factory<GroupGalleryPhotosPickerView> {
  /**
   * The provider fields are kept exactly as given and are read only through get(). provideInstance
   * calls get() on each provider once per view, so whether two views share a dependency depends on
   * what each provider returns.
   */
  public final Provider<Context> contextProvider;
  public final Provider<GalleryActivity> activityProvider;
  public final Provider<GroupGalleryContentPresenter> presenterProvider;
  public final Provider<GroupPagedHeaderMediaItemAdapter> adapterProvider;
  public final Provider<SearchConfiguration> configurationProvider;
  public final Provider<SearchResultsView.PagesScrollStateRestorationHelper> pagesStateRestorationHelperProvider;
  public final Provider<GroupTimelineSelectionTracker> groupSelectionTrackerProvider;
  public final Provider<GalleryGroup> groupProvider;
  /**
   * Supplies the picker-specific empty view. The plain photos view factory fills the same
   * constructor slot with GroupPhotosEmptyView.
   */
  public final Provider<GroupPhotosPickerEmptyView> emptyViewProvider;
  public final Provider<GroupsDAO> groupsDAOProvider;
  public final Provider<GroupContentErrorView> errorViewProvider;
  public final Provider<GroupMediaSortHelper> sortHelperProvider;
  public final Provider<Profiler> profilerProvider;
  /**
   * This provider and the next two are not constructor arguments. Their values go to the base
   * content view's members injector after the view has been constructed.
   */
  public final Provider<TimelineRecyclerViewScroller> scrollerProvider;
  public final Provider<GlobalBusHelper> globalBusHelperProvider;
  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  /**
   * Stores the providers only. None of them is called until get(), so constructing the factory
   * never builds a dependency.
   */
  public GroupGalleryPhotosPickerView_Factory(
      Provider<Context> contextProvider,
      Provider<GalleryActivity> activityProvider,
      Provider<GroupGalleryContentPresenter> presenterProvider,
      Provider<GroupPagedHeaderMediaItemAdapter> adapterProvider,
      Provider<SearchConfiguration> configurationProvider,
      Provider<SearchResultsView.PagesScrollStateRestorationHelper> pagesStateRestorationHelperProvider,
      Provider<GroupTimelineSelectionTracker> groupSelectionTrackerProvider,
      Provider<GalleryGroup> groupProvider,
      Provider<GroupPhotosPickerEmptyView> emptyViewProvider,
      Provider<GroupsDAO> groupsDAOProvider,
      Provider<GroupContentErrorView> errorViewProvider,
      Provider<GroupMediaSortHelper> sortHelperProvider,
      Provider<Profiler> profilerProvider,
      Provider<TimelineRecyclerViewScroller> scrollerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    this.contextProvider = contextProvider;
    this.activityProvider = activityProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.configurationProvider = configurationProvider;
    this.pagesStateRestorationHelperProvider = pagesStateRestorationHelperProvider;
    this.groupSelectionTrackerProvider = groupSelectionTrackerProvider;
    this.groupProvider = groupProvider;
    this.emptyViewProvider = emptyViewProvider;
    this.groupsDAOProvider = groupsDAOProvider;
    this.errorViewProvider = errorViewProvider;
    this.sortHelperProvider = sortHelperProvider;
    this.profilerProvider = profilerProvider;
    this.scrollerProvider = scrollerProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public GroupGalleryPhotosPickerView get() {
    // Delegates to the static path, so callers of get() and callers of provideInstance get the
    // same construction order and the same injection order.
    return provideInstance(contextProvider, activityProvider, presenterProvider, adapterProvider, configurationProvider, pagesStateRestorationHelperProvider, groupSelectionTrackerProvider, groupProvider, emptyViewProvider, groupsDAOProvider, errorViewProvider, sortHelperProvider, profilerProvider, scrollerProvider, globalBusHelperProvider, selectionTrackerProvider);
  }

  /**
   * Resolves the first thirteen providers once each to construct the view, then resolves the last
   * three and injects them. Because injection follows construction, the view's constructor cannot
   * see the scroller, bus helper or selection tracker. If the constructor throws, the last three
   * providers are never called.
   */
  public static GroupGalleryPhotosPickerView provideInstance(
      Provider<Context> contextProvider,
      Provider<GalleryActivity> activityProvider,
      Provider<GroupGalleryContentPresenter> presenterProvider,
      Provider<GroupPagedHeaderMediaItemAdapter> adapterProvider,
      Provider<SearchConfiguration> configurationProvider,
      Provider<SearchResultsView.PagesScrollStateRestorationHelper> pagesStateRestorationHelperProvider,
      Provider<GroupTimelineSelectionTracker> groupSelectionTrackerProvider,
      Provider<GalleryGroup> groupProvider,
      Provider<GroupPhotosPickerEmptyView> emptyViewProvider,
      Provider<GroupsDAO> groupsDAOProvider,
      Provider<GroupContentErrorView> errorViewProvider,
      Provider<GroupMediaSortHelper> sortHelperProvider,
      Provider<Profiler> profilerProvider,
      Provider<TimelineRecyclerViewScroller> scrollerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    // Java evaluates these arguments left to right, so the providers are called in parameter
    // order. The positional mapping must match the view constructor's parameter list.
    GroupGalleryPhotosPickerView instance = new GroupGalleryPhotosPickerView(contextProvider.get(), activityProvider.get(), presenterProvider.get(), adapterProvider.get(), configurationProvider.get(), pagesStateRestorationHelperProvider.get(), groupSelectionTrackerProvider.get(), groupProvider.get(), emptyViewProvider.get(), groupsDAOProvider.get(), errorViewProvider.get(), sortHelperProvider.get(), profilerProvider.get());
    // Each of these three calls hands one freshly resolved value to the members injector. They run
    // only after the constructor has returned.
    BaseGalleryContentView_MembersInjector.injectScroller(instance, scrollerProvider.get());
    BaseGalleryContentView_MembersInjector.injectGlobalBusHelper(instance, globalBusHelperProvider.get());
    BaseGalleryContentView_MembersInjector.injectSelectionTracker(instance, selectionTrackerProvider.get());
    return instance;
  }

  /**
   * Returns a new factory around the given providers without calling any of them.
   */
  public static GroupGalleryPhotosPickerView_Factory create(
      Provider<Context> contextProvider,
      Provider<GalleryActivity> activityProvider,
      Provider<GroupGalleryContentPresenter> presenterProvider,
      Provider<GroupPagedHeaderMediaItemAdapter> adapterProvider,
      Provider<SearchConfiguration> configurationProvider,
      Provider<SearchResultsView.PagesScrollStateRestorationHelper> pagesStateRestorationHelperProvider,
      Provider<GroupTimelineSelectionTracker> groupSelectionTrackerProvider,
      Provider<GalleryGroup> groupProvider,
      Provider<GroupPhotosPickerEmptyView> emptyViewProvider,
      Provider<GroupsDAO> groupsDAOProvider,
      Provider<GroupContentErrorView> errorViewProvider,
      Provider<GroupMediaSortHelper> sortHelperProvider,
      Provider<Profiler> profilerProvider,
      Provider<TimelineRecyclerViewScroller> scrollerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    return new GroupGalleryPhotosPickerView_Factory(contextProvider, activityProvider, presenterProvider, adapterProvider, configurationProvider, pagesStateRestorationHelperProvider, groupSelectionTrackerProvider, groupProvider, emptyViewProvider, groupsDAOProvider, errorViewProvider, sortHelperProvider, profilerProvider, scrollerProvider, globalBusHelperProvider, selectionTrackerProvider);
  }

  /**
   * Constructs the view directly from resolved values. Unlike provideInstance, it makes no
   * members-injector calls, so a view built here gets no scroller, bus helper or selection tracker
   * from this method.
   */
  public static GroupGalleryPhotosPickerView newGroupGalleryPhotosPickerView(Context context,
      GalleryActivity activity, GroupGalleryContentPresenter presenter,
      GroupPagedHeaderMediaItemAdapter adapter, SearchConfiguration configuration,
      SearchResultsView.PagesScrollStateRestorationHelper pagesStateRestorationHelper,
      GroupTimelineSelectionTracker groupSelectionTracker, GalleryGroup group,
      GroupPhotosPickerEmptyView emptyView, GroupsDAO groupsDAO,
      GroupContentErrorView errorView, GroupMediaSortHelper sortHelper, Profiler profiler) {
    // Same argument order as the constructor call in provideInstance, without the three injected
    // members.
    return new GroupGalleryPhotosPickerView(context, activity, presenter, adapter, configuration, pagesStateRestorationHelper, groupSelectionTracker, group, emptyView, groupsDAO, errorView, sortHelper, profiler);
  }
}
