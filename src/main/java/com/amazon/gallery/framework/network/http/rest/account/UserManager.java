/*
 * Stores, reads and removes Endpoints by string key in shared preferences, reports the current
 * account, and receives account changes.
 */
package com.amazon.gallery.framework.network.http.rest.account;

import com.amazon.gallery.framework.data.account.AccountChangeListener;

public interface UserManager extends AccountChangeListener {

    void storeEndpointInSharedPreferences(String key, Endpoint endpoint);

    Endpoint getStoredEndpointFromSharedPreferences(String key);

    void removeEndpointSharedPreferences(String key);

    String getAccount();
}
