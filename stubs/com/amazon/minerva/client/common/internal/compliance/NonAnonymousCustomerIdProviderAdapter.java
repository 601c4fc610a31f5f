// Stand-in for the Minerva metrics client: hands the app's NonAnonymousCustomerIdProvider to the client builder.
package com.amazon.minerva.client.common.internal.compliance;

import com.amazon.minerva.client.common.compliance.NonAnonymousCustomerIdProvider;

public class NonAnonymousCustomerIdProviderAdapter {
    private final NonAnonymousCustomerIdProvider wrapped;

    public NonAnonymousCustomerIdProviderAdapter(NonAnonymousCustomerIdProvider wrapped) {
        this.wrapped = wrapped;
    }
}
