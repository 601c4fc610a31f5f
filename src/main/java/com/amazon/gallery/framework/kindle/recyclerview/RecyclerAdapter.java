/*
 * Bridges a list adapter to RecyclerView: the count comes from the list adapter, and each bind
 * maps the position through getBasePosition, which a subclass such as the cyclic adapter overrides
 * to show more positions than the list holds. When a holder is recycled, its bound view goes to
 * the item view factory's onViewDestroy.
 */
package com.amazon.gallery.framework.kindle.recyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.framework.kindle.widget.BadgeableItemViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * Shows the items of a list adapter (the cursor adapter of a fragment) in a RecyclerView: each
 * holder is a frame into which the list adapter's view for the position is bound.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.FrameHolder> {
    public final BaseAdapter adapter;
    public final BadgeableItemViewFactory<MediaItem> itemViewFactory;
    /**
     * Read at each bind, so a listener set later reaches a frame only when that frame is next
     * bound.
     */
    public View.OnClickListener onClickListener;

    public RecyclerAdapter(final BaseAdapter adapter, final BadgeableItemViewFactory<MediaItem> itemViewFactory) {
        this.adapter = adapter;
        this.itemViewFactory = itemViewFactory;
    }

    public void setOnClickListener(final View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return adapter.getCount();
    }

    /**
     * Position in the list adapter of an adapter position.
     */
    public int getBasePosition(final int position) {
        // Identity here; the cyclic subclass returns the position modulo the list count.
        return position;
    }

    /**
     * Adapter position at which the list's first item is shown.
     */
    public int getStartPosition() {
        return 0;
    }

    @Override
    public FrameHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new FrameHolder(frame);
    }

    @Override
    public void onBindViewHolder(final FrameHolder holder, final int position) {
        final FrameLayout frame = (FrameLayout) holder.itemView;
        // The frame's current child is passed as the convert view so the list adapter can rebind
        // it in place; a fresh frame passes null, and the list adapter must make a view.
        final View current = frame.getChildCount() > 0 ? frame.getChildAt(0) : null;
        final View itemView = adapter.getView(getBasePosition(position), current, frame);
        // Only a different view replaces the child, so a reused view is never removed and added
        // again.
        if (itemView != current) {
            frame.removeAllViews();
            frame.addView(itemView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        frame.setOnClickListener(onClickListener);
    }

    @Override
    public void onViewRecycled(final FrameHolder holder) {
        final FrameLayout frame = (FrameLayout) holder.itemView;
        if (frame.getChildCount() > 0) {
            // Only the first child is handed over, the one view that binding keeps in the frame.
            itemViewFactory.onViewDestroy(frame.getChildAt(0));
        }
    }

    public static class FrameHolder extends RecyclerView.ViewHolder {
        public FrameHolder(final View itemView) {
            super(itemView);
        }
    }
}
