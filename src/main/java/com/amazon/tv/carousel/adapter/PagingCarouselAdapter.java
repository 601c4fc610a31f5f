/*
 * Tracks, page by page, which item identifiers have already been asked for, so that data for a
 * carousel is requested in page-sized groups around the current position. onShow and
 * onCarouselItemSelected both feed a position into setPosition. setPosition works out a window of
 * pages around that position, gathers the identifiers of pages not yet marked in mRequestedPages
 * and passes them to requestItemData. mRequestedPages must hold one flag per page, so it is
 * rebuilt whenever the item count outgrows it or when the carousel is shown again.
 */
package com.amazon.tv.carousel.adapter;

import android.content.Context;
import android.view.View;

import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.view.ICarouselItemView;
import com.amazon.tv.sics.ImageManager;
import com.amazon.tv.util.UserNavigationTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Specialized carousel adapter which effectively delivers hints to subclasses about an underlying list 
 * of items which either has no information about all of its items yet, or needs to perform post-processing. 
 * Request calls will be coalesced into groups of the specified size, so that requests for all items on
 * a particular page may be performed in a batch. Pages are also prefetched around the current position.
 * @param <IdType> the item key type.
 * @param <ItemType> the item datum type.
 * @param <ViewType> the view class type.
 */
public abstract class PagingCarouselAdapter<IdType, ItemType, ViewType extends ICarouselItemView> extends
		ImageCarouselAdapter<IdType, ItemType, ViewType> {
	/** Internal value which stores the size of a carousel list page. */
	private int mPageSize;
	
	/** Internal value which stores the prefetch distance, in pages. */
	private int mPagePrefetchCount;

	/** The application context. */
	protected final Context mContext;

	/** Whether the requested pages are reset each time the carousel is shown. */
	private boolean mReloadItemsOnShow = true;
	
	/** Keeps track of which pages have already been requested from the owning Activity. */
	private final ArrayList<Boolean> mRequestedPages = new ArrayList<Boolean>();

	/** Keeps track if another load page operation is currently ongoing. */
	private boolean mAlreadyRequesting;

	/** Keeps track of items which are pending to be requested. */
	private final List<IdType> mPendingRequestItems;

	/**
	 * Constructor which instantiates a PagingCarouselAdapter with the default configuration.
	 * @param context the context to use.
	 * @param items the carousel items.
	 * @param imageManager the image manager to use.
	 */
	public PagingCarouselAdapter(final Context context, final List<IdType> items, final ImageManager imageManager) {
		super(items, imageManager);
		mContext = context;
		// The page size must be set before resetRequestedPages runs, because getNumPages returns 0
		// while mPageSize is 0, which would leave the flag list empty.
		mPageSize = 1;
		mPagePrefetchCount = 1;
		mAlreadyRequesting = false;
		mPendingRequestItems = new ArrayList<IdType>();
		resetRequestedPages();
	}

	@Override
	public final void onShow(final CarouselView view) {

		// if we have been notified to reset, do that
		if (mReloadItemsOnShow) {
			// Clearing the flags here means every page in the window is requested again each time
			// the carousel is shown.
			resetRequestedPages();
		}

		final int initialPosition = view.getSelectedItemPosition();
		// The bounds check keeps a missing or stale selection, such as -1, from reaching
		// setPosition, which throws on out-of-range positions.
		if (initialPosition >= 0 && initialPosition < getCount()) {
			setPosition(initialPosition);
		}
	}

	/** resets the paging array */
	private void resetRequestedPages() {
		// 'reset' the requested pages list
		mRequestedPages.clear();
		for (int i = 0, numPages = getNumPages(); i < numPages; i++) {
			mRequestedPages.add(false);
		}
	}

	/**
	 * Returns the number of pages in the underlying list. Include the indivisible page.
	 * @return the number of pages in this list.
	 */
	private int getNumPages() {
		// Rounds up so that a partial last page counts: 25 items with a page size of 10 gives 2
		// full pages plus 1, so 3. A page size of 0 or less yields 0 pages.
		int numPages = 0;
		if (mPageSize > 0) {
			numPages = getCount() / mPageSize;
			if (getCount() % mPageSize != 0) {
				numPages++;
			}
		}
		return numPages;
	}

	@Override
	public final void setPosition(final int position) {

		// if nothing loaded and nothing to set don't set anything
		if ((position == 0 && getCount() == 0)) {
			return;
		}
		
		// Get the number of pages we need to request, in order to have item data at the specified offset. Also
		// generate the range of pages which should be paged in, based upon prefetch settings.
		if (position < 0 || position >= getCount()) {
			throw new IllegalArgumentException("Invalid position " + position
					+ " given to ItemListCarouselAdapter.setPosition");
		}

		final int numPages = getNumPages();
		// Example: with 45 items, page size 10 and prefetch 1, position 25 gives 5 pages, center
		// page 2 and the window 1 to 3. Near either edge the window is clipped to 0 and to
		// numPages - 1.
		final int rangeDesiredCenter = position / mPageSize;
		final int rangeStart = Math.max(0, rangeDesiredCenter - mPagePrefetchCount);
		final int rangeEnd = Math.min(rangeDesiredCenter + mPagePrefetchCount, numPages - 1);

		// Then, data that needs to be requested, based upon the current stored data.
		if (rangeEnd >= mRequestedPages.size()) {
			// 'reset' the requested pages list
			resetRequestedPages();
		}
		// If the item count has grown since the last reset, the flag list was just rebuilt at the
		// new size. That also clears the flags of pages that were already requested, so those
		// pages are requested again.
		final List<IdType> itemsToRequest = new ArrayList<IdType>();
		// prefetch (pre-request) all the items for those pages.
		for (int i = rangeStart; i <= rangeEnd; i++) {
			if (!mRequestedPages.get(i)) {
				// The last page may be only partially filled.
				final int end;
				if (i == getNumPages() - 1) {
					// For the last page this reduces to getCount(). With 45 items and page size
					// 10, page 4 covers items 40 to 44.
					end = i * mPageSize + (getCount() - mPageSize * i);
				} else {
					end = i * mPageSize + mPageSize;
				}
				for (int item = i * mPageSize; item < end; item++) {
					itemsToRequest.add(getIdentifier(item));
				}
				// Marking the page only after its identifiers are collected keeps a page from
				// being requested twice while it stays inside later windows.
				mRequestedPages.set(i, true);
			}
		}

		if (!itemsToRequest.isEmpty()) {
			requestItemData(itemsToRequest);
		}

	}

	/**
	 * When a carousel item is selected, this is usually an indication that that the carousel view will 
	 * be shown for some time, and that overall optimization opportunities should be presented. Therefore,
	 * additional prefetch will be conducted as provided by this adapter.
	 * @param parent the views carousel view.
	 * @param child the currently selected view.
	 * @param position the view position, in relation to the current view. 
	 */
	@Override
	public final void onCarouselItemSelected(final CarouselView<?> parent, final View child, final int position) {
		super.onCarouselItemSelected(parent, child, position);
		// A negative position is clamped to 0. For an empty list, setPosition then returns early
		// instead of throwing.
		final int desiredSelectedPosition = Math.max(0, position);

		setPosition(desiredSelectedPosition);

		// Update navigation status.
		final UserNavigationTracker.NavigationSize size = UserNavigationTracker.NavigationSize.MINOR;
		UserNavigationTracker.getInstance().reportUserNavigated$36e5380f();
	}

	/**
	 * Handles a request for item data; requests arriving while another one is in progress are queued as pending.
	 * @param itemList the identifiers of the items to request.
	 */
	private void requestItemData(final List<IdType> itemList) {
		if (mAlreadyRequesting) {
			mPendingRequestItems.addAll(itemList);
		} else {
			// The flag is raised before the pending list is drained. Any request that arrives
			// meanwhile is appended to mPendingRequestItems and handled by this same loop, so
			// requests never nest.
			mAlreadyRequesting = true;
			mPendingRequestItems.addAll(itemList);

			while (!mPendingRequestItems.isEmpty()) {
				final List<IdType> pendingItems = new ArrayList<IdType>(mPendingRequestItems);
				mPendingRequestItems.clear();
				onRequestItemData(pendingItems);
			}

			mAlreadyRequesting = false;
		}
	}

	/**
	 * Hook for subclasses to fetch the data of the given items; does nothing by default.
	 * @param itemList the identifiers of the items to fetch.
	 */
	protected void onRequestItemData(final List<IdType> itemList) {

	}
}
