/*
 * Injection entry points for the invite activity, its fragment and the group-creation spinner
 * dialog.
 */
package com.amazon.gallery.thor.app.groups.invite;

public interface InviteContactsComponent {
    void inject(InviteContactsActivity activity);

    void inject(InviteContactsCreateGroupSpinnerDialog dialog);
    void inject(InviteContactsActivityFragment fragment);
}
