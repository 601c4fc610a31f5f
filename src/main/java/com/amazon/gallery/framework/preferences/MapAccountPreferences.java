package com.amazon.gallery.framework.preferences;

import android.content.Context;

import com.amazon.identity.auth.device.api.MAPAccountManager;

/**
 * What MAP knows of the account the app runs for.
 */
public class MapAccountPreferences {

    /**
     * @return true when the given account is not the member account registered with MAP on this
     * device (no account, or none registered), i.e. the app runs in non-member mode
     */
    public static boolean isNonMemberMode(Context context, String accountId) {
        final String registeredAccount = new MAPAccountManager(context).getAccount();
        return accountId == null || registeredAccount == null || !accountId.equals(registeredAccount);
    }
}
