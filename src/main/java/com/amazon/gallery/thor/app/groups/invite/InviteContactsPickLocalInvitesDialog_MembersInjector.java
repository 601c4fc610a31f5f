/*
 * Assigns the supplied view to the dialog's public pickInvitesView field, the one field initDialog
 * relies on injection to set.
 */
package com.amazon.gallery.thor.app.groups.invite;

public final class InviteContactsPickLocalInvitesDialog_MembersInjector {
  public static void injectPickInvitesView(InviteContactsPickLocalInvitesDialog instance,
      InviteContactsPickLocalInvitesView pickInvitesView) {
    instance.pickInvitesView = pickInvitesView;
  }
}
