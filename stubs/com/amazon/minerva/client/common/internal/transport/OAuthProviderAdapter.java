// Stand-in for the Minerva metrics client: hands the app's OAuthProvider to the client builder.
package com.amazon.minerva.client.common.internal.transport;

import com.amazon.minerva.client.common.transport.OAuthProvider;

public class OAuthProviderAdapter {
    private final OAuthProvider wrapped;

    public OAuthProviderAdapter(OAuthProvider wrapped) {
        this.wrapped = wrapped;
    }
}
