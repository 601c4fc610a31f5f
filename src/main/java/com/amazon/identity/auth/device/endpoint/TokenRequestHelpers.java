package com.amazon.identity.auth.device.endpoint;

import android.os.Bundle;

import com.amazon.identity.auth.device.LibraryInfo;
import com.amazon.identity.auth.device.utils.MAPLog;

/**
 * Defines constants and utility methods related to Token Request HTTP POST Parameters and request URLs.
 */
public final class TokenRequestHelpers {
    /**
     * Log tag uses the fully qualified class name.
     */
    private static final String TAG = TokenRequestHelpers.class.getName();

    /**
     * Enumeration of valid protocol types for constructing the HTTP request URL
     */
    public enum PROTOCOL {
        HTTP, HTTPS;

        @Override
        public final String toString(){
            return super.toString().toLowerCase() + "://";
        }
    }

    // Request Path for token
    public static final String EXCHANGE_END_POINT = "/ap/exchangetoken";
    public static final String REVOKE_END_POINT = "/auth/signout";

    // End Points
    public static final String DEFAULT_DOMAIN = ".amazon.com";
    public static final String DEVO_PREFIX = "development";
    public static final String PROD_PREFIX = "www";
    public static final String PRE_PROD_PREFIX = "pre-prod";

    // Ports
    public static final String PROD_PORT = "443";
    public static final String DEV_PORT = "443";

    // Response
    public static final String RESP_TOKENS = "tokens";
    public static final String RESP_COOKIES = "cookies";

    // Cookies
    public static final String AUTH_COOKIES = "auth_cookies";

    // DM Token
    public static final String DMS_TOKEN = "dms_token";

    // Constants
    public static final String ANDROID_OS_NAME = "Android";

    // Request parameters
    public static final String APP_NAME = "app_name";
    public static final String APP_VERSION = "app_version";
    public static final String REQUESTED_TOKEN_TYPE = "requested_token_type";
    public static final String SOURCE_TOKEN_TYPE = "source_token_type";
    public static final String SOURCE_TOKEN = "source_token";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String DOMAIN = "domain";

    // Platform headers in request
    public static final String DI_SDK_VERSION = "di.sdk.version";
    public static final String DI_OS_NAME = "di.os.name";
    public static final String DI_OS_VERSION = "di.os.version";
    public static final String DI_HW_NAME = "di.hw.name";
    public static final String DI_HW_VERSION = "di.hw.version";

    // Static utility class; not instantiable
    private TokenRequestHelpers() {}

    /**
     * <p>
     * Depending on the library location, build the request URL.
     * For example: <em>Devo</em>, <em>Pre-prod</em>, or production endpoints.
     * </p>
     * @param domain Optional domain parameter. If null, then the domain is extracted
     *               from the bundle via the <code>com.amazon.identity.ap.domain</code> key.
     *               If that too is <code>null</code>, then the default domain <em>.amazon.com</em>
     *               is used.
     * @param protocol Protocol for constructing the HTTP request
     * @param bundle A bundle of data for the request set by the requesting library.
     * @return The appropriate request URL, which is derived based on the library state.
     *
     * @see LibraryInfo
     */
    public static String getRequestHostURL(final Bundle bundle, final PROTOCOL protocol, String domain) {
        // Fall back to the domain supplied in the bundle
        if (domain == null) {
            MAPLog.d(TAG, "No domain passed into Request, attemping to get from CallingApplicationInfo");
            if (bundle != null) {
                // Returns null when the key is absent, which falls through to the default below.
                domain = bundle.getString("com.amazon.identity.ap.domain");
            }
        }

        // Reached when neither the argument nor the bundle held a domain, including a null bundle;
        // the result is never null past this point.
        if (domain == null) {
            domain = DEFAULT_DOMAIN;
            MAPLog.d(TAG, "No domain in CallingApplicationInfo");
        }

        final String hostUrl;
        // The override state is read on every call, so a change in library state affects the next
        // URL built.
        switch(LibraryInfo.getOverrideLibraryState()) {
            // Forced devo and pre-prod states use a full host as given; a domain starting with a dot
            // gets the matching environment prefix.
            case FORCE_DEVO:
                hostUrl = protocol.toString() + (domain.startsWith(".") ? DEVO_PREFIX : "") + domain;
                break;
            case FORCE_PRE_PROD:
                hostUrl = protocol.toString() + (domain.startsWith(".") ? PRE_PROD_PREFIX : "") + domain;
                break;
            default:
                hostUrl = protocol.toString() + PROD_PREFIX + domain;
                break;

        }
        return hostUrl;
    }
}
