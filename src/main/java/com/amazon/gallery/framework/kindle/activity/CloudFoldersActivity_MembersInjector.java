/*
 * Assigns dependencies straight into the public fields of CloudFoldersActivity, with one static
 * setter each for folderView, contextBar, profiler, selectionTracker and globalBusHelper.
 * folderView must be set before onCreate calls init, which uses it at once. albumProfiler and
 * actionStatusEventObserver get no setter here, since the activity builds them itself.
 */
package com.amazon.gallery.framework.kindle.activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.base.view.CloudFolderView;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.CloudFolderContextBar;

public final class CloudFoldersActivity_MembersInjector {
  public static void injectFolderView(CloudFoldersActivity instance, CloudFolderView folderView) {
    instance.folderView = folderView;
  }

  public static void injectContextBar(
      CloudFoldersActivity instance, CloudFolderContextBar contextBar) {
    instance.contextBar = contextBar;
  }

  public static void injectProfiler(CloudFoldersActivity instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectSelectionTracker(
      CloudFoldersActivity instance, SelectionTracker<Tag> selectionTracker) {
    instance.selectionTracker = selectionTracker;
  }

  public static void injectGlobalBusHelper(
      CloudFoldersActivity instance, GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }
}
