package com.amazon.gallery.framework.kindle.auth.mapr5;

import android.content.Context;
import android.os.Bundle;

import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.identity.auth.device.api.CustomerAttributeStore;
import com.amazon.identity.auth.device.api.MAPAccountManager;

/**
 * The signed-in account as MAP knows it: the registered account's directed id, and its preferred
 * marketplace (PFM) and country of residence (COR) from the customer attribute store.
 */
public class MAPR5AuthenticationManager implements AuthenticationManager {
    private static final String PFM = "PFM";
    private static final String COR = "COR";

    private final MAPAccountManager accountManager;
    private final CustomerAttributeStore customerAttributeStore;

    public MAPR5AuthenticationManager(Context context) {
        accountManager = new MAPAccountManager(context);
        customerAttributeStore = CustomerAttributeStore.getInstance(context);
    }

    @Override
    public String getAccountId() {
        return accountManager.getAccount();
    }

    @Override
    public boolean hasActiveAccount() {
        return getAccountId() != null;
    }

    @Override
    public String getPFM() {
        return getCustomerAttribute(PFM);
    }

    @Override
    public String getCOR() {
        return getCustomerAttribute(COR);
    }

    private String getCustomerAttribute(String key) {
        final String accountId = getAccountId();
        if (accountId == null) {
            return null;
        }
        final Bundle attribute = customerAttributeStore.peekAttribute(accountId, key);
        if (attribute == null || attribute.containsKey("error_code_key")) {
            return null;
        }
        return CustomerAttributeStore.getValueOrAttributeDefault(attribute);
    }
}
