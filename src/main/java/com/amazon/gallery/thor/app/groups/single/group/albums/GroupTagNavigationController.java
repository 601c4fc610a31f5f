/*
 * Opens an album from a group: a click builds the album intent, passes it through GroupsIntentUtil
 * with the group, starts the album screen for a result and records an open metric.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.controller.TagNavigationController;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

public class GroupTagNavigationController extends TagNavigationController {
    public final GalleryGroup group;
    public GroupViewMetricsHelper groupViewMetricsHelper;

    public GroupTagNavigationController(Activity activity, GalleryGroup group, GroupViewMetricsHelper groupViewMetricsHelper) {
        super(activity);
        this.group = group;
        this.groupViewMetricsHelper = groupViewMetricsHelper;
    }

    /**
     * Position and type are not used. The activity's onActivityResult receives the result under
     * request code 3479, and the metric is recorded only after the launch call. Returning true
     * marks the click as handled.
     */
    public boolean onClick(View v, Tag albumTag, int position, int type) {
        Intent intent = getIntent(activity, albumTag);
        GroupsIntentUtil.getAlbumViewIntent(activity, intent, group, albumTag);
        activity.startActivityForResult(intent, 3479);
        groupViewMetricsHelper.trackGroupOpenAlbum();
        return true;
    }
}
