package com.amazon.gallery.framework.ui.adapter;

import java.util.List;
import java.util.Objects;

public abstract class RecyclerViewListAdapter<T> extends RecyclerViewDataAdapter<List<T>> {

    public List<T> data;

    public RecyclerViewListAdapter() {
        this(null);
    }

    public RecyclerViewListAdapter(final List<T> data) {
        this.data = data;
    }

    public int getItemCount() {
        return (data != null) ? data.size() : 0;
    }

    public void setData(List<T> data) {
        // Equal lists do nothing, so no redraw happens for data that has not changed.
        if (!Objects.equals(data, this.data)) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return data;
    }

    public void onDataLoaded(List<T> data) {
        setData(data);
    }

    /**
     * Returns the item associated with the specified position.
     *
     * @param position The item position
     * @return The item in this adapter at the indicated position, null otherwise
     */
    public T getItem(int position) {
        // Out of range positions and missing data give null instead of throwing.
        return position < 0 || data == null || position >= data.size()
                ? null : data.get(position);
    }
}
