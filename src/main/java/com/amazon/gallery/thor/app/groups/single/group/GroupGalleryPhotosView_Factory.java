/*
 * Dagger factory for the group photos view. Of its sixteen providers, the first thirteen map one
 * to one, in order, onto the view constructor and the last three onto members of the base content
 * view. create() only wraps providers. get() and provideInstance build a fresh view on each call.
 * newGroupGalleryPhotosView builds one from plain values and injects no members. Its only
 * difference from the picker factory is the empty-view type in the ninth slot.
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
import com.amazon.gallery.thor.app.groups.empty.GroupPhotosEmptyView;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.search.GroupGalleryContentPresenter;
import com.amazon.gallery.thor.widget.TimelineRecyclerViewScroller;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the view from its providers and then injects the scroller, bus helper and selection
 * tracker; the static helper forwards its arguments in constructor order.
 */
public final class GroupGalleryPhotosView_Factory implements Factory<GroupGalleryPhotosView> {
  /**
   * Field order mirrors the view constructor's parameter order, which provideInstance relies on
   * when it passes resolved values by position.
   */
  public final Provider<Context> contextProvider;
  public final Provider<GalleryActivity> activityProvider;
  public final Provider<GroupGalleryContentPresenter> presenterProvider;
  /**
   * Typed as the header adapter because the view's constructor casts its adapter to this type and
   * registers itself as the adapter's page-boundary listener.
   */
  public final Provider<GroupPagedHeaderMediaItemAdapter> groupMediaAdapterProvider;
  /**
   * Whatever this returns becomes the view's initial configuration. The view accepts null and
   * builds an empty configuration on the first facet or sort selection.
   */
  public final Provider<SearchConfiguration> configurationProvider;
  public final Provider<SearchResultsView.PagesScrollStateRestorationHelper> restorationHelperProvider;
  public final Provider<GroupTimelineSelectionTracker> groupTimelineSelectionTrackerProvider;
  /**
   * The view's constructor throws IllegalArgumentException for a null group, and that exception
   * surfaces from get().
   */
  public final Provider<GalleryGroup> groupProvider;
  /**
   * The plain group empty view. The picker factory passes its picker-specific empty view in this
   * slot.
   */
  public final Provider<GroupPhotosEmptyView> groupPhotosEmptyViewProvider;
  public final Provider<GroupsDAO> groupsDAOProvider;
  public final Provider<GroupContentErrorView> groupContentErrorViewProvider;
  public final Provider<GroupMediaSortHelper> sortHelperProvider;
  public final Provider<Profiler> profilerProvider;
  /**
   * This provider and the next two feed member injection, not the constructor.
   */
  public final Provider<TimelineRecyclerViewScroller> scrollerProvider;
  public final Provider<GlobalBusHelper> globalBusHelperProvider;
  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  /**
   * Stores the providers only. None of them is called here.
   */
  public GroupGalleryPhotosView_Factory(
      Provider<Context> contextProvider,
      Provider<GalleryActivity> activityProvider,
      Provider<GroupGalleryContentPresenter> presenterProvider,
      Provider<GroupPagedHeaderMediaItemAdapter> groupMediaAdapterProvider,
      Provider<SearchConfiguration> configurationProvider,
      Provider<SearchResultsView.PagesScrollStateRestorationHelper> restorationHelperProvider,
      Provider<GroupTimelineSelectionTracker> groupTimelineSelectionTrackerProvider,
      Provider<GalleryGroup> groupProvider,
      Provider<GroupPhotosEmptyView> groupPhotosEmptyViewProvider,
      Provider<GroupsDAO> groupsDAOProvider,
      Provider<GroupContentErrorView> groupContentErrorViewProvider,
      Provider<GroupMediaSortHelper> sortHelperProvider,
      Provider<Profiler> profilerProvider,
      Provider<TimelineRecyclerViewScroller> scrollerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    this.contextProvider = contextProvider;
    this.activityProvider = activityProvider;
    this.presenterProvider = presenterProvider;
    this.groupMediaAdapterProvider = groupMediaAdapterProvider;
    this.configurationProvider = configurationProvider;
    this.restorationHelperProvider = restorationHelperProvider;
    this.groupTimelineSelectionTrackerProvider = groupTimelineSelectionTrackerProvider;
    this.groupProvider = groupProvider;
    this.groupPhotosEmptyViewProvider = groupPhotosEmptyViewProvider;
    this.groupsDAOProvider = groupsDAOProvider;
    this.groupContentErrorViewProvider = groupContentErrorViewProvider;
    this.sortHelperProvider = sortHelperProvider;
    this.profilerProvider = profilerProvider;
    this.scrollerProvider = scrollerProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public GroupGalleryPhotosView get() {
    // Delegates to the static path so that every caller gets one construction and injection order.
    return provideInstance(contextProvider, activityProvider, presenterProvider, groupMediaAdapterProvider, configurationProvider, restorationHelperProvider, groupTimelineSelectionTrackerProvider, groupProvider, groupPhotosEmptyViewProvider, groupsDAOProvider, groupContentErrorViewProvider, sortHelperProvider, profilerProvider, scrollerProvider, globalBusHelperProvider, selectionTrackerProvider);
  }

  /**
   * Members are injected only after the constructor finishes, so nothing in the view's constructor
   * can rely on the scroller, bus helper or selection tracker. If the constructor throws, as it
   * does for a null group, none of the last three providers is called.
   */
  public static GroupGalleryPhotosView provideInstance(
      Provider<Context> contextProvider,
      Provider<GalleryActivity> activityProvider,
      Provider<GroupGalleryContentPresenter> presenterProvider,
      Provider<GroupPagedHeaderMediaItemAdapter> groupMediaAdapterProvider,
      Provider<SearchConfiguration> configurationProvider,
      Provider<SearchResultsView.PagesScrollStateRestorationHelper> restorationHelperProvider,
      Provider<GroupTimelineSelectionTracker> groupTimelineSelectionTrackerProvider,
      Provider<GalleryGroup> groupProvider,
      Provider<GroupPhotosEmptyView> groupPhotosEmptyViewProvider,
      Provider<GroupsDAO> groupsDAOProvider,
      Provider<GroupContentErrorView> groupContentErrorViewProvider,
      Provider<GroupMediaSortHelper> sortHelperProvider,
      Provider<Profiler> profilerProvider,
      Provider<TimelineRecyclerViewScroller> scrollerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    // Arguments are evaluated left to right, so the providers are called in parameter order.
    GroupGalleryPhotosView instance = new GroupGalleryPhotosView(contextProvider.get(), activityProvider.get(), presenterProvider.get(), groupMediaAdapterProvider.get(), configurationProvider.get(), restorationHelperProvider.get(), groupTimelineSelectionTrackerProvider.get(), groupProvider.get(), groupPhotosEmptyViewProvider.get(), groupsDAOProvider.get(), groupContentErrorViewProvider.get(), sortHelperProvider.get(), profilerProvider.get());
    // These three calls run in sequence on the constructed instance, each with a freshly resolved
    // value.
    BaseGalleryContentView_MembersInjector.injectScroller(instance, scrollerProvider.get());
    BaseGalleryContentView_MembersInjector.injectGlobalBusHelper(instance, globalBusHelperProvider.get());
    BaseGalleryContentView_MembersInjector.injectSelectionTracker(instance, selectionTrackerProvider.get());
    return instance;
  }

  /**
   * Returns a new factory without resolving any provider.
   */
  public static GroupGalleryPhotosView_Factory create(
      Provider<Context> contextProvider,
      Provider<GalleryActivity> activityProvider,
      Provider<GroupGalleryContentPresenter> presenterProvider,
      Provider<GroupPagedHeaderMediaItemAdapter> groupMediaAdapterProvider,
      Provider<SearchConfiguration> configurationProvider,
      Provider<SearchResultsView.PagesScrollStateRestorationHelper> restorationHelperProvider,
      Provider<GroupTimelineSelectionTracker> groupTimelineSelectionTrackerProvider,
      Provider<GalleryGroup> groupProvider,
      Provider<GroupPhotosEmptyView> groupPhotosEmptyViewProvider,
      Provider<GroupsDAO> groupsDAOProvider,
      Provider<GroupContentErrorView> groupContentErrorViewProvider,
      Provider<GroupMediaSortHelper> sortHelperProvider,
      Provider<Profiler> profilerProvider,
      Provider<TimelineRecyclerViewScroller> scrollerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    return new GroupGalleryPhotosView_Factory(contextProvider, activityProvider, presenterProvider, groupMediaAdapterProvider, configurationProvider, restorationHelperProvider, groupTimelineSelectionTrackerProvider, groupProvider, groupPhotosEmptyViewProvider, groupsDAOProvider, groupContentErrorViewProvider, sortHelperProvider, profilerProvider, scrollerProvider, globalBusHelperProvider, selectionTrackerProvider);
  }

  /**
   * Builds the view from resolved values and makes no members-injector calls. The scroller, bus
   * helper and selection tracker therefore come from nowhere in this method.
   */
  public static GroupGalleryPhotosView newGroupGalleryPhotosView(Context context,
      GalleryActivity activity, GroupGalleryContentPresenter presenter,
      GroupPagedHeaderMediaItemAdapter groupMediaAdapter, SearchConfiguration configuration,
      SearchResultsView.PagesScrollStateRestorationHelper restorationHelper,
      GroupTimelineSelectionTracker groupTimelineSelectionTracker, GalleryGroup group,
      GroupPhotosEmptyView groupPhotosEmptyView, GroupsDAO groupsDAO,
      GroupContentErrorView groupContentErrorView, GroupMediaSortHelper sortHelper,
      Profiler profiler) {
    return new GroupGalleryPhotosView(context, activity, presenter, groupMediaAdapter, configuration, restorationHelper, groupTimelineSelectionTracker, group, groupPhotosEmptyView, groupsDAO, groupContentErrorView, sortHelper, profiler);
  }
}
