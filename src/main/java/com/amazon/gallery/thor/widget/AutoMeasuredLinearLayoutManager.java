package com.amazon.gallery.thor.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A linear layout manager that lets its RecyclerView wrap its content: the list measures its
 * children, so a horizontal row nested in another list gets the height of its items.
 */
public class AutoMeasuredLinearLayoutManager extends LinearLayoutManager {

    public AutoMeasuredLinearLayoutManager(final Context context, final int orientation, final boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
