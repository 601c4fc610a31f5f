package com.amazon.gallery.framework.kindle.recyclerview;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out in a horizontally scrolling mosaic, at the places its layout cache gives.
 * The view is seen in two halves (the slideshow shows one of them at a time), and the items
 * at the edges of each half can be looked up.
 */
public class MosaicLayoutManager extends RecyclerView.LayoutManager {
    public final MosaicLayoutCache layoutCache;
    public int scrollOffset;
    public int pendingScrollPosition = RecyclerView.NO_POSITION;
    public int pendingScrollOffset;

    public MosaicLayoutManager(final MosaicLayoutCache layoutCache) {
        this.layoutCache = layoutCache;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        layoutCache.setHeight(getHeight() - getPaddingTop() - getPaddingBottom());
        if (pendingScrollPosition != RecyclerView.NO_POSITION && state.getItemCount() > 0) {
            scrollOffset = layoutCache.getItemRect(Math.min(pendingScrollPosition, state.getItemCount() - 1)).left
                    - pendingScrollOffset;
            pendingScrollPosition = RecyclerView.NO_POSITION;
        }
        scrollOffset = clampOffset(scrollOffset, state.getItemCount());
        detachAndScrapAttachedViews(recycler);
        fill(recycler, state.getItemCount());
    }

    @Override
    public int scrollHorizontallyBy(final int dx, final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        final int newOffset = clampOffset(scrollOffset + dx, state.getItemCount());
        final int consumed = newOffset - scrollOffset;
        scrollOffset = newOffset;
        detachAndScrapAttachedViews(recycler);
        fill(recycler, state.getItemCount());
        return consumed;
    }

    @Override
    public void scrollToPosition(final int position) {
        scrollToPositionWithOffset(position, 0);
    }

    /**
     * Scrolls so that the item starts the given number of pixels from the left edge.
     */
    public void scrollToPositionWithOffset(final int position, final int offset) {
        pendingScrollPosition = Math.max(0, position);
        pendingScrollOffset = offset;
        requestLayout();
    }

    public final int clampOffset(final int offset, final int itemCount) {
        final int maxOffset = Math.max(0, layoutCache.getContentWidth(itemCount) - getWidth());
        return Math.max(0, Math.min(offset, maxOffset));
    }

    /**
     * Adds the views of the items that overlap the visible width, each sized to its rectangle.
     */
    public final void fill(final RecyclerView.Recycler recycler, final int itemCount) {
        final int top = getPaddingTop();
        for (int position = layoutCache.getFirstPositionAt(scrollOffset); position < itemCount; position++) {
            final Rect rect = layoutCache.getItemRect(position);
            if (rect.left - scrollOffset >= getWidth()) {
                break;
            }
            if (rect.right - scrollOffset <= 0) {
                continue;
            }
            final View view = recycler.getViewForPosition(position);
            addView(view);
            view.measure(View.MeasureSpec.makeMeasureSpec(rect.width(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rect.height(), View.MeasureSpec.EXACTLY));
            layoutDecorated(view, rect.left - scrollOffset, top + rect.top, rect.right - scrollOffset, top + rect.bottom);
        }
        for (final RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }

    public View findLastCompletelyVisibleItemInFirstHalf() {
        return findLast(0, getWidth() / 2, true);
    }

    public View findLastVisibleItemInFirstHalf() {
        return findLast(0, getWidth() / 2, false);
    }

    public View findFirstCompletelyVisibleItemInSecondHalf() {
        return findFirst(getWidth() / 2, getWidth(), true);
    }

    public View findFirstVisibleItemInSecondHalf() {
        return findFirst(getWidth() / 2, getWidth(), false);
    }

    /**
     * Of the views within (or, when not completely, overlapping) [start, end), the one whose right
     * edge is furthest right.
     */
    public final View findLast(final int start, final int end, final boolean completely) {
        View found = null;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (isIn(child, start, end, completely)
                    && (found == null || getDecoratedRight(child) > getDecoratedRight(found))) {
                found = child;
            }
        }
        return found;
    }

    /**
     * Of the views within (or, when not completely, overlapping) [start, end), the one whose left
     * edge is furthest left.
     */
    public final View findFirst(final int start, final int end, final boolean completely) {
        View found = null;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (isIn(child, start, end, completely)
                    && (found == null || getDecoratedLeft(child) < getDecoratedLeft(found))) {
                found = child;
            }
        }
        return found;
    }

    public final boolean isIn(final View child, final int start, final int end, final boolean completely) {
        final int left = getDecoratedLeft(child);
        final int right = getDecoratedRight(child);
        return completely ? left >= start && right <= end : left < end && right > start;
    }

    /**
     * Adapter position of the leftmost item on screen, or NO_POSITION with none.
     */
    public int findFirstVisibleItemPosition() {
        final View first = findFirst(0, getWidth(), false);
        return first == null ? RecyclerView.NO_POSITION : getPosition(first);
    }
}
