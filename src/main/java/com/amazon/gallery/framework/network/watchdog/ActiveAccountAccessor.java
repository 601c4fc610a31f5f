/*
 * Declares a query for whether an active account exists and what it is.
 */
package com.amazon.gallery.framework.network.watchdog;

public interface ActiveAccountAccessor {
    boolean hasActiveAccount();

    String getActiveAccount();
}
