/*
 * Static setters that assign each injected dependency directly to UploadPhotosActivity's public
 * fields, one method per injected field.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.view.UploadPhotosContentView;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.UploadPhotosTimelineContextBar;

/**
 * Writes the fields directly, so renaming or hiding them in UploadPhotosActivity must be matched
 * here.
 */
public final class UploadPhotosActivity_MembersInjector {
  public static void injectContextBar(UploadPhotosActivity instance,
      UploadPhotosTimelineContextBar contextBar) {
    instance.contextBar = contextBar;
  }

  public static void injectContentView(UploadPhotosActivity instance,
      UploadPhotosContentView contentView) {
    instance.contentView = contentView;
  }

  public static void injectSelectionTracker(UploadPhotosActivity instance,
      TimelineSelectionTracker<MediaItem> selectionTracker) {
    instance.selectionTracker = selectionTracker;
  }
}
