/*
 * Gives JavaScript promise-based access to the signed-in account's credentials: an access token
 * fetched asynchronously from the token manager, the account's directed id, the marketplace
 * domain, and auth cookies for that domain. The cookie lookup blocks the calling thread. It also
 * copies the cookies into the current activity's web view store. All three helpers are built in
 * the constructor from the React context and reused for every call.
 */
package com.amazon.reactnative.nativemodule;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.thor.GalleryWebViewHelper;
import com.amazon.gallery.thor.app.authentication.BlockingTokenAccessor;
import com.amazon.identity.Marketplace;
import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.TokenManagement;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;

public class TokenProviderNativeModule extends ReactContextBaseJavaModule {

    /**
     * Synchronous cookie accessor; its getCookies call holds the thread running getAuthCookies
     * until it returns or is interrupted.
     */
    public final BlockingTokenAccessor blockingTokenAccessor;
    /**
     * The full class name serves as the log tag, while getName returns the simple name.
     */
    public static final String TAG = TokenProviderNativeModule.class.getName();

    public final TokenManagement tokenManagement;

    public final MAPAccountManager mapAccountManager;

    public TokenProviderNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        tokenManagement = new TokenManagement(reactContext);
        mapAccountManager = new MAPAccountManager(reactContext);
        blockingTokenAccessor = new BlockingTokenAccessor(reactContext);
    }

    @Override
    public String getName() {
        return TokenProviderNativeModule.class.getSimpleName();
    }

    @ReactMethod
    public void getToken(Promise promise) {
        // The request carries the current account and the access-token type key, with null
        // options; the promise settles later inside the callback, not when this method returns.
        tokenManagement.getToken(mapAccountManager.getAccount(), "com.amazon.dcp.sso.token.oauth.amazon.access_token", null, new Callback() {
            public void onError(Bundle b) {
                GLogger.e(TAG, "Unable to get any tokens from MAP");
                promise.reject(new Throwable("Unable to get any tokens from MAP"));
            }
            public void onSuccess(Bundle b) {
                // A successful callback can still lack the value, and that case reaches JavaScript
                // as a rejection.
                final String token = b.getString("value_key");
                if (token != null) {
                    promise.resolve(token);
                } else {
                    GLogger.e(TAG, "Unable to get any tokens from an successful refresh");
                    promise.reject(new Throwable("Unable to get any tokens from an successful refresh"));
                }
            }
        });
    }

    @ReactMethod
    public void getDirectedCustomerId(Promise promise) {
        // Resolves at once with the account value as returned, without any token request.
        promise.resolve(mapAccountManager.getAccount());
    }

    @ReactMethod
    public void getAuthCookies(Promise promise) {
        // The domain comes from the endpoint's marketplace or the default one, the same source
        // getMarketplaceDomain uses.
        final String domain = getMarketplaceFromEndPoint().getDomain();
        try {
            final String[] cookies = blockingTokenAccessor.getCookies(domain);
            final Activity currentActivity = getCurrentActivity();
            final String domainUrl = "https://" + domain;
            // With no current activity the cookies are still returned to JavaScript but are not
            // set in the web view.
            if (currentActivity != null) {
                GalleryWebViewHelper.setCookies(currentActivity, domainUrl, cookies);
            }
            WritableArray response = Arguments.createArray();
            // A null cookie array resolves as an empty array rather than a rejection.
            if (cookies != null) {
                for (String value : cookies)
                    response.pushString(value);
            }
            promise.resolve(response);
        } catch (InterruptedException | BlockingTokenAccessor.IdentityException e) {
            GLogger.ex(TAG, "Unable to get any tokens from MAP", e);
            promise.reject(new Throwable("Unable to get any tokens from MAP"));
        }
    }

    @ReactMethod
    public void getMarketplaceDomain(Promise promise) {
        promise.resolve(getMarketplaceFromEndPoint().getDomain());
    }

    private Marketplace getMarketplaceFromEndPoint() {
        // Falls back to Marketplace.DEFAULT whenever no marketplace can be derived from the
        // endpoint.
        return Marketplace.fromEndpoint().or(Marketplace.DEFAULT);
    }
}
