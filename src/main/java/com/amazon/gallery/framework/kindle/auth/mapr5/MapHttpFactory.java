/*
 * Builds the HTTP requests and client used for calls that must carry the registered account's
 * OAuth credentials. The authenticator is rebuilt from the MAP account manager whenever an account
 * registers and cleared when it deregisters, and the constructor builds it once up front. Get and
 * post requests take the authenticator current at creation, and creating either one throws
 * InvalidParameterException while none is set. Clients come from the superclass's shared client,
 * wrapped anew on each call.
 */
package com.amazon.gallery.framework.kindle.auth.mapr5;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.http.rest.http.AbstractHttpFactory;
import com.amazon.gallery.framework.network.http.rest.http.UserAgent;
import com.amazon.identity.auth.device.api.AuthenticatedHttpGet;
import com.amazon.identity.auth.device.api.AuthenticatedHttpPost;
import com.amazon.identity.auth.device.api.AuthenticationAwareHttpClient;
import com.amazon.identity.auth.device.api.AuthenticationMethod;
import com.amazon.identity.auth.device.api.AuthenticationMethodFactory;
import com.amazon.identity.auth.device.api.AuthenticationType;
import com.amazon.identity.auth.device.api.MAPAccountManager;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;

/**
 * Requests signed by MAP for the registered account (OAuth). With no account registered, no
 * request can be made.
 */
public final class MapHttpFactory extends AbstractHttpFactory {
    private final Context context;
    /**
     * Volatile so that an authenticator set or cleared by the account callbacks on one thread is
     * seen by request builders on another; null means no account is usable.
     */
    private volatile AuthenticationMethod authenticator;

    public MapHttpFactory(Context context) {
        // the shared client is timed by no profiler.
        super(new UserAgent(context, context.getString(R.string.user_agent)), null);
        this.context = context;
        // Built at once, so requests work straight away when an account is registered already.
        onAccountRegistered();
    }

    @Override
    public HttpGet getHttpGetRequest() throws InvalidParameterException {
        // Read once into a local so that the null check and the request see the same value even if
        // onAccountDeregistered runs in between.
        final AuthenticationMethod method = authenticator;
        if (method == null) {
            throw new InvalidParameterException("Must have an authenticator in order to make a DCP Call");
        }
        return new AuthenticatedHttpGet(method);
    }

    @Override
    public HttpPost getHttpPostRequest() throws InvalidParameterException {
        // Same single read as in getHttpGetRequest, for the same reason.
        final AuthenticationMethod method = authenticator;
        if (method == null) {
            throw new InvalidParameterException("Must have an authenticator in order to make a DCP Call");
        }
        return new AuthenticatedHttpPost(method);
    }

    /**
     * Wraps the shared client so that the requests made here get signed.
     */
    @Override
    public HttpClient getHttpClient(Context ctx) {
        return new AuthenticationAwareHttpClient(super.getHttpClient(ctx));
    }

    @Override
    public void onAccountRegistered() {
        // A null account leaves the authenticator null, so every later request creation throws
        // until the next registration.
        final String account = new MAPAccountManager(context).getAccount();
        authenticator = account == null ? null
                : new AuthenticationMethodFactory(context, account).newAuthenticationMethod(AuthenticationType.OAuth);
    }

    @Override
    public void onAccountDeregistered() {
        // Only requests created after this throw; requests already built keep the method they were
        // given.
        authenticator = null;
    }
}
