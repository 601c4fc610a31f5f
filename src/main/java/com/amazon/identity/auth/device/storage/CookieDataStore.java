/*
 * Stores cookie strings keyed by directed id and domain. Public wrappers forward to the protected
 * abstract getters and setters, passing a null id for non-account cookies, while subclasses supply
 * storage and clearing.
 */
package com.amazon.identity.auth.device.storage;

import android.content.Context;

public abstract class CookieDataStore {
    public static final String COOKIE_STORAGE_NAMESPACE = "com.amazon.identity.auth.device.cookiekeys.namespace";
    public static final String NON_AUTH_COOKIE_STORAGE_NAMESPACE = "com.amazon.identity.auth.device.cookiekeys.namespace.nonAuth";

    /**
     * Implementations must accept a null directedId, which the non-auth wrappers pass.
     */
    protected abstract String getCookies(String directedId, String domain);

    public abstract boolean clearCookies(Context context, String directedId);

    protected abstract void setCookies(String directedId, String domain, String cookies);

    // A null directed id selects the cookies that are not tied to an account.
    public String getNonAuthCookies(String domain) {
        return getCookies(null, domain);
    }

    public String getAllCookies(String directedId, String domain) {
        // The id is forwarded unchanged, so a null here reads the same entry as getNonAuthCookies.
        return getCookies(directedId, domain);
    }

    public void setNonAuthCookies(String domain, String cookies) {
        setCookies(null, domain, cookies);
    }

    public void setAllCookies(String directedId, String domain, String cookies) {
        // Passing null writes the entry that setNonAuthCookies writes.
        setCookies(directedId, domain, cookies);
    }
}
