package com.amazon.identity.auth.device.credentials;

import android.content.Context;

import com.DraroRa.Authentication.ITokenAuthProvider;

/**
 * Base type for an account's credentials; subclasses supply the key and token the provider reads,
 * and decide when they are stale.
 */
public abstract class AccountCredentials extends ITokenAuthProvider {
    /**
     * Get a string representation of the private key for the account.
     *
     * @return The private key as a string
     */
    @Override
    abstract public String getPrivateKey();

    /**
     * Get a string representation of the token for the account.
     *
     * @return The token as a string
     */
    @Override
    abstract public String getToken();

    /**
     * Checks whether the credentials are stale and need to be renewed.
     *
     * @return true if the credentials are stale
     */
    public abstract boolean isStale(Context appContext);
}
