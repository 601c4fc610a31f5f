/*
 * Builds HTTP GET and POST requests, and a client, that use OAuth credentials for the account
 * registered with the identity library's account manager. The constructor sets up the
 * authenticator, each registration event rebuilds it, and deregistration clears it. Both request
 * builders throw InvalidParameterException while the authenticator is null, so an account must be
 * registered before requests can be built.
 */
package com.amazon.bueller.photos.auth.mapr5;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.Profiler;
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

public final class MapHttpFactory extends AbstractHttpFactory {
	private Context context;
	/**
	 * Null whenever no account is registered; both request builders check it before use.
	 */
	private AuthenticationMethod authenticator;

	public MapHttpFactory(UserAgent userAgent, Context context, Profiler profiler) {
		super(userAgent, profiler);
		this.context = context;
		// Runs the registration logic at construction, so a factory created after sign-in can
		// build requests without waiting for a registration callback.
		this.onAccountRegistered();
	}

	@Override
	public final HttpGet getHttpGetRequest() throws InvalidParameterException {
		if (authenticator == null) {
			throw new InvalidParameterException("Must have an authenticator in order "
					+ "to make a DCP Call");
		}
		return new AuthenticatedHttpGet(authenticator);
	}

	@Override
	public final HttpPost getHttpPostRequest() throws InvalidParameterException {
		if (authenticator == null) {
			throw new InvalidParameterException("Must have an authenticator in order "
					+ "to make a DCP Call");
		}
		return new AuthenticatedHttpPost(authenticator);
	}

	@Override
	public final void onAccountDeregistered() {
		this.authenticator = null;
	}

	@Override
	public final HttpClient getHttpClient(Context ctx) {
		return new AuthenticationAwareHttpClient(super.getHttpClient(ctx));
	}

	@Override
	public final void onAccountRegistered() {
		MAPAccountManager mgr = new MAPAccountManager(context);
		String account = mgr.getAccount();
		// With no account, the authenticator is cleared, and request building fails until the next
		// registration event.
		if (account != null) {
			AuthenticationMethodFactory factory = new AuthenticationMethodFactory(context, account);
			// A new method is built on each registration, so a changed account replaces the
			// previous credentials.
			AuthenticationMethod method = factory.newAuthenticationMethod(AuthenticationType.OAuth);
			this.authenticator = method;
		} else {
			authenticator = null;
		}
	}
}
