/*
 * Routes a group's media items. Opening an item targets GroupSingleViewActivity, timeline clicks
 * and long clicks are left to other handlers by returning false, and a heart-badge tap opens the
 * item with likes shown.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.controller.MediaItemNavigationController;
import com.amazon.gallery.framework.ui.controller.NavigationInterceptor;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionSource;
import com.amazon.gallery.thor.app.groups.single.content.GroupSingleViewActivity;

public class GroupMediaItemNavigationController extends MediaItemNavigationController implements TimelineViewController<MediaItem>, GroupViewHeartBadgeController<MediaItem> {

    public GroupMediaItemNavigationController(Activity activity, NavigationInterceptor navigationInterceptor) {
        super(activity, navigationInterceptor);
    }

    @Override
    public Class getNavigationIntentClass() {
        return GroupSingleViewActivity.class;
    }

    /**
     * Always returns false and performs no action.
     */
    @Override
    public boolean onTimelineLongClick(View v, TimelineSelectionSource<MediaItem> source, TimelineEntry<MediaItem> selectedItem, int position) {
        return false;
    }

    /**
     * Always returns false and performs no action.
     */
    @Override
    public boolean onTimelineClick(View view, TimelineSelectionSource<MediaItem> source, TimelineEntry<MediaItem> entry, int position) {
        return false;
    }

    /**
     * Builds the normal navigation intent for the position, adds the show_likes flag, and starts
     * it for a result with the fixed code 3478. Code that handles results sees 3478, not the
     * passed requestCode. Returns true after launching.
     */
    @Override
    public boolean onClickHeartBadge(View v, MediaItem entry, int position, int requestCode) {
        Intent navigationIntent = createNavigationIntent(position);
        navigationIntent.putExtra("show_likes", true);
        activity.startActivityForResult(navigationIntent, 3478);

        return true;
    }
}
