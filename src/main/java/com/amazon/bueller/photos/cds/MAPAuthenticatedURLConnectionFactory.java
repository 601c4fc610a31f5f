/*
 * Opens HTTP connections signed with OAuth for a single account. The cloud drive client calls this
 * for each request it makes.
 */
package com.amazon.bueller.photos.cds;

import android.content.Context;

import com.amazon.clouddrive.service.android.client.AuthenticatedURLConnectionFactory;
import com.amazon.identity.auth.device.api.AuthenticatedURLConnection;
import com.amazon.identity.auth.device.api.AuthenticationMethodFactory;
import com.amazon.identity.auth.device.api.AuthenticationType;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class MAPAuthenticatedURLConnectionFactory implements AuthenticatedURLConnectionFactory {

    private final Context context;
    private final String accountId;

    public MAPAuthenticatedURLConnectionFactory(final Context context, final String accountId) {
        this.context = context;
        this.accountId = accountId;
    }

    @Override
    public final HttpURLConnection createHttpURLConnection(URL url) throws IOException {
        // A new authentication method factory is created for every connection, bound to this
        // factory's context and account id.
        final AuthenticationMethodFactory methodFactory = new AuthenticationMethodFactory(context, accountId);
        return AuthenticatedURLConnection.openConnection(url, methodFactory.newAuthenticationMethod(AuthenticationType.OAuth));
    }
}
