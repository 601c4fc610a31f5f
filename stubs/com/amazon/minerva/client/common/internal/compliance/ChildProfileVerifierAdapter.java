// Stand-in for the Minerva metrics client: hands the app's ChildProfileVerifier to the client builder.
package com.amazon.minerva.client.common.internal.compliance;

import com.amazon.minerva.client.common.compliance.ChildProfileVerifier;

public class ChildProfileVerifierAdapter {
    private final ChildProfileVerifier wrapped;

    public ChildProfileVerifierAdapter(ChildProfileVerifier wrapped) {
        this.wrapped = wrapped;
    }
}
