/*
 * Splits the adapter's items into fixed-size pages and, whenever a position is set or an item is
 * selected, collects the identifiers of every page within mPagePrefetchCount of that position that
 * has not been collected yet, then hands them to requestItemData. mRequestedPages holds one flag
 * per page. It is rebuilt when the carousel is shown and whenever the item count has outgrown it,
 * and after a rebuild every page is collected again. onShow and onCarouselItemSelected both lead
 * into setPosition, which rejects out-of-range positions except 0 on an empty list.
 */
package com.amazon.bueller.launcher.ui.carousel.adapter;

import android.content.Context;
import android.view.View;

import com.amazon.bueller.launcher.ui.carousel.CarouselView;
import com.amazon.bueller.launcher.ui.carousel.view.ICarouselItemView;
import com.amazon.bueller.launcher.util.UserNavigationTracker;
import com.amazon.bueller.sics.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A ImageCarouselAdapter that queries for only data for items on a given page.
 * Manages paging when the user navigates to a new item view.
 */
public abstract class PagingCarouselAdapter<IdentifierType, DataType, ViewType extends ICarouselItemView>
    extends ImageCarouselAdapter<IdentifierType, DataType, ViewType>
{
    protected final Context mContext;

    // Prompts a reset of mRequestedPages when the carousel is shown
    private boolean mReloadItemsOnShow = true;

    // List value is false if a page has not yet been requested, true if a page HAS been requested
    private final ArrayList<Boolean> mRequestedPages = new ArrayList<Boolean>();

    // Number of items on a page
    private int mPageSize;

    // Number of pages before and after the current page to request data for
    private int mPagePrefetchCount;

    // Guards against re-entrant requests
    private boolean mAlreadyRequesting;

    private final List<IdentifierType> mPendingRequestItems;

    /**
     * resetRequestedPages runs last because getNumPages divides by mPageSize. With that field's
     * default of 0 it would report no pages and build no flags.
     */
    public PagingCarouselAdapter(final Context applicationContext, final List<IdentifierType> items,
        final ImageManager imageManager) {
        super(items, imageManager);
        this.mContext = applicationContext;
        this.mPageSize = 1;
        this.mPagePrefetchCount = 1;
        this.mAlreadyRequesting = false;
        this.mPendingRequestItems = new ArrayList<IdentifierType>();
        resetRequestedPages();
    }

    /**
     * @see ImageCarouselAdapter#onShow(CarouselView)
     */
    @Override
    public final void onShow(final CarouselView carouselView) {

        if (this.mReloadItemsOnShow) {
            resetRequestedPages();
        }

        // Request data around the selected item
        final int currentPosition = carouselView.getSelectedItemPosition();

        // Out-of-range selections are skipped here because setPosition throws for them.
        if (0 <= currentPosition && currentPosition < this.getCount()) {
            this.setPosition(currentPosition);
        }
    }

    private void resetRequestedPages() {
        this.mRequestedPages.clear();
        final int numPages = this.getNumPages();
        for (int i = 0; i < numPages; i++) {
            this.mRequestedPages.add(Boolean.valueOf(false));
        }
    }

    /**
     * Rounds up so a partial last page counts, e.g. 10 items with a page size of 4 give 10 / 4 =
     * 2, plus 1 for the remainder of 2, so 3 pages. A page size of 0 or less yields 0.
     */
    private int getNumPages() {

        int numPages = 0;
        if (this.mPageSize > 0) {
            numPages = (this.getCount() / this.mPageSize);
            if (this.getCount() % this.mPageSize != 0) {
                numPages += 1;
            }
        }
        return numPages;
    }

    @Override
    public final void setPosition(final int position) {

        // Nothing to request for an empty list
        if (position == 0 && this.getCount() == 0) {
            return;
        } else if (!(0 <= position && position < this.getCount())) {
            // An empty list accepts only position 0; every other out-of-range value, negative
            // included, is a programming error.
            throw new IllegalArgumentException("Invalid position " + position + " given to ItemListCarouselAdapter.setPosition");
        }

        final List<IdentifierType> paidIdentifiers = new ArrayList<IdentifierType>();
        final int numPages = this.getNumPages();
        // Example with 10 items, page size 4 and prefetch 1: position 9 is on page 2, so minPage
        // is 1 and maxPage is min(3, 2) = 2. Pages 1 and 2 are covered.
        final int pageAtPosition = position / this.mPageSize;
        final int minPage = Math.max(0, pageAtPosition - this.mPagePrefetchCount);
        final int maxPage = Math.min(pageAtPosition + this.mPagePrefetchCount, numPages - 1);

        // The item count may have grown since the pages were last reset
        if (maxPage >= this.mRequestedPages.size()) {
            // Clearing all flags means pages collected earlier are collected again on this call.
            // For example, growing from 10 to 14 items with page size 4 gives 4 pages, but the
            // list has only 3 flags.
            this.resetRequestedPages();
        }

        // Generate list of items we haven't requested yet
        for (int currPage = minPage; currPage <= maxPage; ++currPage) {
            if (!this.mRequestedPages.get(currPage).booleanValue()) {
                int itemNumOnPage;
                // Only the last page can be short. With 10 items and page size 4, page 2 holds 10
                // - 8 = 2 items, so indices 8 and 9 are added.
                if (currPage == (this.getNumPages() - 1)) {
                    itemNumOnPage = (this.getCount() - (this.mPageSize * currPage));
                } else {
                    itemNumOnPage = this.mPageSize;
                }
                itemNumOnPage = (itemNumOnPage + (currPage * this.mPageSize));
                for (int i = (currPage * this.mPageSize); i < itemNumOnPage; i++) {
                    paidIdentifiers.add(this.getIdentifier(i));
                }
                // Marking the page stops later positions on neighbouring pages from collecting it
                // again until the flags are reset.
                this.mRequestedPages.set(currPage, Boolean.valueOf(true));
            }
        }
        // Query our list of new items
        if (!paidIdentifiers.isEmpty()) {
            this.requestItemData(paidIdentifiers);
        }
    }

    @Override
    public final void onCarouselItemSelected(final CarouselView<?> carouselView, final View itemView, final int position) {

        super.onCarouselItemSelected(carouselView, itemView, position);
        // A negative position becomes 0. That is valid for a non-empty list and is the early
        // return for an empty one.
        this.setPosition(Math.max(0, position));
        UserNavigationTracker.getInstance().reportUserNavigated(UserNavigationTracker.NavigationSize.MINOR);
    }

    private void requestItemData(final List<IdentifierType> moreItems) {

        // While a request is in progress, new identifiers are only queued in mPendingRequestItems.
        if (this.mAlreadyRequesting) {
            this.mPendingRequestItems.addAll(moreItems);
        } else {
            this.mAlreadyRequesting = true;
            while (!this.mPendingRequestItems.isEmpty()) {
                final List<IdentifierType> pendingItems = new ArrayList<IdentifierType>(this.mPendingRequestItems);
                this.mPendingRequestItems.clear();
            }
            this.mAlreadyRequesting = false;
        }
    }
}
