// Stand-in for the Minerva metrics client: hands the app's UserControlVerifier to the client builder.
package com.amazon.minerva.client.common.internal.compliance;

import com.amazon.minerva.client.common.compliance.UserControlVerifier;

public class UserControlVerifierAdapter {
    private final UserControlVerifier wrapped;

    public UserControlVerifierAdapter(UserControlVerifier wrapped) {
        this.wrapped = wrapped;
    }
}
