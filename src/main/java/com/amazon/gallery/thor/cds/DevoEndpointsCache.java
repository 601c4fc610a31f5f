package com.amazon.gallery.thor.cds;

import android.content.Context;

import com.amazon.clouddrive.configuration.Endpoints;
import com.amazon.clouddrive.configuration.EndpointsCache;
import com.amazon.gallery.framework.network.http.rest.account.DevoHttpConfig;

/**
 * Endpoints of development builds: every service is at the fixed development endpoint (see
 * {@link DevoHttpConfig}), so nothing is fetched and nothing needs caching.
 */
public class DevoEndpointsCache implements EndpointsCache {
    private final Context context;

    public DevoEndpointsCache(final Context context) {
        this.context = context;
    }

    private static String getDevoEndpoint() {
        return new DevoHttpConfig().getDefaultEndpoint(0).path;
    }

    @Override
    public Endpoints getEndpoints() {
        final String endpoint = getDevoEndpoint();
        return new Endpoints(endpoint, endpoint, null);
    }

    /**
     * The development endpoints are fixed, so fetched endpoints are not kept.
     */
    @Override
    public void cacheEndpoints(final Endpoints endpoints) {
    }

    @Override
    public boolean cacheHasExpired() {
        return false;
    }

    /**
     * Host of the backend-for-frontend service.
     */
    public String getBFFHost() {
        return new DevoHttpConfig().getDefaultEndpoint(0).getHttpHostString();
    }
}
