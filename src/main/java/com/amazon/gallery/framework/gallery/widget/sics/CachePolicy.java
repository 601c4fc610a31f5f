/*
 * Preloads image pipelines for the grid items just past the visible window, in the direction the
 * list is scrolling, and detaches views as the list recycles them. onScroll compares the current
 * first-to-last visible window with the window it saw last time. When the window's end moved down,
 * it starts pipelines for up to PRE_LOAD_SIZE items after the window; when its start moved up, it
 * does the same for the items before it. Pipelines are looked up in the shared PipelineLruCache,
 * and on a miss they are made by its factory and added to it. reset makes the next scroll compare
 * against (0, 0).
 */
package com.amazon.gallery.framework.gallery.widget.sics;

import android.view.View;
import android.widget.AbsListView;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.widget.TagGridStatus;
import com.amazon.gallery.framework.gallery.widget.TagListAdapter;
import com.amazon.gallery.framework.gallery.widget.ViewHolder;
import com.amazon.gallery.framework.gallery.widget.pipeline.ImageProcessPipeline;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.sau.IndexRange;

public class CachePolicy implements AbsListView.OnScrollListener, AbsListView.RecyclerListener {

    private static final String TAG = CachePolicy.class.getName();
    private final PipelineLruCache cache;
    private final TagListAdapter adapter;
    private final TagGridStatus statusTracker;
    
    private final IndexRange loadRange = new IndexRange();
    private final IndexRange previousLoadRange = new IndexRange();

    /**
     * Static, so each constructor call overwrites the preload size for every CachePolicy instance.
     */
    private static int PRE_LOAD_SIZE = 3;

    public CachePolicy(final PipelineLruCache cache, final TagListAdapter adapter, final int preLoadSize, final TagGridStatus statusTracker) {
        super();
        this.cache = cache;
        this.adapter = adapter;
        CachePolicy.PRE_LOAD_SIZE = preLoadSize;
        this.statusTracker = statusTracker;
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        if (visibleItemCount == 0) {
            return;
        }

        int firstVisiblePosition = view.getFirstVisiblePosition();
        int lastVisiblePosition = view.getLastVisiblePosition();

        // Inclusive adapter positions of the on-screen window.
        loadRange.set(firstVisiblePosition, lastVisiblePosition);

        // The window has not moved, so there is nothing to preload, and previousLoadRange stays as
        // it is.
        if (loadRange.equals(previousLoadRange)) {
            return;
        }

        int preLoadRangeStart;
        int preLoadRangeEnd;

        // Example: the previous window is (10, 20), the current one is (12, 22), PRE_LOAD_SIZE is
        // 3 and there are 24 items; the range becomes 23 to min(25, 23), which is item 23 only.
        if (loadRange.end > previousLoadRange.end) { //scrolling down
            preLoadRangeStart = lastVisiblePosition + 1;
            preLoadRangeEnd = lastVisiblePosition + PRE_LOAD_SIZE > totalItemCount - 1 ? totalItemCount - 1 : lastVisiblePosition
                    + PRE_LOAD_SIZE;
        } else if (loadRange.start < previousLoadRange.start) { //scrolling up

            // Example: with first visible 5 and size 3 the range is 2 to 4; with first visible 0
            // it is 0 to -1, which the check below skips.
            preLoadRangeEnd = firstVisiblePosition - 1;
            preLoadRangeStart = firstVisiblePosition - PRE_LOAD_SIZE <= 0 ? 0 : firstVisiblePosition - PRE_LOAD_SIZE;

        } else {
            // Neither the end moved down nor the start moved up, so return without recording this
            // window.
            return;
        }

        // An empty range is possible at either end of the list.
        if (preLoadRangeStart <= preLoadRangeEnd) {
            GLogger.vx(TAG, "Telling pipeline of preload range (%d-%d)", preLoadRangeStart, preLoadRangeEnd);

            for (int i = preLoadRangeStart; i <= preLoadRangeEnd; i++) {
                Tag item = (Tag) adapter.getItem(i);
                ImageProcessPipeline pipeline = cache.get(item);
                // On a cache hit the existing pipeline is started again, rather than being
                // replaced.
                if (pipeline == null) {
                    pipeline = cache.pipelineFactory.createNewPipeline(item);
                    cache.put(item, pipeline);
                }
                pipeline.start();
            }
        }

        // Recorded only after a preload, or after the early returns above are passed, so the next
        // call compares against this window.
        previousLoadRange.set(loadRange);
    }

    /**
     * Sets both the current and the previous load range to (0, 0).
     */
    public final void reset() {
        loadRange.set(0, 0);
        previousLoadRange.set(0, 0);
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        // Views with no ViewHolder tag are left untouched.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (viewHolder != null) {
            // The holder leaves the visible list before it is detached from its pipeline.
            statusTracker.visibleList.remove(viewHolder);

            if (viewHolder.pipeline != null) {
                viewHolder.detachFromCurrentPipeline();
            }
            if (viewHolder.imageView != null) {
                // Clears the bitmap so the recycled view does not show the previous item's image.
                viewHolder.imageView.setImageDrawable(null);
            }
        }
    }
}
