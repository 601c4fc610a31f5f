/*
 * Base for RecyclerView adapters fed loaded data: subclasses must accept it in onDataLoaded,
 * cursor callbacks do nothing by default, and data-set positions equal adapter positions unless
 * overridden.
 */
package com.amazon.gallery.framework.ui.adapter;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewDataAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int getDataSetPosition(final int adapterPosition) {
        return adapterPosition;
    }

    public abstract void onDataLoaded(T data);

    public void onCursorLoaded(Cursor cursor) {
        // NO OP
    }

    public void onCursorEmpty(Cursor cursor) {
        // NO OP
    }
}
