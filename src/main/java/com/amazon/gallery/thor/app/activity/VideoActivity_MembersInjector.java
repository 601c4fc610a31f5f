/*
 * Copies each injected dependency straight into VideoActivity's public field of the same name, one
 * static method per field. coldBootStatusEventObserver has no method here because onCreate builds
 * it.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;

public final class VideoActivity_MembersInjector {
  public static void injectMediaItemContextBar(VideoActivity instance,
      MediaItemTimelineContextBar mediaItemContextBar) {
    // There is no check: whatever value is passed, null included, replaces the field.
    instance.mediaItemContextBar = mediaItemContextBar;
  }

  public static void injectMediaItemBadgeChecker(VideoActivity instance,
      MediaItemBadgeChecker mediaItemBadgeChecker) {
    instance.mediaItemBadgeChecker = mediaItemBadgeChecker;
  }

  public static void injectSelectionTracker(VideoActivity instance,
      TimelineSelectionTracker<MediaItem> selectionTracker) {
    instance.selectionTracker = selectionTracker;
  }

  public static void injectGlobalBusHelper(VideoActivity instance,
      GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }
}
