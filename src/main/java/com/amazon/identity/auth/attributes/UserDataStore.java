/*
 * Holds an Android context and an account-manager helper, and publishes the content URI and the
 * single "value" column used to address the user data store.
 */
package com.amazon.identity.auth.attributes;

import android.content.Context;
import android.net.Uri;

import com.amazon.identity.auth.accounts.AccountManagerHelper;

import java.util.Arrays;
import java.util.List;

public class UserDataStore {

    public static final Uri USER_DATA_STORE_URI = Uri.parse("content://com.amazon.sso.user.data.store");
    /**
     * Arrays.asList gives a fixed-size list, so adding or removing entries throws
     * UnsupportedOperationException.
     */
    public static final List<String> COLUMNS = Arrays.asList(new String[]{"value"});
    private static final String TAG = UserDataStore.class.getName();
    private final Context mContext;
    private final AccountManagerHelper mAcctMan;

    /**
     * Builds its helper from the same context, so both fields share one context.
     */
    public UserDataStore(Context mContext){
        this(new AccountManagerHelper(mContext), mContext);
    }

    private UserDataStore(AccountManagerHelper mAcctMan, Context mContext){
        this.mContext = mContext;
        this.mAcctMan = mAcctMan;
    }
}
