package com.amazon.gallery.framework.network.cds.operations.albums;

/**
 * Told on the main thread how a cloud drive operation ended.
 */
public interface CDSOperationHandler<T> {

    void onSuccess(T result);

    void onError(Exception exception);
}
