/*
 * Static setters, one for each of the ten injected fields of SingleViewActivity, each writing its
 * argument straight into the field of the same name. They don't depend on each other, so any order
 * of calls gives the same result.
 */
package com.amazon.gallery.framework.kindle.activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.recent.RecentViewedItemUtil;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.framework.kindle.zordon.GalleryDeviceContextManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;

/**
 * Sets the injected fields of SingleViewActivity directly; each field stays as it is until its
 * setter runs.
 */
public final class SingleViewActivity_MembersInjector {
  public static void injectNetworkConnectivity(
      SingleViewActivity instance, NetworkConnectivity networkConnectivity) {
    // Stores the reference, not a copy, so the activity sees the same connectivity object as the
    // rest of the app.
    instance.networkConnectivity = networkConnectivity;
  }

  public static void injectAccountStateManager(
      SingleViewActivity instance, AccountStateManager accountStateManager) {
    // Calling it again replaces the earlier manager.
    instance.accountStateManager = accountStateManager;
  }

  public static void injectMediaItemDao(SingleViewActivity instance, MediaItemDao mediaItemDao) {
    // Null is stored as given; nothing here checks it.
    instance.mediaItemDao = mediaItemDao;
  }

  public static void injectDeviceContextManager(
      SingleViewActivity instance, GalleryDeviceContextManager deviceContextManager) {
    // The parameter is named deviceContextManager and fills the field of that name.
    instance.deviceContextManager = deviceContextManager;
  }

  public static void injectScreenModeManager(
      SingleViewActivity instance, ScreenModeManager screenModeManager) {
    instance.screenModeManager = screenModeManager;
  }

  public static void injectMessageMailbox(
      SingleViewActivity instance, MessageMailbox messageMailbox) {
    // Stores the mailbox reference as passed in.
    instance.messageMailbox = messageMailbox;
  }

  public static void injectActionFactory(SingleViewActivity instance, ActionFactory actionFactory) {
    instance.actionFactory = actionFactory;
  }

  public static void injectProfiler(SingleViewActivity instance, Profiler profiler) {
    // Keeps the profiler reference given; nothing else is done with it here.
    instance.profiler = profiler;
  }

  public static void injectRecentViewedItemUtil(
      SingleViewActivity instance, RecentViewedItemUtil recentViewedItemUtil) {
    // Fills the field recentViewedItemUtil; like the other setters, it does nothing beyond the
    // assignment.
    instance.recentViewedItemUtil = recentViewedItemUtil;
  }

  public static void injectGroupMemberHelper(
      SingleViewActivity instance, GroupMemberHelper groupMemberHelper) {
    // Last of the ten setters; any order works, because none reads a field another one sets.
    instance.groupMemberHelper = groupMemberHelper;
  }
}
