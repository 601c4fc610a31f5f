/*
 * Declares the injection entry point that fills a pick-local-invites dialog's fields.
 */
package com.amazon.gallery.thor.app.groups.invite;

public interface InviteContactsPickLocalInvitesComponent {
    void inject(InviteContactsPickLocalInvitesDialog pickLocalInvitesDialog);
}
