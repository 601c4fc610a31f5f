/*
 * A generic carousel adapter over a cursor that loads item data page by page around the selected
 * position. A cache reads the cursor on demand to map positions to identifiers, and a size-capped
 * item cache maps identifiers to loaded data. Subclasses extract identifiers and fetch data in
 * requestData, then hand the results back through setData, which redraws any carousel where that
 * identifier is visible. Paging work runs on one background thread, a second thread checks one
 * second later whether to show a loading overlay, and cursorLock guards every cursor access.
 */
package com.amazon.bueller.photos.ui.adpater;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.util.LruCache;
import android.view.View;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.ui.view.Photos1DPagingCarouselView;
import com.amazon.bueller.photos.util.PriorityOrderTaskProcessor;
import com.amazon.bueller.photos.util.PriorityTask;
import com.amazon.gallery.foundation.utils.collections.MultipleCapacityThresholdLRUCache;
import com.amazon.gallery.foundation.utils.collections.SimpleCapacityPolicy;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.adapter.CarouselAdapter1D;
import com.amazon.tv.carousel.view.DecoratedCoverView;
import com.amazon.tv.sics.ImageManager;
import com.google.common.collect.Iterators;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public abstract class ElizaPhotosCarouselAdapter<IdentifierType, DataType> extends CarouselAdapter1D<DecoratedCoverView> {
    private static final String TAG = ElizaPhotosCarouselAdapter.class.getName();
    /**
     * Swapped by update and read by getCount, the iterator and IdentifierLruCache, each under
     * cursorLock.
     */
    protected Cursor cursor;
    /**
     * Holds at most 125 entries; evictions go through ItemMapLRUPolicy, which hands the removed
     * value to onIdentifierDestroyed.
     */
    protected final MultipleCapacityThresholdLRUCache<IdentifierType, DataType> itemMap;
    private final PriorityOrderTaskProcessor priorityOrderTaskProcessor;
    protected final Object cursorLock = new Object();
    final Context context;
    final ImageManager imageManager;
    private final Handler handler;
    /**
     * One flag per page, true once that page's positions have been requested and not cancelled
     * since. refresh and the reset queued by update only change it on requestedPageService.
     */
    private final ArrayList<Boolean> mRequestedPages = new ArrayList<>();
    private ScheduledFuture loadingTextTask;
    /**
     * Incremented once per batch in requestItemDataImpl, so every position in one refresh shares a
     * value and later batches get larger ones.
     */
    private AtomicLong priority = new AtomicLong(0);
    /**
     * Being single-threaded, this runs refresh work and the page resets queued by update one at a
     * time in submission order, which keeps mRequestedPages consistent without a lock. Work handed
     * to either executor after onDestroy has shut them down is dropped.
     */
    private final ExecutorService requestedPageService = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.DiscardPolicy());
    private final ScheduledExecutorService loadingTextWorker = new ScheduledThreadPoolExecutor(1, new ThreadPoolExecutor.DiscardPolicy());
    private volatile int currentPos = 0;
    /**
     * The page window used by the previous refresh; -1 means no window yet, and
     * cancelRequestedPages then cancels nothing.
     */
    private int lastStartPage = -1;
    private int lastEndPage = -1;
    private int pageSize;
    private int pagePrefetchCount;
    private ElizaPhotosCarouselAdapter<IdentifierType, DataType>.IdentifierLruCache identifierPositionMapping;

    protected abstract IdentifierType getIdentifier(Cursor cursor);

    protected abstract void onDataSetChanged();

    protected abstract void requestData(int i, Long l);

    public ElizaPhotosCarouselAdapter(Context context, ImageManager manager, int pageSize, int pagePrefetchCount, PriorityOrderTaskProcessor priorityOrderTaskProcessor, Handler handler) {
        super(manager);
        this.context = context;
        this.imageManager = manager;
        this.pageSize = pageSize;
        this.pagePrefetchCount = pagePrefetchCount;
        this.priorityOrderTaskProcessor = priorityOrderTaskProcessor;
        this.handler = handler;
        this.itemMap = new MultipleCapacityThresholdLRUCache<>(125, new ItemMapLRUPolicy());
        // Sized at ten windows' worth of positions, e.g. pageSize 20 and pagePrefetchCount 2 give
        // 400 cached identifiers.
        this.identifierPositionMapping = new IdentifierLruCache((this.pageSize * 10) * pagePrefetchCount);
    }

    protected final void runPriorityTask(PriorityTask task) {
        this.priorityOrderTaskProcessor.submitTask(task);
    }

    /**
     * Rebuilds the flags as all false, one per page, and forgets the last window, so the next
     * refresh requests its whole window again.
     */
    protected final void resetRequestedPages() {
        this.lastStartPage = -1;
        this.lastEndPage = -1;
        this.mRequestedPages.clear();
        int numPages = getNumPages();
        for (int i = 0; i < numPages; i++) {
            this.mRequestedPages.add(Boolean.valueOf(false));
        }
    }

    /**
     * Stores the position at once but does the paging work later on requestedPageService. Example:
     * pageSize 10, pagePrefetchCount 1, 45 items (5 pages), pos 23 gives current page 2, so pages
     * 1 to 3 are examined and positions 10 to 39 are requested if not already flagged.
     */
    public final void refresh(final int pos, final boolean loadingTextEnabled) {
        this.currentPos = pos;
        this.requestedPageService.execute(new Runnable() {
            public final void run() {
                // An empty collection at position 0 is skipped silently; any other out-of-range
                // position, such as one queued before the cursor shrank, is logged and dropped.
                if (pos != 0 || getCount() != 0) {
                    if (pos < 0 || pos >= getCount()) {
                        GLogger.w(ElizaPhotosCarouselAdapter.TAG, "Invalid position in StandalonePagingCarouselAdapter.refresh(), possibly due stale task.", new Object[0]);
                    } else {
                        int numPages = getNumPages();
                        int currentPage = pos / ElizaPhotosCarouselAdapter.this.pageSize;
                        int start = Math.max(0, currentPage - ElizaPhotosCarouselAdapter.this.pagePrefetchCount);
                        int end = Math.min(currentPage + ElizaPhotosCarouselAdapter.this.pagePrefetchCount, numPages - 1);
                        // The item count may have changed since the flags were built; rebuilding
                        // them keeps the indexing below in range.
                        if (numPages != ElizaPhotosCarouselAdapter.this.mRequestedPages.size()) {
                            ElizaPhotosCarouselAdapter.this.resetRequestedPages();
                        }
                        List<Integer> idsToRequest = new ArrayList<>();
                        int i = start;
                        while (i <= end) {
                            // Pages already flagged are skipped, so moving within the window
                            // requests only pages that have just entered it.
                            if (!ElizaPhotosCarouselAdapter.this.mRequestedPages.get(i).booleanValue()) {
                                int j = ElizaPhotosCarouselAdapter.this.pageSize * i;
                                while (j < ElizaPhotosCarouselAdapter.this.getPageEndIndex(i)) {
                                    idsToRequest.add(j);
                                    j++;
                                }
                                ElizaPhotosCarouselAdapter.this.mRequestedPages.set(i, true);
                            }
                            i++;
                        }
                        if (!idsToRequest.isEmpty()) {
                            // Rotate the list so requests start a few items before the current position
                            int idx = idsToRequest.indexOf(pos);
                            if (idx != -1) {
                                // Example: positions 10 to 39 with pos 23 at index 13 give idx2
                                // 10, so 10 to 19 move to the back and requests run 20 to 39 and
                                // then 10 to 19.
                                int idx2 = Math.max(0, idx - 3);
                                for (int i2 = 0; i2 < idx2; i2++) {
                                    idsToRequest.add(idsToRequest.remove(0));
                                }
                            }
                            requestItemDataImpl(idsToRequest);
                        }
                        if (loadingTextEnabled) {
                            ElizaPhotosCarouselAdapter.this.scheduleLoading();
                        }
                        // Runs after the new requests so that pages which fell out of the window
                        // are cancelled and this window becomes the baseline for the next call.
                        ElizaPhotosCarouselAdapter.this.cancelRequestedPages(start, end);
                    }
                }
            }
        });
    }

    /**
     * Compares the new window with the previous one, cancels only pages that dropped off either
     * end and were still flagged, and clears their flags so they will be requested again on
     * return. Example: previous pages 1 to 3 and new pages 2 to 4 cancel page 1 only.
     */
    private void cancelRequestedPages(int startPage, int endPage) {
        if (this.lastStartPage != -1 && this.lastEndPage != -1) {
            List<Integer> idsToCancel = new ArrayList<>();
            // A higher start means the low pages from lastStartPage up to startPage - 1 left the
            // window.
            if (startPage > this.lastStartPage) {
                for (int i = this.lastStartPage; i < startPage; i++) {
                    if (this.mRequestedPages.get(i).booleanValue()) {
                        int j = this.pageSize * i;
                        while (j < getPageEndIndex(i)) {
                            idsToCancel.add(j);
                            j++;
                        }
                        this.mRequestedPages.set(i, false);
                    }
                }
            }
            // A lower end means the pages from endPage + 1 up to lastEndPage left the window.
            if (endPage < this.lastEndPage) {
                for (int i2 = endPage + 1; i2 <= this.lastEndPage; i2++) {
                    if (this.mRequestedPages.get(i2).booleanValue()) {
                        int j2 = this.pageSize * i2;
                        while (j2 < getPageEndIndex(i2)) {
                            idsToCancel.add(j2);
                            j2++;
                        }
                        this.mRequestedPages.set(i2, false);
                    }
                }
            }
            cancelDataRequest(idsToCancel);
        }
        this.lastStartPage = startPage;
        this.lastEndPage = endPage;
    }

    /**
     * Reads the flag of the page containing the position, e.g. position 25 with page size 10 reads
     * page 2; the flags must already cover that page, or ArrayList throws
     * IndexOutOfBoundsException.
     */
    protected final boolean isRequested(int position) {
        return this.mRequestedPages.get(position / this.pageSize).booleanValue();
    }

    /**
     * Does nothing by default, so cancelled pages are only unflagged unless a subclass acts on the
     * positions.
     */
    protected void cancelDataRequest(List<Integer> list) {
    }

    /**
     * Posted to the handler so the view change runs on its thread; the context must be an Activity
     * for the cast to succeed.
     */
    public final void hideLoadingText() {
        this.handler.post(new Runnable() {
            public final void run() {
                TextView loadingText = (TextView) ((Activity) ElizaPhotosCarouselAdapter.this.getContext()).findViewById(R.id.photos_loading_overlay_text);
                if (loadingText != null) {
                    loadingText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Synchronized because it is called from the paging thread and from runnables posted by
     * updateVisibleItems. Cancelling any pending task means only the latest call's check runs, one
     * second after it.
     */
    private synchronized void scheduleLoading() {
        if (this.loadingTextTask != null) {
            this.loadingTextTask.cancel(true);
        }
        this.loadingTextTask = this.loadingTextWorker.schedule(new Runnable() {
            public final void run() {
                ElizaPhotosCarouselAdapter.this.handler.post(new Runnable() {
                    public final void run() {
                        // Loading text is shown while any visible cover has not loaded its image yet
                        boolean shouldShowLoading = false;
                        for (CarouselView carouselView : ElizaPhotosCarouselAdapter.this.mCarouselList) {
                            if (carouselView.isShown()) {
                                // A visible slot with no child view yet counts as not loaded.
                                for (int i = carouselView.getFirstVisiblePosition(); i <= carouselView.getLastVisiblePosition(); i++) {
                                    View imageView = carouselView.getChildView(i);
                                    if (imageView == null || (imageView instanceof DecoratedCoverView && !((DecoratedCoverView) imageView).isImageLoaded())) {
                                        shouldShowLoading = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (shouldShowLoading) {
                            ElizaPhotosCarouselAdapter.this.handler.post(new Runnable() {
                                public final void run() {
                                    TextView loadingText = (TextView) ((Activity) ElizaPhotosCarouselAdapter.this.getContext()).findViewById(R.id.photos_loading_overlay_text);
                                    if (loadingText != null) {
                                        loadingText.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        } else {
                            ElizaPhotosCarouselAdapter.this.hideLoadingText();
                        }
                    }
                });
            }
        }, 1, TimeUnit.SECONDS);
    }

    /**
     * Rounds up: 45 items with page size 10 give 4 + 1 = 5 pages; a page size of zero or less
     * gives no pages.
     */
    private int getNumPages() {
        if (this.pageSize > 0) {
            return (getCount() / this.pageSize) + (getCount() % this.pageSize == 0 ? 0 : 1);
        }
        return 0;
    }

    /**
     * Returns the exclusive end of a page: full pages end at the next page's start, and the last
     * page ends at getCount. With 45 items and size 10, page 3 ends at 40 and page 4 ends at 45.
     */
    private int getPageEndIndex(int pageNum) {
        int pageEndIdx = this.pageSize * pageNum;
        if (pageNum == getNumPages() - 1) {
            pageEndIdx += getCount() - (this.pageSize * pageNum);
        } else {
            pageEndIdx += this.pageSize;
        }
        return pageEndIdx;
    }

    public void onCarouselItemSelected(CarouselView<?> carouselView, View view, int pos) {
        super.onCarouselItemSelected(carouselView, view, pos);
        // Every selection pages around the new position; loading text is wanted only for a shown
        // Photos1DPagingCarouselView.
        refresh(pos, loadingTextEnabled(carouselView));
    }

    protected boolean loadingTextEnabled(CarouselView<?> carouselView) {
        return (carouselView instanceof Photos1DPagingCarouselView) && carouselView.isShown();
    }

    private void requestItemDataImpl(List<Integer> positions) {
        // One priority is taken for the whole batch, so all positions in it are requested with the
        // same value.
        Long requestPriority = Long.valueOf(this.priority.getAndIncrement());
        for (Integer num : positions) {
            requestData(num.intValue(), requestPriority);
        }
    }

    public int getCount() {
        synchronized (this.cursorLock) {
            // With no cursor the adapter reports no items.
            if (this.cursor == null) {
                return 0;
            }
            int count = this.cursor.getCount();
            return count;
        }
    }

    public final IdentifierType getIdentifier(int position) {
        // A cache miss calls IdentifierLruCache.create, which reads the cursor; null comes back
        // when the cursor is missing, closed or cannot reach the position.
        synchronized (this.cursorLock) {
            return this.identifierPositionMapping.get(Integer.valueOf(position));
        }
    }

    public DataType getItem(int position) {
        // Two lookups: position to identifier, then identifier to data in itemMap; there is no
        // data until setData has stored it.
        return getItem(getIdentifier(position));
    }

    protected final DataType getItem(IdentifierType photoIdentifier) {
        return this.itemMap.get(photoIdentifier);
    }

    public void setData(IdentifierType photoIdentifier, DataType data) {
        DataType item = this.itemMap.get(photoIdentifier);
        // The stored object is replaced only when absent or unequal to the new data, but visible
        // carousels are checked in either case.
        boolean pubUrlChanged = item == null || !item.equals(data);
        if (pubUrlChanged) {
            this.itemMap.put(photoIdentifier, data);
        }
        updateVisibleItems(photoIdentifier);
    }

    /**
     * Scans each shown carousel's visible range widened by three on both sides and clamped to its
     * bounds, e.g. visible 10 to 14 out of 100 scans 7 to 17. If the identifier is found, it posts
     * a full list refresh and a new loading check.
     */
    protected final void updateVisibleItems(IdentifierType identifier) {
        for (final CarouselView carouselView : this.mCarouselList) {
            if (carouselView.isShown()) {
                int start = Math.max(carouselView.getFirstVisiblePosition() - 3, 0);
                int end = Math.min(carouselView.getLastVisiblePosition() + 3, carouselView.getCount() - 1);
                boolean shouldUpdate = false;
                int i = start;
                while (true) {
                    if (i <= end) {
                        if (identifier.equals(getIdentifier(i))) {
                            shouldUpdate = true;
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
                if (shouldUpdate) {
                    this.handler.post(new Runnable() {
                        public final void run() {
                            // Checked again on the handler's thread because the carousel may have
                            // been hidden after the post.
                            if (carouselView.isShown()) {
                                carouselView.notifyListChanged();
                                ElizaPhotosCarouselAdapter.this.scheduleLoading();
                            }
                        }
                    });
                }
            }
        }
    }

    public long getItemId(int position) {
        // Positions serve as item ids.
        return (long) position;
    }

    public final Context getContext() {
        return this.context;
    }

    public final ImageManager getImageManager() {
        return this.imageManager;
    }

    /**
     * Takes a snapshot of the cursor's count and identity under the lock. The lock is not held
     * while iterating, and each next() resolves its identifier through the position cache.
     * Iterators over the same cursor share a hash code, and remove is unsupported.
     */
    protected final Iterator<IdentifierType> getDataIterator() {
        Iterator<IdentifierType> emptyIterator;
        synchronized (this.cursorLock) {
            if (this.cursor == null) {
                emptyIterator = Iterators.emptyIterator();
            } else {
                final int maxPosition = this.cursor.getCount();
                final int cursorIdentityHash = this.cursor.hashCode();
                emptyIterator = new Iterator<IdentifierType>() {
                    int position = -1;

                    public final int hashCode() {
                        return cursorIdentityHash;
                    }

                    public final boolean hasNext() {
                        return this.position + 1 < maxPosition;
                    }

                    public final IdentifierType next() {
                        int i = this.position + 1;
                        this.position = i;
                        return ElizaPhotosCarouselAdapter.this.getIdentifier(i);
                    }

                    public final void remove() {
                        throw new UnsupportedOperationException("No.");
                    }
                };
            }
        }
        return emptyIterator;
    }

    /**
     * Closes the old cursor before the swap and clears the position cache, whose entries belong to
     * the old cursor. It queues a page reset behind any pending refresh, marks the first six
     * identifiers as visible keys in itemMap, then posts notifyDataSetChanged to the handler.
     */
    public final void update(Cursor newCursor) {
        synchronized (this.cursorLock) {
            if (this.cursor != null) {
                this.cursor.close();
            }
            this.cursor = newCursor;
            this.identifierPositionMapping.evictAll();
            this.requestedPageService.execute(new Runnable() {
                public final void run() {
                    ElizaPhotosCarouselAdapter.this.resetRequestedPages();
                }
            });
            Set<IdentifierType> hotSet = new HashSet<>();
            // getCount and getIdentifier lock cursorLock again; Java monitors are reentrant, so
            // this works while it is held.
            for (int i = 0; i < 6 && i < getCount(); i++) {
                hotSet.add(getIdentifier(i));
            }
            this.itemMap.setVisibleKeys(hotSet);
        }
        this.handler.post(new Runnable() {
            public final void run() {
                GLogger.i(ElizaPhotosCarouselAdapter.TAG, "notifying data set has changed, updating collection of size %s", Integer.valueOf(ElizaPhotosCarouselAdapter.this.getCount()));
                ElizaPhotosCarouselAdapter.this.notifyDataSetChanged();
            }
        });
    }

    public final void onDestroy() {
        // Closes the current cursor if one is set; the field keeps the closed cursor, which
        // IdentifierLruCache.create then treats as unreadable.
        synchronized (this.cursorLock) {
            if (this.cursor != null) {
                this.cursor.close();
            }
        }
        this.requestedPageService.shutdownNow();
        this.loadingTextWorker.shutdownNow();
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The subclass hook runs after the base class has notified its observers.
        onDataSetChanged();
    }

    /**
     * Called by ItemMapLRUPolicy whenever itemMap drops an entry; does nothing by default.
     */
    protected void onIdentifierDestroyed(DataType dataType) {
    }

    /**
     * Searches only the exact visible range of each shown carousel and posts a single-position
     * update for the first match, unlike updateVisibleItems, which redraws the whole list.
     */
    public final void notifyItemUpdated(final IdentifierType identifier) {
        for (final CarouselView carouselView : this.mCarouselList) {
            if (carouselView.isShown()) {
                int start = carouselView.getFirstVisiblePosition();
                int end = carouselView.getLastVisiblePosition();
                int i = start;
                while (true) {
                    if (i <= end) {
                        if (identifier.equals(getIdentifier(i))) {
                            final int position = i;
                            this.handler.post(new Runnable() {
                                public final void run() {
                                    ElizaPhotosCarouselAdapter.this.notifyItemUpdated(position);
                                }
                            });
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Fills misses by reading the cursor under cursorLock. LruCache does not store null results,
     * so a failed lookup is retried on the next get.
     */
    private final class IdentifierLruCache extends LruCache<Integer, IdentifierType> {
        public IdentifierLruCache(int maxSize) {
            super(maxSize);
        }

        protected final IdentifierType create(Integer position) {
            IdentifierType identifierType;
            synchronized (ElizaPhotosCarouselAdapter.this.cursorLock) {
                identifierType = null;
                // moveToPosition returns false for positions outside the cursor, which leaves the
                // result null.
                if (!(ElizaPhotosCarouselAdapter.this.cursor == null || ElizaPhotosCarouselAdapter.this.cursor.isClosed() || !ElizaPhotosCarouselAdapter.this.cursor.moveToPosition(position))) {
                    identifierType = ElizaPhotosCarouselAdapter.this.getIdentifier(ElizaPhotosCarouselAdapter.this.cursor);
                }
            }
            return identifierType;
        }
    }

    private final class ItemMapLRUPolicy extends SimpleCapacityPolicy {
        public ItemMapLRUPolicy() {
            // The capacity of 125 matches the one the constructor passes to itemMap.
            super(125, 0.16d);
        }

        public final void onRemove(Object o, Object o2) {
            super.onRemove(o, o2);
            // The second argument is taken as the removed data value and passed to the subclass
            // hook after the base policy handles the removal.
            ElizaPhotosCarouselAdapter.this.onIdentifierDestroyed((DataType) o2);
        }
    }
}
