/*
 * Decides from an HTTP response whether an auth request should be retried. The body is parsed as
 * JSON, and an unparseable body always asks for a retry. A failure response code retries only when
 * the parsed endpoint error reports itself as retryable. Any other outcome means no retry.
 */
package com.amazon.identity.auth.device.framework;

import com.amazon.identity.auth.device.utils.JSONHelpers;
import com.amazon.identity.auth.device.utils.MAPLog;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONObject;

public class AuthErrorRetryLogic extends RetryLogic {

    private static final String TAG = AuthErrorRetryLogic.class.getName();

    /**
     * Created once per instance and reused for every response.
     */
    private final AuthEndpointErrorParser mAuthEndpointErrorParser;

    public AuthErrorRetryLogic() {
        mAuthEndpointErrorParser = new AuthEndpointErrorParser();
    }

    /**
     * Decide whether to retry this request or not based on whether MAP says we should retry
     */
    @Override
    public boolean shouldRetry(final HttpURLConnection connection, final int retryCount) throws IOException {
        // The status code is read before the body; an IOException from either read propagates to
        // the caller.
        final int responseCode = connection.getResponseCode();
        final JSONObject response = JSONHelpers.toJson(connection);
        if (null == response) {
            // can not determine if there was an error, but json was malformatted. Should try a few times before giving up.
            MAPLog.e(TAG, "Malformatted json response detected. Should retry if still within retry limit.");
            // This applies whatever the status code is, including a success code with a body that
            // is not JSON.
            return true;
        } else {
            // let's attempt to determine if there was an error.
            if (mAuthEndpointErrorParser.isFailure(responseCode)) {
                // parse may return null, which falls through to false just like a non-retryable
                // error.
                final AuthEndpointErrorParser.AuthEndpointError authEndpointError = mAuthEndpointErrorParser.parse(response);
                if (null != authEndpointError && authEndpointError.shouldRetry()) {
                    // oh the error was retryable.
                    return true;
                }
            }
        }

        // no error returned or error was non-retryable, so don't retry.
        return false;
    }

}
