package com.amazon.gallery.thor.cdasdk;

import com.amazon.gallery.framework.data.account.AccountChangeListener;

/**
 * This flavor's bridge to the cloud drive SDK module: the flavor has no such module, so it has
 * nothing to set up and nothing to reset when the account changes.
 */
public class CdaSdkBridge implements AccountChangeListener {

    @Override
    public void onAccountRegistered() {
    }

    @Override
    public void onAccountDeregistered() {
    }
}
