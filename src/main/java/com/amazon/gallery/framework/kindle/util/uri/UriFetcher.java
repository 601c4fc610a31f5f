/*
 * Common shape for fetchers that deliver a Uri through an Observable.
 */
package com.amazon.gallery.framework.kindle.util.uri;

import android.net.Uri;

import io.reactivex.Observable;

public interface UriFetcher {

    Observable<Uri> asObservable();
}
