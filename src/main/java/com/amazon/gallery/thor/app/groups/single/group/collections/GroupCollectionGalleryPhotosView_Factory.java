/*
 * Dagger factory for the group collection photos view whose provider-style get() cannot build it,
 * because Context is not injectable; callers construct the view through the static method and pass
 * every dependency themselves.
 */
package com.amazon.gallery.thor.app.groups.single.group.collections;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.PagedGalleryMediaItemAdapter;
import com.amazon.gallery.thor.app.groups.empty.GroupContentErrorView;
import com.amazon.gallery.thor.app.groups.empty.GroupPhotosEmptyView;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSelectionTracker;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class GroupCollectionGalleryPhotosView_Factory implements Factory<GroupCollectionGalleryPhotosView> {
  @Override
  public GroupCollectionGalleryPhotosView get() {
    // Always throws, so any injection path that calls get() fails at runtime.
    throw new RuntimeException("Cannot inject Context into static method RequiresContext#newGroupCollectionGalleryPhotosView(Context, GroupCollectionViewModel, PagedGalleryMediaItemAdapter, GroupTimelineSelectionTracker, GroupPhotosEmptyView, GroupContentErrorView, Provider<CompositeDisposable>)");
  }

  public static GroupCollectionGalleryPhotosView newGroupCollectionGalleryPhotosView(Context context,
      GroupCollectionViewModel viewModel, PagedGalleryMediaItemAdapter adapter,
      GroupTimelineSelectionTracker selectionTracker, GroupPhotosEmptyView emptyView,
      GroupContentErrorView errorView, Provider<CompositeDisposable> compositeDisposableProvider) {
    // Passes the arguments to the constructor in the same order; the main-thread Handler is
    // created there rather than injected.
    return new GroupCollectionGalleryPhotosView(context, viewModel, adapter, selectionTracker, emptyView,
        errorView, compositeDisposableProvider);
  }
}
