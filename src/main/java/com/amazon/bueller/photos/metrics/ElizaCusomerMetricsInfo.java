/*
 * Supplies device identity for customer metrics by reading attributes of the signed-in account
 * from the CustomerAttributeStore. getDSN and getClientId each fetch one attribute through
 * getDeviceAttribute and keep it in a field, so later calls skip the store lookup.
 */
package com.amazon.bueller.photos.metrics;

import android.content.Context;
import android.os.Bundle;

import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.metrics.customer.KindleCustomerMetricsInfo;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.identity.auth.device.api.CustomerAttributeStore;

public class ElizaCusomerMetricsInfo extends KindleCustomerMetricsInfo {
    private final AuthenticationManager authenticationManager;
    private CustomerAttributeStore customerAttStore;
    private String dsn;
    private String registryId;

    public ElizaCusomerMetricsInfo(Context context, AuthenticationManager authManager, RestClient restClient) {
        super(context, restClient);
        this.authenticationManager = authManager;
        customerAttStore = CustomerAttributeStore.getInstance(context);
    }

    /**
     * Lazily loaded: the fallback is an empty string, not null, so the first result is kept for
     * the life of this object, even the fallback given when no account was signed in.
     */
    public final String getDSN() {
        if (dsn == null) {
            dsn = getDeviceAttribute("com.amazon.dcp.sso.token.device.deviceserialname", "");
        }
        return this.dsn;
    }

    public final String getClientId() {
        if (registryId == null) {
            registryId = getDeviceAttribute("com.amazon.dcp.sso.token.devicedevicetype", "");
        }
        return registryId;
    }

    private String getDeviceAttribute(String attribute, String strDefault) {
        String accountId = authenticationManager.getAccountId();
        String attributeValue = strDefault;
        if (accountId != null) {
            Bundle peekAttribute = customerAttStore.peekAttribute(accountId, attribute);
            // A bundle carrying error_code_key marks a failed lookup, and the caller's default is
            // returned.
            if (!peekAttribute.containsKey("error_code_key")) {
                attributeValue = CustomerAttributeStore.getValueOrAttributeDefault(peekAttribute);
            }
        }
        return attributeValue;
    }
}
