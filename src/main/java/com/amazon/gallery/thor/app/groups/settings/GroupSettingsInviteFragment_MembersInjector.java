/*
 * Assigns the fragment's invite view field. The argument arrives as Object and is cast, so any
 * other type fails with ClassCastException.
 */
package com.amazon.gallery.thor.app.groups.settings;

public final class GroupSettingsInviteFragment_MembersInjector  {
  public static void injectGroupSettingsInviteView(GroupSettingsInviteFragment instance,
      Object groupSettingsInviteView) {
    instance.groupSettingsInviteView = (GroupSettingsInviteView) groupSettingsInviteView;
  }
}
