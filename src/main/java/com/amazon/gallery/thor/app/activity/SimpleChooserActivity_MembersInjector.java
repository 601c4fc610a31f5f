/*
 * Static helpers that assign the context bar and the timeline selection tracker directly into the
 * matching public fields of a SimpleChooserActivity. Each one writes one field and can be called
 * in any order.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.SimpleChooserTimelineContextBar;

public final class SimpleChooserActivity_MembersInjector {
  public static void injectContextBar(SimpleChooserActivity instance,
      SimpleChooserTimelineContextBar contextBar) {
    instance.contextBar = contextBar;
  }

  public static void injectSelectionTracker(SimpleChooserActivity instance,
      TimelineSelectionTracker<MediaItem> selectionTracker) {
    instance.selectionTracker = selectionTracker;
  }
}
