/*
 * Builds a view intent for an external web page. getExternalWebPageIntent puts a host into a
 * format template and passes the finished string to createExternalBrowserIntent. The host is the
 * rest client's cached endpoint, or a fixed default host when no endpoint is cached. An optional
 * suffix is appended to the result.
 */
package com.amazon.gallery.thor.util;

import android.content.Intent;
import android.net.Uri;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class BrowserUrlUtil {
    public static final String TAG = BrowserUrlUtil.class.getName();
    public final RestClient restClient;

    public BrowserUrlUtil(RestClient restClient) {
        this.restClient = restClient;
    }

    /**
     * create an intent to open the external web page.
     * @param urlTemplate web page address.
     * @param urlSuffix if not empty, will be appended to web page address.
     */
    public Intent getExternalWebPageIntent(String urlTemplate, String urlSuffix) {
        String result = null;
        // An empty template or a missing client gives null instead of an intent, so callers must
        // check the result before starting it.
        if (StringUtils.isEmpty(urlTemplate) || restClient == null) {
            GLogger.e(TAG, "Failed to create web page intent, invalid input.");
            return null;
        }

        String endpoint = "www.amazon.com";
        Endpoint cachedEndpoint = restClient.getEndpointManager().getCachedEndpoint();
        if (cachedEndpoint != null) {
            endpoint = cachedEndpoint.getHttpHostString();
        }
        String url =  String.format(Locale.US, urlTemplate, endpoint);
        result  = url;
        if (!StringUtils.isEmpty(urlSuffix)) {
            // Joining with no separator concatenates the two parts, so a suffix of "?a=1" follows
            // the formatted URL directly.
            result = StringUtils.join(new String[] {url, urlSuffix});
        }

        return createExternalBrowserIntent(result);
    }

    /**
     * Parses the string into a Uri and wraps it in an ACTION_VIEW intent; which activity handles
     * it is decided when the caller starts the intent.
     */
    public final Intent createExternalBrowserIntent(String url) {
        Uri parse = Uri.parse(url);
        return new Intent(Intent.ACTION_VIEW, parse);
    }
}
