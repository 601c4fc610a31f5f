/*
 * Holds a list of enum sort options for a menu list, exposes each option as an item whose id is
 * its ordinal, and clamps out-of-range positions to the nearest end. Subclasses keep the chosen
 * option and render the rows; setSelectedItem lets them update it and then triggers a redraw.
 */
package com.amazon.bueller.photos.ui.adpater;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class SortOptionsMenuAdapter<SortOrder extends Enum> extends BaseAdapter {
    /**
     * Position of the currently selected sort option.
     */
    protected volatile int selectedSort;

    /*
     * List representing the menu options to be presented for selection to the user.
     */
    protected List<SortOrder> sortOptions;

    public final synchronized int getSelectedSortId() {
        return selectedSort;
    }

    public final synchronized void setSelectedSortId(final int selectedSort) {
        this.selectedSort = selectedSort;
    }

    @Override
    public int getCount() {
        return sortOptions.size();
    }

    @Override
    public long getItemId(int i) {
        // Clamped into [0, count-1]: with 4 options, -2 becomes 0 and 9 becomes 3. An empty list
        // still yields index 0, so get throws IndexOutOfBoundsException.
        i = Math.max(0, Math.min(getCount() -1, i));
        return sortOptions.get(i).ordinal();
    }

    @Override
    public final SortOrder getItem(int i) {
        i = Math.max(0, Math.min(getCount() -1, i));
        return sortOptions.get(i);
    }

    public abstract SortOrder getSelectedItem();

    public abstract void onSetSelectedItem(int position);

    /**
     * Subclass state changes first, so the redraw from notifyDataSetChanged renders the new
     * choice.
     */
    public final void setSelectedItem(int position) {
        onSetSelectedItem(position);
        notifyDataSetChanged();
    }
}
