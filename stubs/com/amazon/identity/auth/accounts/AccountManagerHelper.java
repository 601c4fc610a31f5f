// Stand-in for the MAP identity SDK: access to the device's accounts, here the one local account.
package com.amazon.identity.auth.accounts;

import android.content.Context;

import com.amazon.identity.auth.device.api.MAPAccountManager;

public class AccountManagerHelper {
    private final MAPAccountManager accounts;

    public AccountManagerHelper(Context context) {
        accounts = new MAPAccountManager(context);
    }

    public String getAccount() {
        return accounts.getAccount();
    }
}
