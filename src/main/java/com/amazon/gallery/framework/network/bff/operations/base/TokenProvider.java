/*
 * Wraps the callback-based MAP token fetch for the current account in an Observable. The
 * Observable emits one OAuth access token and completes, or fails with an IOException. Nothing is
 * fetched until subscription, and each subscriber starts its own getToken, so every BffClient call
 * gets a token of its own.
 */
package com.amazon.gallery.framework.network.bff.operations.base;

import android.content.Context;
import android.os.Bundle;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.TokenManagement;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;

/*
* Gets an Amazon token
* */
public class TokenProvider {

    public final static String TAG = TokenProvider.class.getName();

    public final TokenManagement tokenManagement;
    public final MAPAccountManager mapAccountManager;

    public TokenProvider(Context context) {
        this.tokenManagement = new TokenManagement(context);
        this.mapAccountManager = new MAPAccountManager(context);
    }

    public Observable<String> getTokenObservable() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // Passes null options. The callback may run on another thread, and the emitter
                // passes its signals on to the subscriber from there.
                tokenManagement.getToken(mapAccountManager.getAccount(), "com.amazon.dcp.sso.token.oauth.amazon.access_token", null,
                        new Callback() {
                            @Override
                            public void onSuccess(Bundle bundle) {
                                // Reads the token from "value_key". A result without it becomes an
                                // error rather than an empty emission.
                                String token = bundle.getString("value_key");
                                if (token != null) {
                                    emitter.onNext(token);
                                    emitter.onComplete();
                                } else {
                                    emitter.onError(new IOException("Unable to get any tokens from an successful refresh"));
                                    GLogger.e(TAG, "Unable to get any tokens from an successful refresh");
                                }
                            }

                            @Override
                            public void onError(Bundle bundle) {
                                // The error bundle's contents are dropped, so the subscriber sees
                                // only this generic IOException.
                                emitter.onError(new IOException("Unable to get any tokens from MAP"));
                                GLogger.e(TAG, "Unable to get any tokens from MAP");
                            }
                        });
            }
        });
    }
}
