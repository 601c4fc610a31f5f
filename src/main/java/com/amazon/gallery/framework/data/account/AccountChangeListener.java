package com.amazon.gallery.framework.data.account;

/**
 * Implementers of this interface can receive account events and act upon them.
 */
public interface AccountChangeListener {

    /**
     * Notification that an amazon account was registered in the system
     */
    void onAccountRegistered();

    /**
     * Notification that an amazon account was deregistered from the system
     */
    void onAccountDeregistered();
}
