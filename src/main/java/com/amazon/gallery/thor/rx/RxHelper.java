package com.amazon.gallery.thor.rx;

import io.reactivex.disposables.Disposable;

/**
 * Small RxJava helpers.
 */
public final class RxHelper {

    private RxHelper() {
    }

    /**
     * Disposes the subscription when there is one that is still live.
     */
    public static void disposeQuietly(final Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
