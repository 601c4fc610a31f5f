/*
 * Assigns the four injected dependencies straight into TagContentViewActivity's public fields, one
 * static method per field. The activity reads them from onCreate onward, so injection must happen
 * before that.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;
import com.amazon.gallery.thor.metrics.ShareMetricsHelper;

public final class TagContentViewActivity_MembersInjector {
  public static void injectContextBar(TagContentViewActivity instance, GalleryContextBar contextBar) {
    instance.contextBar = contextBar;
  }

  public static void injectTagLoadingPresenter(TagContentViewActivity instance,
      Object tagLoadingPresenter) {
    // The presenter arrives as Object and is cast, so anything other than a TagLoadingPresenter
    // throws ClassCastException here.
    instance.tagLoadingPresenter = (TagContentViewActivity.TagLoadingPresenter) tagLoadingPresenter;
  }

  public static void injectSelectionTracker(TagContentViewActivity instance,
      TimelineSelectionTracker<MediaItem> selectionTracker) {
    instance.selectionTracker = selectionTracker;
  }

  public static void injectShareMetricsHelper(TagContentViewActivity instance,
      ShareMetricsHelper shareMetricsHelper) {
    instance.shareMetricsHelper = shareMetricsHelper;
  }
}
