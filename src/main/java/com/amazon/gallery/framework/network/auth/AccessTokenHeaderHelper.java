/*
 * Fetches an access token from TokenProvider's observable on an IO thread and delivers it to an
 * AccessTokenHeaderCompletion on the Android main thread. The value is passed to onCompleted only
 * when the stream completes, while an error is logged and reported through onFailed instead.
 */
package com.amazon.gallery.framework.network.auth;

import android.content.Context;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.bff.operations.base.TokenProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AccessTokenHeaderHelper {

    public static final String TAG = AccessTokenHeaderHelper.class.getName();

    /**
     * Shared by every call on this instance, so concurrent calls overwrite each other's value; it
     * keeps its initial value if the stream completes without emitting.
     */
    public String accessTokenValue = "";

    public void getAccessToken(Context applicationContext, final AccessTokenHeaderCompletion accessTokenHeaderCompletion) {
        new TokenProvider(applicationContext).getTokenObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DisposableObserver<String>() {
                @Override
                public void onNext(String ownedByValue) {
                    // Each emission replaces the previous one, so only the last value reaches
                    // onComplete.
                    accessTokenValue = ownedByValue;
                }

                @Override
                public void onError(Throwable e) {
                    GLogger.ex(TAG, "Failed to get access token. ", e);
                    accessTokenHeaderCompletion.onFailed();
                }

                @Override
                public void onComplete() {
                    accessTokenHeaderCompletion.onCompleted(accessTokenValue);
                }
            });
    }
}
