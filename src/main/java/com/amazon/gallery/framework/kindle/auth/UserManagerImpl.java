/*
 * Endpoints are stored under a key the caller chooses, as their path string only, in a private
 * preferences file. Reading one back wraps the stored path in a new Endpoint with true as its
 * second argument. Registering or deregistering an account clears the whole file.
 */
package com.amazon.gallery.framework.kindle.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.gallery.framework.network.http.rest.account.Endpoint;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;

/**
 * Keeps the account's endpoints in shared preferences. They belong to the signed-in account, so
 * they are dropped when the account changes.
 */
public class UserManagerImpl implements UserManager {
    private static final String PREFS_NAME = "user_manager_endpoints";

    private final AuthenticationManager authenticationManager;
    private final SharedPreferences prefs;

    public UserManagerImpl(Context context, AuthenticationManager authenticationManager) {
        this.authenticationManager = authenticationManager;
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void storeEndpointInSharedPreferences(String key, Endpoint endpoint) {
        // apply writes to disk in the background, but a read through the same preferences sees the
        // new value at once.
        prefs.edit().putString(key, endpoint.path).apply();
    }

    @Override
    public Endpoint getStoredEndpointFromSharedPreferences(String key) {
        final String path = prefs.getString(key, null);
        // A key never stored, or removed, gives null rather than an Endpoint.
        return path == null ? null : new Endpoint(path, true);
    }

    @Override
    public void removeEndpointSharedPreferences(String key) {
        prefs.edit().remove(key).apply();
    }

    @Override
    public String getAccount() {
        return authenticationManager.getAccountId();
    }

    @Override
    public void onAccountRegistered() {
        // clear drops every key in the file, not only the endpoint keys of the earlier account.
        prefs.edit().clear().apply();
    }

    @Override
    public void onAccountDeregistered() {
        prefs.edit().clear().apply();
    }
}
