package com.amazon.gallery.framework.ui.view;

import android.content.Context;

import com.amazon.gallery.framework.model.GalleryItem;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewDataAdapter;

/**
 * A grid view backed by a data adapter.
 *
 * @param <D> generic data item.
 * @param <T> specific gallery data.
 */
public abstract class AbstractGridListContentView<D extends GalleryItem, T>
    extends AbstractGridContentView<D, T> {

    /**
     * Allows moving focus at most 10 items beyond the visible area; the same limit is repeated in
     * the photo grid.
     */
    @Override
    public int furthestAllowableOffscreenFocusDistance() {
        return 10;
    }

    @Override
    public int maxOffscreenSmoothScrollDistance() {
        return 50;
    }

    public AbstractGridListContentView(final Context context, final GridConfig gridConfig){
        super(context, gridConfig);
    }

    /**
     * Unchecked cast; the adapter must be a RecyclerViewDataAdapter<T> or a ClassCastException is
     * thrown here at call time.
     */
    @SuppressWarnings("unchecked")
    public RecyclerViewDataAdapter<T> getAdapter() {
        return (RecyclerViewDataAdapter<T>)adapter;
    }

}
