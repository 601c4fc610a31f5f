/*
 * Emits the Uri given at construction once to each subscriber, then completes.
 */
package com.amazon.gallery.framework.kindle.util.uri;

import android.net.Uri;

import io.reactivex.Observable;

public class SimpleUriFetcher implements UriFetcher {

    public final Uri uri;

    public SimpleUriFetcher(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Observable<Uri> asObservable() {
        return Observable.just(uri);
    }
}
