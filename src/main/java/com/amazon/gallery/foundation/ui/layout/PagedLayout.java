/*
 * Lays out a scrolling list of items one page of itemsPerPage() items at a time, keeping the
 * loaded pages as a doubly linked chain of LayoutPage nodes entered through currentPage. Pages are
 * created on demand when a cache window (the viewport stretched by a factor along the scroll axis)
 * reaches past the far edge of the last page built. Each new page is folded into layoutBounds, and
 * the first/last flags record whether the content edges are reached. On scroll, layoutTranslation
 * builds pages in the scroll direction, preloads textures ahead and discards pages left behind the
 * opposite cache window. bringToView either stays inside the loaded pages or rebuilds the chain
 * around the target page. currentPage is dereferenced without a null check by hitTest,
 * getVisibleLayoutItems and getFirstVisibleItemIndex, so one of the layout calls must run first.
 */
package com.amazon.gallery.foundation.ui.layout;

import android.graphics.PointF;
import android.graphics.RectF;

import com.amazon.gallery.foundation.utils.DebugAssert;

import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Abstract base class for layouts that load pages of content at a time. 
 */
public abstract class PagedLayout extends Layout {
    private static final String TAG = PagedLayout.class.getName();

    /**
     * Anchor of the page chain; other loaded pages are reached only through its prevPage/nextPage
     * links. After each reverse pass it is the page nearest the viewport's leading edge.
     */
    private LayoutPage currentPage;
    /**
     * Both flags are set by expandLayoutBounds and cleared only when bringToView rebuilds the
     * chain; they feed hasNearestEdgeAround, hasFartherEdgeAround and the edges reported by
     * getLayoutBounds.
     */
    private boolean firstPagedLoaded = false;
    private boolean lastPagedLoaded = false;

    /**
     * Example: with a vertical viewport 800 tall and factor 2, the forward window extends 1600
     * below the viewport bottom. The factors apply only while isEagerInitMode is true.
     */
    private float forwardCacheWindowFactor = 2f;
    private float reverseCacheWindowFactor = 1f;

    // Number of pages to preload when the layout is initialized.
    private int numberPagesToPreload = 0;

    // By default the layout loads the items that are visible and the pages preloaded
    private boolean isEagerInitMode = true;

    // Reused by getFirstVisibleItemIndex to avoid allocations
    private final PointF visibleTrans = new PointF();
    private final RectF visibleViewport = new RectF();
    private final RectF visibleRect = new RectF();

    /**
     * Enables preloading of three pages of the paged layout.
     */
    public final void setNumberPagesToPreload() {
        // preload walks this many pages counting its start page; at the default of 0 it loads
        // nothing.
        this.numberPagesToPreload = 3;
    }
    
    /**
     * Returns the number of items per page. 
     */
    protected abstract int itemsPerPage();

    /**
     * Allows the app to set the factor by which the forward cache window, used to cause pages to load, is expanded.
     *
     * @param factor the factor, at least 1
     */
    public final void setForwardCacheWindowFactor(float factor) {
        // Values below 1 are rejected, so the forward window never gets shorter than one extra
        // viewport.
        if (factor < 1) throw new IllegalArgumentException();
        this.forwardCacheWindowFactor = factor;
    }

    /**
     * Set the size of the reverse cache window as a factor of the size of the viewport.
     *
     * @param factor the factor, at least 1.
     */
    public final void setReverseCacheWindowFactor(float factor) {
        if (factor < 1) throw new IllegalArgumentException();
        this.reverseCacheWindowFactor = factor;
    }

    @Override
    public final void layout() {
        // Restarts from page 0: bounds shrink to the client rect before the first page's bounds
        // are unioned in.
        layoutBounds = new RectF(clientRect);
        currentPage = new LayoutPage(0);
        expandLayoutBounds(currentPage);

        // The overridden initTranslation runs its base logic with eager mode off, so preloading is
        // applied only afterwards.
        initTranslation();
        preload(currentPage, LayoutDirection.FORWARD);
    }

    @Override
    public final void ensureLayout() {
        super.ensureLayout();

        // expand the cache window and load pages as required
        PointF trans = new PointF();
        // The viewport is moved opposite to the translation to put it in layout coordinates, e.g.
        // a translation of y = -500 gives a viewport starting 500 down the content.
        layoutItems.getTranslation(trans);
        RectF viewport = new RectF(clientRect);
        viewport.offset(-trans.x, -trans.y);

        // The forward pass is run only to build pages ahead; its result is dropped, and the
        // reverse pass, started from the same currentPage, picks the new anchor.
        layout(viewport, LayoutDirection.FORWARD);
        currentPage = layout(viewport, LayoutDirection.REVERSE);

        layoutItems.commit();
    }

    @Override
    public final void bringToView(int index, float percentage) {
        if (currentPage != null) {
            // if we're able to locate the item (index) within the currently loaded pages
            // that'll save us lots of loading/caching times
            int pageFrom = currentPage.startIndex;
            int pageTo = currentPage.endIndex;
            for (LayoutPage page = currentPage.nextPage; page != null; page = page.nextPage) {
                pageTo = page.endIndex;
            }
            for (LayoutPage page = currentPage.prevPage; page != null; page = page.prevPage) {
                pageFrom = page.startIndex;
            }

            // A target inside the loaded range only needs scrolling; the chain stays as it is.
            if (index >= pageFrom && index < pageTo) {
                bringToView(layoutItems.getItem(index), percentage);
                return;
            } else {
                // bring-to-view has brought us outside of the current pages, so we need to discard
                // them and reload everything instead
                for (int i = pageFrom; i < pageTo; i++) {
                    // The target is outside, so every item of the old chain is discarded before
                    // the chain is replaced.
                    layoutItems.discardItem(i);
                }
            }
        }

        // we had to traverse outside of loaded pages so we need to start from scratch
        firstPagedLoaded = false;
        lastPagedLoaded = false;
        layoutBounds = new RectF(clientRect);
        // The new chain is anchored at the target's page, e.g. 30 items per page and index 95 give
        // page 3, covering items 90 to 119.
        currentPage = new LayoutPage(index / itemsPerPage());
        expandLayoutBounds(currentPage);

        // Scrolling to the item first sets the translation from which the viewport below is
        // derived.
        bringToView(layoutItems.getItem(index), percentage);

        // expand the cache window and load pages as required
        PointF trans = new PointF();
        layoutItems.getTranslation(trans);
        RectF viewport = new RectF(clientRect);
        viewport.offset(-trans.x, -trans.y);

        layout(viewport, LayoutDirection.FORWARD);
        currentPage = layout(viewport, LayoutDirection.REVERSE);

        layoutItems.commit();

        // With a fresh chain, textures are preloaded on both sides of the anchor.
        preload(currentPage, LayoutDirection.FORWARD);
        preload(currentPage, LayoutDirection.REVERSE);
    }

    @Override
    public final void layout(int index, float top) {
		// We don't support initial layout positioning yet in paged layout so we need to load
		// all required elements in the viewport.
		isEagerInitMode = false;
		bringToView(index, top);
		isEagerInitMode = true;
		
		fakeTranslation();
    }

    @Override
    public final void layoutTranslation(float dx, float dy, LayoutDirection direction) {
        // Only the scroll-axis component of the translation shifts the viewport; the other is
        // ignored.
        RectF viewport = new RectF(clientRect);
        if (scrollDirection == ScrollDirection.VERTICAL) {
            viewport.offset(0, -dy);
        } else {
            viewport.offset(-dx, 0);
        }

        // The helper accepts a single direction, so BOTH is split into a forward pass followed by
        // a reverse pass.
        if (direction == LayoutDirection.BOTH) {
            layoutTranslationHelper(viewport, LayoutDirection.FORWARD);
            layoutTranslationHelper(viewport, LayoutDirection.REVERSE);
        } else {
            layoutTranslationHelper(viewport, direction);
        }
        layoutItems.commit();
    }

    private void layoutTranslationHelper(RectF viewport, LayoutDirection direction) {
        DebugAssert.assertTrue(direction != LayoutDirection.BOTH); 

        // If the anchor page is unchanged, nothing new needs preloading and nothing falls behind,
        // so the step ends here.
        LayoutPage newPage = layout(viewport, direction);
        if (newPage == currentPage) return;

        currentPage = newPage;
        preload(currentPage, direction);

        // Calculate the direction to discard elements
        LayoutDirection discardDirection = (direction == LayoutDirection.FORWARD) ? LayoutDirection.REVERSE : LayoutDirection.FORWARD;
        DebugAssert.assertTrue(discardDirection != LayoutDirection.BOTH);

        RectF windowBounds = (discardDirection == LayoutDirection.FORWARD) ? getForwardCacheWindow(viewport)
                : getReverseCacheWindow(viewport);

        // walk in the discard direction and discard the pages from the first one outside the cache window on
        for (LayoutPage page = currentPage; page != null;
                page = (discardDirection == LayoutDirection.FORWARD) ? page.nextPage : page.prevPage) {
            // A page stays while it starts before the window's far edge. The first page lying
            // wholly beyond it is discarded together with every page past it, and the walk stops.
            boolean inWindow = (discardDirection == LayoutDirection.FORWARD) ? ((scrollDirection == ScrollDirection.HORIZONTAL) ? windowBounds.right > page.bounds.left
                    : windowBounds.bottom > page.bounds.top)
                    : ((scrollDirection == ScrollDirection.HORIZONTAL) ? windowBounds.left < page.bounds.right
                            : windowBounds.top < page.bounds.bottom);

            if (!inWindow) {
                page.discard(discardDirection);
                break;
            }
        }
    }

    private void preload(LayoutPage startPage, LayoutDirection direction) {
        int pageCount = 0;
        DebugAssert.assertTrue(direction != LayoutDirection.BOTH);

        // The post-increment makes the test admit at most numberPagesToPreload pages, starting
        // with startPage; the walk also stops at the end of the chain.
        for (LayoutPage page = startPage; isEagerInitMode && page != null && pageCount++ < numberPagesToPreload;) {
            page.preload();

            switch (direction) {
                case FORWARD:
                    page = page.nextPage;
                break;

                case REVERSE:
                    page = page.prevPage;
                break;

                default:
                    page = null;
                break;
            }
        }
    }

    @Override
    protected final boolean hasNearestEdgeAround() {
        return firstPagedLoaded;
    }

    @Override
    protected final boolean hasFartherEdgeAround() {
        return lastPagedLoaded;
    }

    @Override
    public final HitTestResult hitTest(float percentageX, float percentageY) {
        // The range runs from the anchor's first item to the end of the last forward-linked page;
        // pages before the anchor are not included, and on the final page the end can exceed the
        // item count.
        int from = currentPage.index * itemsPerPage();
        LayoutPage lastPage = currentPage;
        while (lastPage.nextPage != null) {
            lastPage = lastPage.nextPage;
        }
        int to = (lastPage.index + 1) * itemsPerPage();
        return hitTest(percentageX, percentageY, from, to);
    }

    @Override
    public final void initTranslation() {
        // Eager mode is off during the base call, so cache windows equal the viewport; then a
        // forward pass with zero offset is queued on layoutThread.
        isEagerInitMode = false;
        super.initTranslation();
        isEagerInitMode = true;

        layoutThread.process(this, 0, 0, LayoutDirection.FORWARD);
    }

    @Override
    public final List<HitTestResult> getVisibleLayoutItems() {
        // Same index range as hitTest: from the anchor page through the last forward-linked page.
        int startIndex = currentPage.index * itemsPerPage();
        LayoutPage lastPage = currentPage;
        while (lastPage.nextPage != null) {
            lastPage = lastPage.nextPage;
        }

        int endIndex = (lastPage.index + 1) * itemsPerPage();
        return getVisibleLayoutItems(startIndex, endIndex);
    }

    @Override
    public final void getLayoutBounds(RectF bounds, Set<LayoutEdge> edges) {
        bounds.set(layoutBounds);
        // The cross-axis edges are always reported; an edge along the scroll axis is reported only
        // once its end page has been loaded.
        if (scrollDirection == ScrollDirection.HORIZONTAL) {
            edges.add(LayoutEdge.TOP);
            edges.add(LayoutEdge.BOTTOM);
            if (firstPagedLoaded) edges.add(LayoutEdge.LEFT);
            if (lastPagedLoaded) edges.add(LayoutEdge.RIGHT);
        } else {
            edges.add(LayoutEdge.LEFT);
            edges.add(LayoutEdge.RIGHT);
            if (firstPagedLoaded) edges.add(LayoutEdge.TOP);
            if (lastPagedLoaded) edges.add(LayoutEdge.BOTTOM);
        }
    }

    /**
     * The method is synchronized because it reuses the shared visible* scratch objects.
     */
    @Override
    public final synchronized int getFirstVisibleItemIndex(LayoutDirection direction) {

        int firstIndex = currentPage.index * itemsPerPage();
        LayoutPage nextPage = currentPage;
        while (nextPage.nextPage != null) {
            nextPage = nextPage.nextPage;
        }
        int lastIndex = (nextPage.index + 1) * itemsPerPage();
        int size = layoutItems.getItemCount();

        int start;
        int stop;
        int step;
        if (direction != LayoutDirection.REVERSE) {
            start = firstIndex;
            stop = lastIndex;
            step = 1;
        } else {
            // Example: anchor page 2 and last linked page 4 at 20 per page give firstIndex 40 and
            // lastIndex 100; with 90 items a reverse scan runs from 89 down to 40.
            start = Math.min(lastIndex, size) - 1;
            stop = firstIndex - 1;
            step = -1;
        }

        layoutItems.getTranslation(visibleTrans);
        visibleViewport.set(clientRect);
        visibleViewport.offset(-visibleTrans.x, -visibleTrans.y);

        // The bounds checks keep the scan within [0, size) even when lastIndex passes the item
        // count; null items are skipped, and -1 means no loaded item meets the viewport.
        for (int index = start; index != stop && index >= 0 && index < size; index += step) {

            LayoutItem layoutItem = layoutItems.getItem(index);

            if (layoutItem != null) {
                layoutItem.getRect(visibleRect);

                if (RectF.intersects(visibleViewport, visibleRect)) {
                    return index;
                }
            }
        }

        return -1;
    }

    // Grows the layout bounds by the page and records whether the first or last page is loaded
    private void expandLayoutBounds(LayoutPage page) {
        layoutBounds.union(page.bounds);
        if (page.isFirstPage()) {
            firstPagedLoaded = true;
        }
        // The softkey bar size is added when the last page joins the bounds.
        if (page.isLastPage()) {
            lastPagedLoaded = true;
            addSoftkeyBarSize();
        }
    }

    private LayoutPage layout(RectF viewport, LayoutDirection direction) {
        DebugAssert.assertTrue(direction != LayoutDirection.BOTH); 

        // Returns the page the viewport has moved onto, building and linking pages lazily until
        // one reaches past the cache window or the chain's end page is met.
        RectF windowBounds = (direction == LayoutDirection.FORWARD) ? getForwardCacheWindow(viewport)
                : getReverseCacheWindow(viewport);

        LayoutPage newPage = currentPage;
        for (LayoutPage page = currentPage; ((direction == LayoutDirection.FORWARD) ? !page.isLastPage() : !page
                .isFirstPage()); ) {

            // A page whose far edge is still inside the window lets the walk step to its neighbor;
            // the first page reaching past the window ends it.
            boolean inWindow = (direction == LayoutDirection.FORWARD) ? ((scrollDirection == ScrollDirection.HORIZONTAL) ? windowBounds.right > page.bounds.right
                    : windowBounds.bottom > page.bounds.bottom)
                    : ((scrollDirection == ScrollDirection.HORIZONTAL) ? windowBounds.left < page.bounds.left
                            : windowBounds.top < page.bounds.top);
            if (!inWindow) {
                break;
            }

            page = (direction == LayoutDirection.FORWARD) ? page.nextPage() : page.prevPage();
            expandLayoutBounds(page);

            // newPage moves forward at most one page per step, and only while the viewport has
            // passed it. Example: with pages 1000 tall from page 0 and viewport top 2300, page 0
            // (bottom 1000) and page 1 (bottom 2000) are passed, and page 2 (bottom 3000) becomes
            // the result.
            if ((direction == LayoutDirection.FORWARD) ? ((scrollDirection == ScrollDirection.HORIZONTAL) ? viewport.left > newPage.bounds.right
                    : viewport.top > newPage.bounds.bottom)
                    : ((scrollDirection == ScrollDirection.HORIZONTAL) ? viewport.left < newPage.bounds.left
                            : viewport.top < newPage.bounds.top)) {
                newPage = page;
            }
        }

        return newPage;
    }

    private RectF getForwardCacheWindow(RectF viewport) {

        RectF windowBounds = new RectF(viewport);
        if (isEagerInitMode) {
            if (scrollDirection == ScrollDirection.HORIZONTAL) {
                // Only the trailing edge is pushed out, by viewport size times the factor; the
                // leading edge stays at the viewport.
                windowBounds.right += viewport.width() * forwardCacheWindowFactor;
            } else {
                windowBounds.bottom += viewport.height() * forwardCacheWindowFactor;
            }
        }
        return windowBounds;
    }

    private RectF getReverseCacheWindow(RectF viewport) {

        RectF windowBounds = new RectF(viewport);
        if (isEagerInitMode) {
            if (scrollDirection == ScrollDirection.HORIZONTAL) {
                // Mirror of the forward window: only the leading edge moves back, by viewport size
                // times the reverse factor.
                windowBounds.left -= viewport.width() * reverseCacheWindowFactor;
            } else {
                windowBounds.top -= viewport.height() * reverseCacheWindowFactor;
            }
        }
        return windowBounds;
    }

    /**
     * Node of the chain covering items [startIndex, endIndex); its bounds are those returned by
     * the outer layout(start, end) and are shifted in place by translate.
     */
    final class LayoutPage {

        final int index; // zero-based
        final int startIndex; // Layout items start index
        final int endIndex;   // Exclusive

        final RectF bounds;

        LayoutPage prevPage;
        LayoutPage nextPage;

        // construction
        LayoutPage(int index) {
            this.index = index;
            this.startIndex = this.index * itemsPerPage();
            // The final page is clamped to the item count, e.g. 95 items at 30 per page make page
            // 3 cover items 90 to 94.
            this.endIndex = Math.min(this.startIndex + itemsPerPage(), layoutItems.getItemCount());

            this.bounds = PagedLayout.this.layout(startIndex, endIndex);

            prevPage = null;
            nextPage = null;
        }

        final LayoutPage nextPage() {
            // A neighbor is built once and linked both ways; later calls return the cached node.
            if (null == nextPage && !isLastPage()) {
                nextPage = new LayoutPage(index + 1);
                nextPage.prevPage = this;
                if (scrollDirection == ScrollDirection.VERTICAL) {
                    // The offset equals this page's far edge minus clientRect's origin, e.g. with
                    // clientRect.top 0 and this bottom 1000 the new page is moved down by 1000.
                    nextPage.translate(0, bounds.bottom - clientRect.top);
                } else {
                    nextPage.translate(bounds.right - clientRect.left, 0);
                }
            }
            return nextPage;
        }

        final LayoutPage prevPage() {
            if (null == prevPage && !isFirstPage()) {
                prevPage = new LayoutPage(index - 1);
                prevPage.nextPage = this;
                if (scrollDirection == ScrollDirection.VERTICAL) {
                    // The offset is this page's top minus the fresh page's bottom, plus
                    // clientRect.top minus the fresh page's top; when that top equals
                    // clientRect.top the new page ends exactly where this one starts. Example:
                    // this top 1000, fresh bounds 0 to 900 and clientRect.top 0 give dy 100,
                    // placing it at 100 to 1000.
                    prevPage.translate(0, bounds.top - prevPage.bounds.bottom - prevPage.bounds.top + clientRect.top);
                } else {
                    prevPage.translate(bounds.left - prevPage.bounds.right - prevPage.bounds.left + clientRect.left, 0);
                }
            }
            return prevPage;
        }

        final void discard(LayoutDirection direction) {
            LayoutPage currentPage = this;

            while (true) {
                DebugAssert.assertTrue(direction != LayoutDirection.BOTH); 
                if (direction == LayoutDirection.FORWARD) {
                    // Only the first pass matters for the kept chain: it cuts the link pointing
                    // back into this page, so the survivors no longer reach the discarded pages.
                    if (currentPage.prevPage != null) currentPage.prevPage.nextPage = null;
                } else {
                    if (currentPage.nextPage != null) currentPage.nextPage.prevPage = null;
                }

                int startIndex = currentPage.index * itemsPerPage();
                // This recomputes the same clamped range as the endIndex field.
                int endIndex = Math.min(currentPage.index * itemsPerPage() + itemsPerPage(), layoutItems.getItemCount());

                for (int i = startIndex; i < endIndex; i++) {
                    layoutItems.discardItem(i);
                }

                // The walk follows the discard direction, freeing the items of each page until the
                // chain ends.
                if (direction == LayoutDirection.FORWARD) {
                    if (currentPage.nextPage != null) {
                        currentPage = currentPage.nextPage;
                    }
                    else {
                        break;
                    }
                } else {
                    if (currentPage.prevPage != null) {
                        currentPage = currentPage.prevPage;
                    }
                    else {
                        break;
                    }
                }
            }
        }

        // internal helpers
        final boolean isLastPage() {
            // True once this page reaches the item count, e.g. 90 items at 30 per page make page 2
            // the last one; with no items, page 0 is both first and last.
            return (index + 1) * itemsPerPage() >= layoutItems.getItemCount();
        }

        final boolean isFirstPage() {
            return index == 0;
        }

        private void translate(float dx, float dy) {
            bounds.offset(dx, dy);
            // The page's bounds and every present item move together, so later window tests match
            // where the items are drawn.
            for (int i = startIndex; i < endIndex; i++) {
                LayoutItem item = layoutItems.getItem(i);
                if (item != null) {
                    item.translate(dx, dy);
                }
            }
        }

        @Override
        public final String toString() {
            ToStringBuilder builder = new ToStringBuilder(this);
            builder.append("index", index);
            builder.append("bounds", bounds);
            builder.append("nextPage", nextPage);
            builder.append("prevPage", prevPage);
            return builder.toString();
        }

        public final void preload() {
            // Items that are missing are skipped; each present one is asked to load its texture
            // with the preload reason.
            for (int i = startIndex; i < endIndex; i++) {
                LayoutItem item = layoutItems.getItem(i);
                if (item != null) {
                    item.loadTexture(LayoutItem.LoadReason.FOR_PRELOAD);
                }
            }
        }
    }
}
