/*
 * Checks, through an authenticated GET to the account's metadata endpoint, whether the account has
 * a Facebook link and whether that link grants user_photos. It also builds view intents for the
 * web pages that manage the link. Both checks derive the endpoint through getEndpoints, which
 * needs an account id, and send the TokenProvider's token as a bearer header over the given
 * OkHttpClient.
 */
package com.amazon.gallery.thor.facebook;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.clouddrive.configuration.Endpoints;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.actions.FacebookHelper;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.bff.operations.base.TokenProvider;
import com.amazon.gallery.thor.cds.SharedPreferenceEndpointsCache;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the metadata service of the signed-in account whether the account is linked to Facebook,
 * and opens the account's Facebook link and permission pages of the photos web site.
 */
public class FacebookHelperImpl implements FacebookHelper {
    public static final String TAG = FacebookHelperImpl.class.getName();
    /**
     * Path, under the account's metadata endpoint, of the account's Facebook link.
     */
    public static final String FACEBOOK_LINK_PATH = "account/linkedAccounts/facebook";

    /**
     * Recorded only by isLinkedToFacebook: one for a successful response, one for any other
     * response, one when an exception ends the check.
     */
    public enum MetricsEvent {
        FacebookLinked,
        FacebookNotLinked,
        FacebookLinkCheckError
    }

    public final TokenProvider tokenProvider;
    public final OkHttpClient okHttpClient;
    public final AuthenticationManager authenticationManager;
    public final ComponentProfiler profiler;

    public FacebookHelperImpl(final TokenProvider tokenProvider, final OkHttpClient okHttpClient,
                              final AuthenticationManager authenticationManager, final Profiler profiler) {
        this.tokenProvider = tokenProvider;
        this.okHttpClient = okHttpClient;
        this.authenticationManager = authenticationManager;
        this.profiler = new ComponentProfiler(profiler, FacebookHelperImpl.class);
    }

    /**
     * Blocks on the service, so it must not run on the main thread. Any failure counts as not
     * linked.
     */
    @Override
    public boolean isLinkedToFacebook() {
        final String metadataEndpoint = getMetadataEndpoint();
        if (metadataEndpoint == null) {
            // With no account id or no endpoints there is nothing to ask, so the check returns
            // false and records no event.
            return false;
        }
        try {
            // blockingFirst waits on the calling thread for the first token; an empty or failing
            // token stream throws and lands in the catch below.
            final String token = tokenProvider.getTokenObservable().blockingFirst();
            // The path is appended with no separator, so the URL is well formed only when the
            // metadata endpoint ends with a slash.
            final Request request = new Request.Builder()
                    .url(metadataEndpoint + FACEBOOK_LINK_PATH)
                    .header("Authorization", "Bearer " + token)
                    .get()
                    .build();
            // try-with-resources closes the response and frees its connection. Only the status is
            // read, so any 2xx counts as linked and, for example, a 404 counts as not linked.
            try (Response response = okHttpClient.newCall(request).execute()) {
                final boolean linked = response.isSuccessful();
                profiler.trackEvent(linked ? MetricsEvent.FacebookLinked : MetricsEvent.FacebookNotLinked);
                return linked;
            }
        } catch (final Exception e) {
            GLogger.ex(TAG, "Failed to check the Facebook link", e);
            profiler.trackEvent(MetricsEvent.FacebookLinkCheckError);
            return false;
        }
    }

    /**
     * The link's "permissions" must hold user_photos; any failure counts as missing.
     */
    @Override
    public void getFacebookPermissions(final android.app.Activity activity,
                                       final com.amazon.gallery.framework.network.http.rest.RestClient restClient,
                                       final Runnable onGranted, final Runnable onMissing)
            throws com.amazon.gallery.framework.network.exceptions.InvalidParameterException {
        final String metadataEndpoint = getMetadataEndpoint();
        if (metadataEndpoint == null) {
            // A missing endpoint is reported to the caller synchronously, before any thread
            // starts; neither callback runs then.
            throw new com.amazon.gallery.framework.network.exceptions.InvalidParameterException("No account endpoint");
        }
        // The request runs on a new thread, and exactly one of onGranted or onMissing runs
        // afterwards on that same thread, not on the main thread.
        new Thread(() -> {
            boolean granted = false;
            try {
                final String token = tokenProvider.getTokenObservable().blockingFirst();
                final Request request = new Request.Builder()
                        .url(metadataEndpoint + FACEBOOK_LINK_PATH)
                        .header("Authorization", "Bearer " + token)
                        .get()
                        .build();
                try (Response response = okHttpClient.newCall(request).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        final org.json.JSONArray permissions =
                                new org.json.JSONObject(response.body().string()).optJSONArray("permissions");
                        for (int i = 0; permissions != null && i < permissions.length(); i++) {
                            // Every entry is checked; for example ["email", "user_photos"] sets
                            // granted at index 1, and the OR keeps it true.
                            granted |= "user_photos".equals(permissions.optString(i));
                        }
                    }
                }
            } catch (final Exception e) {
                // A failed token, request or parse leaves granted false, so onMissing runs.
                GLogger.ex(TAG, "Failed to check the Facebook permissions", e);
            }
            (granted ? onGranted : onMissing).run();
        }, "FacebookPermissions").start();
    }

    @Override
    public Intent getLaunchFacebookSettingsPageIntent() {
        return getWebPageIntent("settings/facebook");
    }

    @Override
    public Intent getLaunchFacebookPermissionsPageIntent() {
        return getWebPageIntent("settings/facebook/permissions");
    }

    /**
     * A page of the photos web site on the host of the account's content endpoint.
     */
    public final Intent getWebPageIntent(final String path) {
        final Endpoints endpoints = getEndpoints();
        // Without endpoints the fixed host is used; otherwise only the host of the content
        // endpoint is kept, and its scheme and path are dropped.
        final String host = endpoints == null ? "www.amazon.com" : Uri.parse(endpoints.getContentEndpoint()).getHost();
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + host + "/photos/" + path));
    }

    public final String getMetadataEndpoint() {
        final Endpoints endpoints = getEndpoints();
        return endpoints == null ? null : endpoints.getMetaDataEndpoint();
    }

    public final Endpoints getEndpoints() {
        final String accountId = authenticationManager.getAccountId();
        // Without an account id there are no endpoints, and the callers fall back: false, an
        // exception, or the fixed host.
        if (accountId == null) {
            return null;
        }
        final Context context = PhotosApplication.getAppComponent().getAppContext();
        // A new cache is built on each call from the application context and account id, with
        // seven days passed as its duration; the callers here treat a null result as no endpoints.
        return new SharedPreferenceEndpointsCache(context, accountId, 7L, TimeUnit.DAYS).getEndpoints();
    }
}
