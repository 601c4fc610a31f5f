package com.amazon.gallery.framework.kindle.recyclerview;

import android.widget.BaseAdapter;

import com.amazon.gallery.framework.kindle.widget.BadgeableItemViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * Shows the list's items over and over, so that scrolling either way never reaches an end: the
 * list is repeated many times and shown from a repetition in the middle.
 */
public class CyclicRecyclerAdapter extends RecyclerAdapter {
    /**
     * Bound on the positions, so that the mosaic's pixel offsets stay within an int.
     */
    public static final int MAX_ITEM_COUNT = 1_000_000;

    public CyclicRecyclerAdapter(final BaseAdapter adapter, final BadgeableItemViewFactory<MediaItem> itemViewFactory) {
        super(adapter, itemViewFactory);
    }

    public int getRepetitions() {
        final int count = adapter.getCount();
        return count == 0 ? 0 : Math.max(1, MAX_ITEM_COUNT / count);
    }

    @Override
    public int getItemCount() {
        return adapter.getCount() * getRepetitions();
    }

    @Override
    public int getBasePosition(final int position) {
        final int count = adapter.getCount();
        return count == 0 ? position : position % count;
    }

    @Override
    public int getStartPosition() {
        return (getRepetitions() / 2) * adapter.getCount();
    }
}
