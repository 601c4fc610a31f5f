package com.amazon.gallery.thor.app.groups.single.group;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.ui.base.view.SearchResultsView;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.empty.GroupContentErrorView;
import com.amazon.gallery.thor.app.groups.empty.GroupPhotosEmptyView;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.search.GroupGalleryContentPresenter;

import dagger.internal.Factory;

/**
 * Factory with no providers; callers pass every dependency to the static helper, which forwards
 * them in constructor order.
 */
public final class GroupGalleryPhotosView_Factory implements Factory<GroupGalleryPhotosView> {
  public static GroupGalleryPhotosView newGroupGalleryPhotosView(Context context,
      GalleryActivity activity, GroupGalleryContentPresenter presenter,
      GroupPagedHeaderMediaItemAdapter groupMediaAdapter, SearchConfiguration configuration,
      SearchResultsView.PagesScrollStateRestorationHelper restorationHelper,
      GroupTimelineSelectionTracker groupTimelineSelectionTracker, GalleryGroup group,
      GroupPhotosEmptyView groupPhotosEmptyView, GroupsDAO groupsDAO,
      GroupContentErrorView groupContentErrorView, GroupMediaSortHelper sortHelper,
      Profiler profiler) {
    // Arguments must stay in constructor order, since several adjacent parameters could be swapped
    // without a type error.
    return new GroupGalleryPhotosView(context, activity, presenter, groupMediaAdapter, configuration, restorationHelper, groupTimelineSelectionTracker, group, groupPhotosEmptyView, groupsDAO, groupContentErrorView, sortHelper, profiler);
  }
}
