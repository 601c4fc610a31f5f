/*
 * Assigns the landing fragment's three @Inject fields (groups DAO, landing view, metrics helper)
 * directly, so those fields must remain reachable from this class.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

public final class GroupShareLandingFragment_MembersInjector {
    public static void injectGroupsDAO(GroupShareLandingFragment instance, GroupsDAO groupsDAO) {
        instance.groupsDAO = groupsDAO;
    }

    public static void injectGroupShareLandingView(GroupShareLandingFragment instance, GroupShareLandingView groupShareLandingView) {
        instance.groupShareLandingView = groupShareLandingView;
    }

    public static void injectGroupViewMetricsHelper(GroupShareLandingFragment instance, GroupViewMetricsHelper groupViewMetricsHelper) {
        instance.groupViewMetricsHelper = groupViewMetricsHelper;
    }
}
