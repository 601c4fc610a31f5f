/*
 * Static helpers that assign each dependency to the matching public field of a
 * CreateGroupSpinnerDialog, one method per field, with no checks. They set the same seven fields
 * that the dialog marks with @Inject, so those fields can't be made private or renamed without
 * changing these methods.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.content.Context;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper;

public final class CreateGroupSpinnerDialog_MembersInjector {

	/**
	 * Each method overwrites its field, so calling it again replaces the earlier value, including
	 * with null.
	 */
	public static void injectGroupViewMetricsHelper(CreateGroupSpinnerDialog dialog,
			GroupViewMetricsHelper groupViewMetricsHelper) {
		dialog.groupViewMetricsHelper = groupViewMetricsHelper;
	}

	public static void injectGroupsDAO(CreateGroupSpinnerDialog dialog, GroupsDAO groupsDAO) {
		dialog.groupsDAO = groupsDAO;
	}

	/**
	 * This is the context the dialog uses to build the group view intent.
	 */
	public static void injectContext(CreateGroupSpinnerDialog dialog, Context context) {
		dialog.context = context;
	}

	public static void injectGroupUploadHelper(CreateGroupSpinnerDialog dialog, GroupUploadHelper groupUploadHelper) {
		dialog.groupUploadHelper = groupUploadHelper;
	}

	public static void injectNetworkConnectivity(CreateGroupSpinnerDialog dialog,
			NetworkConnectivity networkConnectivity) {
		dialog.networkConnectivity = networkConnectivity;
	}

	public static void injectGlobalBusHelper(CreateGroupSpinnerDialog dialog, GlobalBusHelper globalBusHelper) {
		dialog.globalBusHelper = globalBusHelper;
	}

	public static void injectDevicePersonalizationMetricsHelper(CreateGroupSpinnerDialog dialog,
			DevicePersonalizationMetricsHelper devicePersonalizationMetricsHelper) {
		dialog.devicePersonalizationMetricsHelper = devicePersonalizationMetricsHelper;
	}
}
