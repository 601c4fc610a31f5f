/*
 * Assigns the scroller, global bus helper and selection tracker straight into
 * BaseGalleryContentView's public fields. These assignments must happen before attach, which
 * dereferences all three.
 */
package com.amazon.gallery.framework.ui.base.view;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.widget.TimelineRecyclerViewScroller;

public final class BaseGalleryContentView_MembersInjector {
  public static void injectScroller(BaseGalleryContentView instance,
      TimelineRecyclerViewScroller scroller) {
    instance.scroller = scroller;
  }

  public static void injectGlobalBusHelper(BaseGalleryContentView instance,
      GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }

  public static void injectSelectionTracker(BaseGalleryContentView instance,
      TimelineSelectionTracker<MediaItem> selectionTracker) {
    instance.selectionTracker = selectionTracker;
  }
}
