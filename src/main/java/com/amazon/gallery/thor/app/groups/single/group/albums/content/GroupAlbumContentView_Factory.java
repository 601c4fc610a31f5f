/*
 * Builds GroupAlbumContentView for dependency injection through the static
 * newGroupAlbumContentView, which passes its nine arguments unchanged to the constructor. The
 * Factory interface's get method builds nothing and throws UnsupportedOperationException if
 * called.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums.content;

import android.content.Context;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.ui.base.view.AlbumHeaderContentView;
import com.amazon.gallery.framework.ui.base.view.SearchResultsView;
import com.amazon.gallery.thor.app.groups.empty.GroupContentErrorView;
import com.amazon.gallery.thor.app.groups.search.GroupGalleryContentPresenter;
import com.amazon.gallery.thor.app.groups.single.group.GroupPagedHeaderMediaItemAdapter;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSelectionTracker;

import dagger.internal.Factory;

public final class GroupAlbumContentView_Factory implements Factory<GroupAlbumContentView> {
  @Override
  public GroupAlbumContentView get() {
    // Instances are created through newGroupAlbumContentView.
    throw new UnsupportedOperationException();
  }

  /**
   * Every collaborator must be supplied. The constructor also registers the new view as the
   * adapter's page-boundary listener.
   */
  public static GroupAlbumContentView newGroupAlbumContentView(Context context,
      GroupGalleryContentPresenter presenter, GroupPagedHeaderMediaItemAdapter adapter,
      SearchResultsView.PagesScrollStateRestorationHelper pagesStateRestorationHelper,
      AlbumHeaderContentView albumHeaderContentView, GroupAlbumEmptyStateView albumEmptyStateView,
      GroupTimelineSelectionTracker groupSelectionTracker, GroupContentErrorView errorView,
      GlobalBusHelper globalBusHelper) {
    return new GroupAlbumContentView(context, presenter, adapter, pagesStateRestorationHelper, albumHeaderContentView, albumEmptyStateView, groupSelectionTracker, errorView, globalBusHelper);
  }
}
