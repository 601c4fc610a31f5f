package com.amazon.gallery.thor.app.groups.share;

/**
 * Callbacks for managing contacts refresh in the share sheet
 */
public interface ShareContactsRefresher {
    /**
     * Should handle updating the list of contacts
     */
    void refreshContacts(final boolean filterAlexaContacts);

    /**
     * Can handle updating UI state (spinner, etc.) to let user know refresh is in progress
     */
    void onContactsRefreshStarted();
    /**
     * Should stop the contacts refresh and update UI state
     */
    void onContactsRefreshStopped();
}
