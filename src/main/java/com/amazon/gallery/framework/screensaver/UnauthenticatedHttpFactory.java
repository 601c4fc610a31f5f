/*
 * Supplies plain HTTP GET and POST objects with nothing added to them, does nothing when an
 * account registers or deregisters, and reports no source info; the user agent and profiler are
 * only handed to the parent factory.
 */
package com.amazon.gallery.framework.screensaver;

import com.amazon.clouddrive.internal.BasicSourceInfo;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.http.rest.http.AbstractHttpFactory;
import com.amazon.gallery.framework.network.http.rest.http.UserAgent;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;

public class UnauthenticatedHttpFactory extends AbstractHttpFactory {
    public UnauthenticatedHttpFactory(UserAgent userAgent, Profiler profiler) {
        super(userAgent, profiler);
    }

    @Override
    public void onAccountRegistered() {
    }

    @Override
    public void onAccountDeregistered() {
    }

    @Override
    public HttpGet getHttpGetRequest() {
        // Each call returns a new request, and no URI is set on it here.
        return new HttpGet();
    }

    @Override
    public HttpPost getHttpPostRequest() {
        return new HttpPost();
    }

    public BasicSourceInfo getSourceInfo() {
        return null;
    }
}
