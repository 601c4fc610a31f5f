/*
 * Static helpers that assign the two dependencies to the matching public fields of a
 * CreateMemberSpinnerDialog, one field per method, with no checks.
 */
package com.amazon.gallery.thor.app.groups.actions;

import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

public final class CreateMemberSpinnerDialog_MembersInjector {

	public static void injectGroupViewMetricsHelper(CreateMemberSpinnerDialog dialog,
			GroupViewMetricsHelper groupViewMetricsHelper) {
		dialog.groupViewMetricsHelper = groupViewMetricsHelper;
	}

	public static void injectGroupsDAO(CreateMemberSpinnerDialog dialog, GroupsDAO groupsDAO) {
		dialog.groupsDAO = groupsDAO;
	}
}
