/*
 * Static helpers that assign injected values to the fragment's public fields. The settings view
 * arrives as Object and is cast, so any other type fails with a ClassCastException.
 */
package com.amazon.gallery.thor.app.groups.settings;

import com.amazon.gallery.framework.gallery.actions.MessageMailbox;

public final class GroupNotificationSettingsFragment_MembersInjector {
  public static void injectGroupNotificationSettingsView(GroupNotificationSettingsFragment instance,
      Object groupNotificationSettingsView) {
    instance.groupNotificationSettingsView = (GroupNotificationSettingsView) groupNotificationSettingsView;
  }

  public static void injectMailbox(GroupNotificationSettingsFragment instance,
      MessageMailbox mailbox) {
    instance.mailbox = mailbox;
  }
}
