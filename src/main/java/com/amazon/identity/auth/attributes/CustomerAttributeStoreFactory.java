/*
 * Each call creates a new BackwardCompatibleCustomerAttributeStore from the stored context;
 * nothing is cached or shared between calls.
 */
package com.amazon.identity.auth.attributes;

import com.amazon.identity.auth.device.framework.ServiceWrappingContext;

public final class CustomerAttributeStoreFactory {
    private final ServiceWrappingContext mContext;

    public CustomerAttributeStoreFactory(final ServiceWrappingContext context) {
        mContext = context;
    }

    public final CustomerAttributeStoreDefinition createCustomerAttributeStore() {
        return new BackwardCompatibleCustomerAttributeStore(mContext);
    }
}
