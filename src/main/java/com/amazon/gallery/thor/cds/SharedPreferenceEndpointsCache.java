package com.amazon.gallery.thor.cds;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.clouddrive.configuration.Endpoints;
import com.amazon.clouddrive.configuration.EndpointsCache;

import java.util.concurrent.TimeUnit;

/**
 * Keeps an account's cloud drive endpoints in shared preferences (one file per account), valid
 * for the given time after they were cached.
 */
public class SharedPreferenceEndpointsCache implements EndpointsCache {

    private static final String PREFERENCES_PREFIX = "cds_endpoints_";
    private static final String KEY_METADATA_ENDPOINT = "metadataEndpoint";
    private static final String KEY_CONTENT_ENDPOINT = "contentEndpoint";
    private static final String KEY_MARKETPLACE = "marketplace";
    private static final String KEY_CACHED_TIME = "cachedTimeMs";

    private final SharedPreferences preferences;
    private final long expiryMs;

    public SharedPreferenceEndpointsCache(final Context context, final String accountId,
                                          final long expiry, final TimeUnit timeUnit) {
        this.preferences = context.getSharedPreferences(PREFERENCES_PREFIX + accountId, Context.MODE_PRIVATE);
        this.expiryMs = timeUnit.toMillis(expiry);
    }

    /**
     * The cached endpoints, or null when none are cached.
     */
    @Override
    public Endpoints getEndpoints() {
        final String metadataEndpoint = preferences.getString(KEY_METADATA_ENDPOINT, null);
        final String contentEndpoint = preferences.getString(KEY_CONTENT_ENDPOINT, null);
        if (metadataEndpoint == null || contentEndpoint == null) {
            return null;
        }
        return new Endpoints(metadataEndpoint, contentEndpoint, preferences.getString(KEY_MARKETPLACE, null));
    }

    @Override
    public void cacheEndpoints(final Endpoints endpoints) {
        preferences.edit()
                .putString(KEY_METADATA_ENDPOINT, endpoints.getMetaDataEndpoint())
                .putString(KEY_CONTENT_ENDPOINT, endpoints.getContentEndpoint())
                .putString(KEY_MARKETPLACE, endpoints.getMarketplace().isPresent() ? endpoints.getMarketplace().get() : null)
                .putLong(KEY_CACHED_TIME, System.currentTimeMillis())
                .apply();
    }

    public boolean areEndpointsCached() {
        return getEndpoints() != null;
    }

    /**
     * True when nothing is cached or the cached endpoints are older than the expiry time.
     */
    @Override
    public boolean cacheHasExpired() {
        final long cachedTime = preferences.getLong(KEY_CACHED_TIME, 0L);
        return !areEndpointsCached() || System.currentTimeMillis() - cachedTime > expiryMs;
    }
}
