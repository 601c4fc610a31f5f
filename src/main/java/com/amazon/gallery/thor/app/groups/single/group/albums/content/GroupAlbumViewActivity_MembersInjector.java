/*
 * Assigns the three injected fields of GroupAlbumViewActivity by plain assignment with no checks,
 * one field per static method. The activity's fields must stay public and non-final for these
 * assignments to compile.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums.content;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;

public final class GroupAlbumViewActivity_MembersInjector {
  public static void injectGroupSelectionTracker(GroupAlbumViewActivity instance,
      GroupTimelineSelectionTracker groupSelectionTracker) {
    instance.groupSelectionTracker = groupSelectionTracker;
  }

  public static void injectGlobalBusHelper(GroupAlbumViewActivity instance,
      GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }

  public static void injectGroupContextBar(GroupAlbumViewActivity instance,
      MediaItemTimelineContextBar groupContextBar) {
    instance.groupContextBar = groupContextBar;
  }
}
