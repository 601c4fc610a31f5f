/*
 * Static setters that each assign one dependency directly to the matching public field of an
 * AlbumsFragment, with no null check, so a later call replaces an earlier value. Order among them
 * does not matter, and a field stays null until its setter runs. This matches the null checks
 * AlbumsFragment makes on tagView, selectionTracker and contextBar before using them.
 */
package com.amazon.gallery.framework.kindle.fragment;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.base.view.AlbumCollectionsView;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;

public final class AlbumsFragment_MembersInjector {
  public static void injectActionFactory(AlbumsFragment instance, ActionFactory actionFactory) {
    instance.actionFactory = actionFactory;
  }

  public static void injectTagView(AlbumsFragment instance, AlbumCollectionsView tagView) {
    instance.tagView = tagView;
  }

  public static void injectAccountStateManager(AlbumsFragment instance,
      AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }

  public static void injectProfiler(AlbumsFragment instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectContextBar(AlbumsFragment instance, TagContextBar contextBar) {
    instance.contextBar = contextBar;
  }

  public static void injectSelectionTracker(AlbumsFragment instance,
      SelectionTracker<Tag> selectionTracker) {
    instance.selectionTracker = selectionTracker;
  }
}
