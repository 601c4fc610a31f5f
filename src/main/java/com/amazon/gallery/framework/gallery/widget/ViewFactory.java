package com.amazon.gallery.framework.gallery.widget;

import android.view.View;

/**
 * Creates the views of the items of a list or grid, binds items to recycled views and releases
 * what a view holds when it is destroyed.
 *
 * @param <T> type of the items
 */
public interface ViewFactory<T> {

    /**
     * Tells whether two items would look the same on screen, so that rebinding a view to the
     * second one can be skipped.
     */
    interface VisibleEqualityCheck<T> {
        boolean isVisiblyEqual(T previousVisibleItem, T currentVisibleItem);
    }

    View createView(T item);

    /**
     * Binds the item at the position to a view made by {@link #createView}.
     */
    View getView(int position, T item, View view);

    void onViewDestroy(View view);

    void setBoundingSize(int size);

    void setBoundingSize(int width, int height);

    void setEqualityCheck(VisibleEqualityCheck<T> equalityCheck);

    /**
     * Forgets what was bound so far.
     */
    void reset();
}
