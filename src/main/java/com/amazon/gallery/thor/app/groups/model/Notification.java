package com.amazon.gallery.thor.app.groups.model;

/**
 * Single-value enum used as the success payload when a call has nothing else to return.
 */
public enum Notification {
    INSTANCE
}
