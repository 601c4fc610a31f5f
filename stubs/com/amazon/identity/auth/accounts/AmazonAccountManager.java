// Stand-in for the MAP identity SDK: the device's primary account, here the one local account.
package com.amazon.identity.auth.accounts;

import android.content.Context;

import com.amazon.identity.auth.device.api.MAPAccountManager;

public class AmazonAccountManager {
    private final MAPAccountManager accounts;

    public AmazonAccountManager(Context context) {
        accounts = new MAPAccountManager(context);
    }

    public String getDevicePrimaryAmazonAccount() {
        return accounts.getAccount();
    }
}
