/*
 * Builds a GroupViewHolder for each group cover view. Every holder gets the same member helper,
 * date helper, launch metrics and select-mode padding, which the constructor gathers once.
 * Subclasses choose the layout resource id that is passed to the base factory.
 */
package com.amazon.gallery.thor.app.groups.list;

import android.app.Activity;
import android.view.View;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.AbstractCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.thor.app.groups.DateTextHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

public class GroupAbstractCoverViewFactory extends AbstractCoverViewFactory<GalleryGroup> {

    public final GroupMemberHelper groupMemberHelper;
    public final DateTextHelper dateTextHelper;
    public final int selectModeLeftPadding;
    public final LaunchTimeMetrics launchTimeMetrics;

    public GroupAbstractCoverViewFactory(int resId,
                                         GroupMemberHelper groupMemberHelper,
                                         Activity activity,
                                         DateTextHelper dateTextHelper,
                                         LaunchTimeMetrics launchTimeMetrics) {
        super(resId);
        this.groupMemberHelper = groupMemberHelper;
        // getDimension returns pixels as a float and the cast truncates, so 12.75 px becomes 12.
        // Reading it here looks the resource up once per factory instead of once per holder.
        this.selectModeLeftPadding = (int) activity.getResources().getDimension(R.dimen.group_list_select_mode_left_margin);
        this.dateTextHelper = dateTextHelper;
        this.launchTimeMetrics = launchTimeMetrics;
    }

    @Override
    public ItemViewHolder<GalleryGroup> createViewHolder(GalleryGroup item, View coverView) {
        return new GroupViewHolder(item, coverView, groupMemberHelper, selectModeLeftPadding,
                dateTextHelper, launchTimeMetrics);
    }

}
