package com.amazon.gallery.framework.gallery.actions.share;

/**
 * Told when the user picks the share sheet's entry for sharing with a new group of contacts.
 */
public interface ContactSelectionListener {
    void onCreateGroupSelected();
}
