/*
 * Fixes the cover layout to group_cover_view and passes every other dependency straight through to
 * the shared group cover factory.
 */
package com.amazon.gallery.thor.app.groups.list;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.thor.app.groups.DateTextHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;

public class GroupCoverViewFactory extends GroupAbstractCoverViewFactory {

    public GroupCoverViewFactory(GroupMemberHelper groupMemberHelper, Activity activity, DateTextHelper dateTextHelper, LaunchTimeMetrics launchTimeMetrics) {
        super(R.layout.group_cover_view, groupMemberHelper, activity, dateTextHelper, launchTimeMetrics);
    }

}
