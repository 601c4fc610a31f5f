package com.amazon.gallery.framework.ui.controller;

import android.view.View;

/**
 * Controller responsible for handling user events on the gallery.
 */
public interface ViewController<T> {
    /**
     * Callback which would be invoked when user taps on View associated with given item.
     * @param v The view.
     * @param item The item associated with clicked View.
     * @return True if click is handled.
     */
    boolean onClick(View v, T item, int sourceId, int position);

    /**
     * Callback which would be invoked when user 'Long' taps on View associated with given item.
     *
     * @param v The view.
     * @param item The item associated with click.
     * @return True if click is handled.
     */
    boolean onLongClick(View v, T item, int sourceId, int position);
}
