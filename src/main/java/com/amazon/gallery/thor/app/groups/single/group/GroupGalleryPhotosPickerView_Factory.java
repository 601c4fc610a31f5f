package com.amazon.gallery.thor.app.groups.single.group;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.ui.base.view.SearchResultsView;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.empty.GroupContentErrorView;
import com.amazon.gallery.thor.app.groups.empty.GroupPhotosPickerEmptyView;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.search.GroupGalleryContentPresenter;

import dagger.internal.Factory;

/**
 * Factory for the picker view; it holds no providers and only exposes a static constructor helper,
 * so every dependency must be supplied by the caller.
 */
public final class GroupGalleryPhotosPickerView_Factory implements Factory<GroupGalleryPhotosPickerView> {
  public static GroupGalleryPhotosPickerView newGroupGalleryPhotosPickerView(Context context,
      GalleryActivity activity, GroupGalleryContentPresenter presenter,
      GroupPagedHeaderMediaItemAdapter adapter, SearchConfiguration configuration,
      SearchResultsView.PagesScrollStateRestorationHelper pagesStateRestorationHelper,
      GroupTimelineSelectionTracker groupSelectionTracker, GalleryGroup group,
      GroupPhotosPickerEmptyView emptyView, GroupsDAO groupsDAO,
      GroupContentErrorView errorView, GroupMediaSortHelper sortHelper, Profiler profiler) {
    // Arguments are passed through in the exact constructor order; reordering parameters of the
    // same type here would silently swap dependencies.
    return new GroupGalleryPhotosPickerView(context, activity, presenter, adapter, configuration, pagesStateRestorationHelper, groupSelectionTracker, group, emptyView, groupsDAO, errorView, sortHelper, profiler);
  }
}
