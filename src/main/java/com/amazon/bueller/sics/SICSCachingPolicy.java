package com.amazon.bueller.sics;

import android.widget.Adapter;
import android.widget.AdapterView;

import com.amazon.bueller.launcher.ui.list.CoverItemProvider;
import com.amazon.bueller.launcher.ui.list.PagingView;
import com.amazon.bueller.launcher.ui.list.RegionOfInterest;
import com.amazon.bueller.launcher.ui.list.RegionOfInterestListener;
import com.amazon.bueller.launcher.ui.list.handler.ItemListListener;
import com.amazon.bueller.launcher.util.Releasable;
import com.amazon.bueller.launcher.util.Utils;
import com.amazon.sics.IFileIdentifier;

/**
 * SICSCachingPolicy is responsible for managing the on-disk image cache.  It will automatically adjust
 * the contents in response to the rangeOfInterest changing (ie as the carousel is scrolling).
 */
public final class SICSCachingPolicy implements RegionOfInterestListener, ItemListListener, Releasable {
    private final ImageManager mImageManager;
    private final PagingView mPagingView;
    /**
     * This is the number of extra images loaded past each end of the region of interest.
     */
    private int mBufferImages = 5;
    private boolean mEnabled = true;

    /**
     * Construct new SICSCachingPolicy.
     * @param imageManager the image manager that loads the images
     * @param pagingView window that we're showing images for, since this is what provides us with dimensions and range info
     */
    public SICSCachingPolicy(final ImageManager imageManager, final PagingView pagingView) {
        mImageManager = imageManager;
        mPagingView = pagingView;

        mPagingView.addRegionOfInterestListener(this);
        mPagingView.addItemListListener(this);

        // The first update loads images for the region of interest as it is at construction time.
        update();
    }

    @Override
    public void release()
    {
        mPagingView.removeRegionOfInterestListener(this);
        mPagingView.removeItemListListener(this);
    }

    @Override
    public void onRegionOfInterestChanged(final int from, final int to) {
        update(from, to);
    }

    @Override
    public void onItemListChanged(final AdapterView<?> newItems) {
        update();
    }

    /**
     * Sets how many images beyond the region of interest are loaded.
     * @param numBufferImages how many images to buffer on each side
     */
    public void setNumBufferImages(final int numBufferImages) {
    	mBufferImages = numBufferImages;
        update();
    }

    /** Enable the caching policy. */
    public void enable() {
        mEnabled = true;
        refresh();
        update(); // immedaiately respond to the current roi.
    }

    /** Disable the caching policy. */
    public void disable() {
        // Do Nothing It Just doesn't do anything in the update call.
        mEnabled = false;
    }

    /**
     * Notifies all the images that they are ready to be used again.  Images have to be told
     * that it is OK to start notifying observers again of download events.
     */
    public void refresh() {
        mPagingView.refreshImages();
    }

    /**
     * Updates the list of visible cover images.
     */
    public void update() {
        RegionOfInterest roi = mPagingView.getRegionOfInterest();
        update(roi.first, roi.second);
    }

    private void update(final int from, final int to) {
        if (!mEnabled) {
            return;
        }

        Adapter adapter = mPagingView.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();

        int start = 0;
        int end = 0;
        // When from equals to, start and end stay at zero and loadImages loads nothing.
        if (from != to) {
            start = from - mBufferImages;
            end = to + mBufferImages;

            // Without wrap, the range is clamped to the adapter; with wrap, it may go below zero
            // or past count, and loadImages wraps it.
            if (!mPagingView.getWrap()) {
                start = Math.max(0, start);
                end = Math.min(count, end);
            } else if (from > to) {
                // A region of interest that crosses the last item continues past count.
                end += count;
            }
        }

        // Load the images in the buffered range.
        Adapter newData = mPagingView.getAdapter();
        loadImages(newData, start, end);
    }

    private void loadImages(final Adapter data, final int start, int end) {
        if (data == null || data.isEmpty()) {
            return;
        }

        int count = data.getCount();
        if (start > end) {
            // A range with start after end wraps past the last item; for count 10, start 8 and end
            // 2 becomes 8 to 12, so positions 8, 9, 0 and 1 are loaded.
            end += count;
        }

        // All the loads in the range go into one image manager transaction, which is committed
        // after the loop.
        mImageManager.startTransaction("SICSCachingPolicy.loadImages()");
        for (int i = start; i < end; ++i) {
            int sicsPosition = i % count;
            // Java's remainder keeps the sign of i, so a negative index is moved into the range 0
            // to count minus 1.
            if (sicsPosition < 0) {
                sicsPosition += count;
            }
            CoverItemProvider coverItem = (CoverItemProvider) (data.getItem(sicsPosition));
            if (coverItem != null) {
                final IFileIdentifier fileIdentifier = Utils.getFileIdentifier(
                        coverItem, ImageManager.UrlParams.FOR_CAROUSEL);
                mImageManager.loadImage(fileIdentifier);
            }
        }

        mImageManager.commitTransaction();
    }
}
