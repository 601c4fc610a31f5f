/*
 * Fans the callbacks of one Glide request out to several ExtendedRequestListener instances, in
 * array order. Every listener is called even after an earlier one reports the event handled.
 */
package com.amazon.gallery.framework.glide;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * Passes every event on to each of the given listeners in order; null listeners are skipped. A
 * result is reported as handled when any listener handled it.
 */
public class CompositeExtendedRequestListener<T, R> implements ExtendedRequestListener<T, R> {
    public final ExtendedRequestListener<T, R>[] listeners;

    @SafeVarargs
    public CompositeExtendedRequestListener(final ExtendedRequestListener<T, R>... listeners) {
        // The varargs array is stored as given, not copied, so later changes to a caller's array
        // change who is notified.
        this.listeners = listeners;
    }

    @Override
    public void onLoadStarted(final T item) {
        for (final ExtendedRequestListener<T, R> listener : listeners) {
            if (listener != null) {
                listener.onLoadStarted(item);
            }
        }
    }

    @Override
    public boolean onLoadFailed(final GlideException e, final Object model, final Target<R> target,
                                final boolean isFirstResource) {
        boolean handled = false;
        for (final ExtendedRequestListener<T, R> listener : listeners) {
            if (listener != null) {
                // The non-short-circuit |= keeps calling later listeners after one returns true.
                // For example, results false, true, false give true. Returning true tells Glide
                // not to hand the failure to the target.
                handled |= listener.onLoadFailed(e, model, target, isFirstResource);
            }
        }
        return handled;
    }

    @Override
    public boolean onResourceReady(final R resource, final Object model, final Target<R> target,
                                   final DataSource dataSource, final boolean isFirstResource) {
        // With an empty listener array this stays false, and Glide treats the result as unhandled
        // and updates the target itself.
        boolean handled = false;
        for (final ExtendedRequestListener<T, R> listener : listeners) {
            if (listener != null) {
                handled |= listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
            }
        }
        return handled;
    }
}
