/*
 * Builds plain HTTP GET and POST requests with nothing added to them, and ignores account
 * registration changes because it keeps no account state. The user agent and profiler are only
 * passed to the superclass.
 */
package com.amazon.bueller.photos.network;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.http.rest.http.AbstractHttpFactory;
import com.amazon.gallery.framework.network.http.rest.http.UserAgent;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;

public final class UnauthenticatedHttpFactory extends AbstractHttpFactory {
    public UnauthenticatedHttpFactory(UserAgent userAgent, Profiler profiler) {
        super(userAgent, profiler);
    }

    @Override
    public final HttpGet getHttpGetRequest() throws InvalidParameterException {
        // Returned without a URI, so the caller must set one before executing the request.
        return new HttpGet();
    }

    @Override
    public final HttpPost getHttpPostRequest() throws InvalidParameterException {
        return new HttpPost();
    }

    /**
     * Nothing to reset here, since requests are built without any account data.
     */
    @Override
    public final void onAccountRegistered() {
    }

    @Override
    public final void onAccountDeregistered() {
    }
}
