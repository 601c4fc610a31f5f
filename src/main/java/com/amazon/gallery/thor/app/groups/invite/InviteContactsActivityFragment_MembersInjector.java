/*
 * Static setters that put each dependency into the fragment's public injected fields, taking the
 * instance and the value. Three take Object and cast, so a value of the wrong type fails with
 * ClassCastException at injection time instead of on later use.
 */
package com.amazon.gallery.thor.app.groups.invite;

import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.comment.SoftKeyboardHelper;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsOptInHelper;
import com.amazon.gallery.thor.app.groups.share.GroupsShareDialogMetricsRecorder;

public final class InviteContactsActivityFragment_MembersInjector {
  /**
   * The Object parameter is cast to InviteLocalContactsView; any other type throws
   * ClassCastException here.
   */
  public static void injectInviteLocalContactsView(InviteContactsActivityFragment instance,
      Object inviteLocalContactsView) {
    instance.inviteLocalContactsView = (InviteLocalContactsView) inviteLocalContactsView;
  }

  public static void injectInviteCloudContactsView(InviteContactsActivityFragment instance,
      InviteCloudContactsView inviteCloudContactsView) {
    instance.inviteCloudContactsView = inviteCloudContactsView;
  }

  /**
   * The same cast rule applies to the search view and to the selection tracker below.
   */
  public static void injectSearchView(InviteContactsActivityFragment instance,
      Object searchView) {
    instance.searchView = (InviteContactsSearchView) searchView;
  }

  public static void injectSelectionTracker(InviteContactsActivityFragment instance,
      Object selectionTracker) {
    instance.selectionTracker = (InviteContactsSelectionTracker) selectionTracker;
  }

  public static void injectProfiler(InviteContactsActivityFragment instance,
      GroupsShareDialogMetricsRecorder profiler) {
    instance.profiler = profiler;
  }

  public static void injectNetworkConnectivity(InviteContactsActivityFragment instance,
      NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  public static void injectSoftKeyboardHelper(InviteContactsActivityFragment instance,
      SoftKeyboardHelper softKeyboardHelper) {
    instance.softKeyboardHelper = softKeyboardHelper;
  }

  public static void injectAlexaContactsOptInHelper(InviteContactsActivityFragment instance,
      AlexaContactsOptInHelper alexaContactsOptInHelper) {
    instance.alexaContactsOptInHelper = alexaContactsOptInHelper;
  }
}
