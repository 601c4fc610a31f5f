package com.amazon.gallery.framework.glide;

import com.bumptech.glide.request.RequestListener;

/**
 * A Glide request listener that is also told when the load of an item starts.
 *
 * @param <T> type of the item loaded
 * @param <R> type of the loaded resource
 */
public interface ExtendedRequestListener<T, R> extends RequestListener<R> {
    void onLoadStarted(T item);
}
