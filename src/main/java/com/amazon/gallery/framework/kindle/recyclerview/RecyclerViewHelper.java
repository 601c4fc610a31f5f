package com.amazon.gallery.framework.kindle.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * Settings shared by the gallery's recycler views.
 */
public final class RecyclerViewHelper {

    private RecyclerViewHelper() {
    }

    /**
     * Turns the cross-fade of changed items on or off. Only a {@link SimpleItemAnimator} has the
     * setting; a view with another animator, or none, is left as it is.
     */
    public static void setSupportsChangeAnimations(RecyclerView recyclerView, boolean supportsChangeAnimations) {
        final RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(supportsChangeAnimations);
        }
    }
}
