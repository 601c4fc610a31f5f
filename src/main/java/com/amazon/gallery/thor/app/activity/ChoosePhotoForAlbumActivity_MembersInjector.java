/*
 * Assigns the injected context bar, selection tracker, bus helper and upload helper straight into
 * ChoosePhotoForAlbumActivity's public fields, one static method per field. The action-status
 * observer is not among them; the activity creates it itself in onCreate.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.albums.AddToAlbumTimelineContextBar;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper;

public final class ChoosePhotoForAlbumActivity_MembersInjector {
  public static void injectContextBar(ChoosePhotoForAlbumActivity instance,
      AddToAlbumTimelineContextBar contextBar) {
    instance.contextBar = contextBar;
  }

  public static void injectSelectionTracker(ChoosePhotoForAlbumActivity instance,
      TimelineSelectionTracker<MediaItem> selectionTracker) {
    instance.selectionTracker = selectionTracker;
  }

  public static void injectGlobalBusHelper(ChoosePhotoForAlbumActivity instance,
      GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }

  public static void injectAlbumUploadHelper(ChoosePhotoForAlbumActivity instance,
      AlbumUploadHelper albumUploadHelper) {
    instance.albumUploadHelper = albumUploadHelper;
  }
}
