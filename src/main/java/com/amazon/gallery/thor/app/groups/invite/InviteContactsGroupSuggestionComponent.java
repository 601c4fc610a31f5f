/*
 * Injection entry point that fills an InviteContactsGroupSuggestionDialog's dependencies.
 */
package com.amazon.gallery.thor.app.groups.invite;

public interface InviteContactsGroupSuggestionComponent {
    void inject(InviteContactsGroupSuggestionDialog target);
}
