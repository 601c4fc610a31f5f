package com.amazon.gallery.thor.app.authentication;

import android.content.Context;
import android.os.Bundle;

import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.MAPCallbackErrorException;
import com.amazon.identity.auth.device.api.TokenManagement;

import java.util.concurrent.ExecutionException;

/**
 * Gets the signed-in account's access token and web cookies from MAP, waiting for the answer.
 * Must not be called on the main thread.
 */
public class BlockingTokenAccessor {

    private static final String ACCESS_TOKEN_TYPE = "com.amazon.dcp.sso.token.oauth.amazon.access_token";
    private static final String KEY_VALUE = "value_key";

    /**
     * MAP could not give what was asked for: no account is registered or the request failed.
     */
    public static class IdentityException extends Exception {
        public IdentityException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    private final TokenManagement tokenManagement;
    private final MAPAccountManager mapAccountManager;

    public BlockingTokenAccessor(final Context context) {
        this.tokenManagement = new TokenManagement(context);
        this.mapAccountManager = new MAPAccountManager(context);
    }

    public String getAccessToken() throws InterruptedException, IdentityException {
        try {
            final Bundle result = tokenManagement.getToken(mapAccountManager.getAccount(), ACCESS_TOKEN_TYPE,
                    null, null).get();
            return result.getString(KEY_VALUE);
        } catch (MAPCallbackErrorException | ExecutionException e) {
            throw new IdentityException("Unable to get the access token", e);
        }
    }

    /**
     * The account's cookies for the given web domain, such as "www.amazon.com".
     */
    public String[] getCookies(final String domain) throws InterruptedException, IdentityException {
        try {
            final Bundle result = tokenManagement.getCookies(mapAccountManager.getAccount(), domain,
                    null, null).get();
            return result.getStringArray(KEY_VALUE);
        } catch (MAPCallbackErrorException | ExecutionException e) {
            throw new IdentityException("Unable to get the cookies for " + domain, e);
        }
    }
}
