/*
 * Handles taps on group rows by opening the group's view screen and recording a view metric; long
 * presses are left unhandled. A tap while offline only shows the connectivity prompt and still
 * counts as handled, so neither navigation nor the metric happens then.
 */
package com.amazon.gallery.thor.app.groups.list;

import android.app.Activity;
import android.view.View;

import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

public class GroupNavigationController implements ViewController<GalleryGroup> {
    public final Activity activity;
    public final GroupViewMetricsHelper groupViewMetricsHelper;
    public final NetworkConnectivity networkConnectivity;
    public final GroupAlexaShareHelper groupAlexaShareHelper;

    public GroupNavigationController(Activity activity,
                                     GroupViewMetricsHelper groupViewMetricsHelper,
                                     NetworkConnectivity networkConnectivity,
                                     GroupAlexaShareHelper groupAlexaShareHelper) {

        this.activity = activity;
        this.groupViewMetricsHelper = groupViewMetricsHelper;
        this.networkConnectivity = networkConnectivity;
        this.groupAlexaShareHelper = groupAlexaShareHelper;
    }

    @Override
    public boolean onClick(View view, GalleryGroup item, int itemPosition, int adapterPosition) {

        if (networkConnectivity.promptIfOffline(activity)) {
            return true;
        }

        // The intent is built with the application context, while the activity itself starts it.
        activity.startActivity(GroupsIntentUtil.getViewIntent(activity.getApplicationContext(), item));
        // The metric records the list-groups view context together with the result of
        // isAlexaShareGroup for the tapped group.
        groupViewMetricsHelper
                .trackViewGroup(ViewContext.LIST_GROUPS, groupAlexaShareHelper.isAlexaShareGroup(item));

        return true;
    }

    @Override
    public boolean onLongClick(View view, GalleryGroup item, int itemPosition, int adapterPosition) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
