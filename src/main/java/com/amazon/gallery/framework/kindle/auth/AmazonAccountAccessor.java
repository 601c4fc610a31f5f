/*
 * Adapts the authentication manager to the active-account interface; each call asks the manager
 * afresh through the untimed getAccountId and stores nothing.
 */
package com.amazon.gallery.framework.kindle.auth;

import com.amazon.gallery.framework.network.watchdog.ActiveAccountAccessor;

public final class AmazonAccountAccessor implements ActiveAccountAccessor {
    private final AuthenticationManager authenticationManager;

    public AmazonAccountAccessor(AuthenticationManager authenticationManager) {
        this.authenticationManager = authenticationManager;
    }

    @Override
    public final boolean hasActiveAccount() {
        // Only a null id means there is no account; the manager's own hasActiveAccount is not
        // used.
        String accountId = this.authenticationManager.getAccountId();
        return accountId != null;
    }

    @Override
    public final String getActiveAccount() {
        return this.authenticationManager.getAccountId();
    }
}
