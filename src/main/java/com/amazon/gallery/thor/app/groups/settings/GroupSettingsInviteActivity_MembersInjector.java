/*
 * Writes the activity's mailbox field directly, so that field must stay accessible from this
 * package for injection to compile.
 */
package com.amazon.gallery.thor.app.groups.settings;

import com.amazon.gallery.framework.gallery.actions.MessageMailbox;

public final class GroupSettingsInviteActivity_MembersInjector {
  public static void injectMailbox(GroupSettingsInviteActivity instance, MessageMailbox mailbox) {
    instance.mailbox = mailbox;
  }
}
