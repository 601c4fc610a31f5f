/*
 * Static helpers that each assign one of GroupsDashboardRow's four public @Inject fields on a
 * given row. They only copy the reference, so a null argument leaves that field null. The row's
 * constructor needs groupsDAO and sortHelper set before it builds its presenter.
 */
package com.amazon.gallery.thor.app.ui.widget;

import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.list.GroupSortHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.single.group.GroupMediaSortHelper;

public final class GroupsDashboardRow_MembersInjector {
    public static void injectGroupsDAO(GroupsDashboardRow groupsDashboardRow, GroupsDAO groupsDAO) {
        groupsDashboardRow.groupsDAO = groupsDAO;
    }

    public static void injectSortHelper(GroupsDashboardRow groupsDashboardRow, GroupSortHelper groupSortHelper) {
        groupsDashboardRow.sortHelper = groupSortHelper;
    }

    public static void injectGroupMediaSortHelper(GroupsDashboardRow groupsDashboardRow, GroupMediaSortHelper groupMediaSortHelper) {
        groupsDashboardRow.groupMediaSortHelper = groupMediaSortHelper;
    }

    public static void injectGroupMemberHelper(GroupsDashboardRow groupsDashboardRow, GroupMemberHelper groupMemberHelper) {
        groupsDashboardRow.groupMemberHelper = groupMemberHelper;
    }
}
