/*
 * Cursor-backed variant of the grid: each load outcome hands the cursor, or null, to the
 * RecyclerViewDataAdapter and rebinds the grid before the superclass resizes the focus manager
 * from the adapter's new count.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;
import android.database.Cursor;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.model.GalleryItem;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewDataAdapter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;

public abstract class AbstractGridGalleryContentView<D extends GalleryItem, T> extends AbstractGridContentView<D, T> {
    public static final String TAG =
            AbstractGridGalleryContentView.class.getName();

    public AbstractGridGalleryContentView(Context context, GridConfig gridConfig) {
        this(context, gridConfig, null);
    }

    public AbstractGridGalleryContentView(Context context, GridConfig gridConfig, MediaItemGalleryPresenter.ContentType contentType) {
        super(context, gridConfig, contentType);
    }

    /**
     * Requires createGridAdapter to return a RecyclerViewDataAdapter, or this cast fails.
     */
    public RecyclerViewDataAdapter getAdapter(){
        return (RecyclerViewDataAdapter)adapter;
    }

    @Override
    public void onDataLoaded(T data) {
        // The adapter is updated before super.onDataLoaded so that the focus manager reads the new
        // item count.
        getAdapter().onCursorLoaded(getCursor(data));
        getAdapter().notifyDataSetChanged();
        super.onDataLoaded(data);
    }

    @Override
    public void onLoadError(Throwable e) {
        // The cursor adapter does not notify on a cursor change, so the grid is told here as in
        // onDataEmpty.
        getAdapter().onCursorEmpty(null);
        getAdapter().notifyDataSetChanged();
        GLogger.ex(TAG, "Error occurred while loading data for view.", e);
        super.onLoadError(e);
    }

    @Override
    public void onDataEmpty(T data) {
        getAdapter().onCursorEmpty(null);
        getAdapter().notifyDataSetChanged();
        super.onDataEmpty(data);
    }

    /**
     * Subclasses extract the cursor from the loaded data passed to onDataLoaded.
     */
    public abstract Cursor getCursor(T data);

}
