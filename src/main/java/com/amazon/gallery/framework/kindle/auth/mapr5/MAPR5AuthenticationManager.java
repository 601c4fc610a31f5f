/*
 * Account look-ups go to MAPAccountManager, and the timed variant runs the plain look-up on a
 * cached thread pool and waits up to the limit. getPFM and getCOR both go through
 * getCustomerAttribute, which needs a registered account first and then reads the attribute
 * without a network wait, through peekAttribute.
 */
package com.amazon.gallery.framework.kindle.auth.mapr5;

import android.content.Context;
import android.os.Bundle;

import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.identity.auth.device.api.CustomerAttributeStore;
import com.amazon.identity.auth.device.api.MAPAccountManager;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The signed-in account as MAP knows it: the registered account's directed id, and its preferred
 * marketplace (PFM) and country of residence (COR) from the customer attribute store.
 */
public class MAPR5AuthenticationManager implements AuthenticationManager {
    private static final String PFM = "PFM";
    private static final String COR = "COR";

    private final MAPAccountManager accountManager;
    private final CustomerAttributeStore customerAttributeStore;
    /** Runs the account look-ups that callers wait on for a bounded time. */
    private final ExecutorService accountLookupExecutor = Executors.newCachedThreadPool();

    public MAPR5AuthenticationManager(Context context) {
        accountManager = new MAPAccountManager(context);
        customerAttributeStore = CustomerAttributeStore.getInstance(context);
    }

    @Override
    public String getAccountId() {
        return accountManager.getAccount();
    }

    @Override
    public String getAccountId(long timeoutMillis) {
        // The cached pool reuses an idle thread or starts a new one, so a slow look-up never
        // queues behind another.
        final Future<String> accountId = accountLookupExecutor.submit(() -> getAccountId());
        try {
            return accountId.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            // A timeout gives null, the same result as having no account, so callers can't tell
            // the two apart.
            accountId.cancel(true);
            return null;
        } catch (InterruptedException e) {
            accountId.cancel(true);
            // Restores the interrupt flag that get cleared, so the calling thread still sees that
            // it was interrupted.
            Thread.currentThread().interrupt();
            return null;
        } catch (ExecutionException e) {
            // A failure inside the look-up is rethrown unchecked, carrying the original cause.
            throw new IllegalStateException("Account look-up failed", e.getCause());
        }
    }

    @Override
    public boolean hasActiveAccount() {
        // Uses the untimed look-up, so this can block as long as the account manager does.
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
        // A bundle that carries an error code is treated the same as having no attribute.
        if (attribute == null || attribute.containsKey("error_code_key")) {
            return null;
        }
        // Returns the attribute's value, or its default when no value is set.
        return CustomerAttributeStore.getValueOrAttributeDefault(attribute);
    }
}
