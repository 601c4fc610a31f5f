package com.amazon.tv.sics;

import android.widget.Adapter;
import android.widget.AdapterView;

import com.amazon.sics.IFileIdentifier;
import com.amazon.tv.carousel.CoverItemProvider;
import com.amazon.tv.carousel.ItemListListener;
import com.amazon.tv.carousel.PagingView;
import com.amazon.tv.carousel.RegionOfInterest;
import com.amazon.tv.carousel.RegionOfInterestListener;
import com.amazon.tv.util.Releasable;
import com.amazon.tv.util.Utils;

/**
 * Keeps the images for the paging view's region of interest, plus mBufferImages items on each
 * side, requested from the ImageManager. The constructor registers it for region and item-list
 * changes and loads once at once; each change recomputes the range and requests every item's image
 * inside one transaction, and release unregisters both listeners. Without wrap the range is
 * clamped to the adapter's items; with wrap, positions outside it are folded back modulo the
 * adapter size. disable only stops future loads, and enable refreshes the view's images and loads
 * again.
 */
public final class SICSCachingPolicy implements ItemListListener, RegionOfInterestListener, Releasable {
    private boolean mEnabled = true;
    /**
     * Five items are preloaded on each side until setNumBufferImages changes it; 0 loads only the
     * region itself.
     */
    private int mBufferImages = 5;
    private final PagingView mPagingView;
    private final ImageManager mImageManager;
    private ImageManager.UrlParams mImageParams;

    public SICSCachingPolicy(final ImageManager framework, final PagingView pagingView,
            ImageManager.UrlParams imageParams) {
        mImageManager = framework;
        mPagingView = pagingView;
        mPagingView.addRegionOfInterestListener(this);
        mPagingView.addItemListListener(this);
        mImageParams = imageParams;
        // Called after registration so images for the region already showing are requested
        // straight away.
        update();
    }

    @Override
    public final void release() {
        mPagingView.removeRegionOfInterestListener(this);
        mPagingView.removeItemListListener(this);
    }

    @Override
    public final void onRegionOfInterestChanged(int first, int second) {
        update(first, second);
    }

    @Override
    public final void onItemListChanged(AdapterView<?> view) {
        update();
    }

    /**
     * Number of images to keep in memory bace on the current region of
     * interest, this allows SICS to pre-load up to the number of images before
     * and after the current page. Pre-loading images enable the immediate
     * display of images when the user goes page by page. 0 indicates no
     * pre-loading, and it automatically clamps to the start and end of the available
     * image url if wrap isn't enabled.
     * 
     * @param bufferImages the number of images configuration to keep in buffer
     */
    public final void setNumBufferImages(int bufferImages) {
        mBufferImages = bufferImages;

        update();
    }

    public final void enable() {
        mEnabled = true;
        refresh();

        update();
    }

    public final void disable() {
        // Only clears the flag; images already requested are left as they are.
        mEnabled = false;
    }

    public final void refresh() {
        mPagingView.refreshImages();
    }

    public final void update() {
        RegionOfInterest ooiOfInterest = mPagingView.getRegionOfInterest();
        update(ooiOfInterest.first, ooiOfInterest.second);
    }

    private void update(int positionStart, int positionEnd) {
        // Both bounds stay 0 when the region is empty, so the load loop does nothing.
        int loadIndexStart = 0;
        int loadIndexEnd = 0;

        // see if the policy is still enabled
        if (mEnabled) {
            Adapter adapter = mPagingView.getAdapter();
            int numItems = 0;
            if (null != adapter) {
                numItems = adapter.getCount();
                // valid items
                if (positionStart != positionEnd) {
                    // For example, region 10 to 14 with a buffer of 5 gives 5 to 19; without wrap
                    // and 12 items, clamping gives 5 to 12.
                    loadIndexStart = positionStart - mBufferImages;
                    loadIndexEnd = positionEnd + mBufferImages;
                    // clamp to the first and last image url
                    if (!mPagingView.getWrap()) {
                        loadIndexStart = Math.max(0, loadIndexStart);
                        loadIndexEnd = Math.min(numItems, loadIndexEnd);
                    } else if (positionStart > positionEnd) {
                        // A region of interest that crosses the last item continues past numItems.
                        loadIndexEnd += numItems;
                    }
                }
                adapter = mPagingView.getAdapter();
                // An empty adapter is skipped, which also keeps the modulo below from dividing by
                // zero.
                if (adapter != null && !adapter.isEmpty()) {
                    int size = adapter.getCount();
                    // A range whose start lies after its end is treated as running past the last
                    // item; with 20 items, start 18 and end 2 become 18 to 22, loading positions
                    // 18, 19, 0 and 1.
                    if (loadIndexStart > loadIndexEnd) {
                        loadIndexEnd += size;
                    }

                    mImageManager.startTransaction("SICSCachingPolicy.loadImages()");
                    for (int pos = loadIndexStart; pos < loadIndexEnd; pos++) {
                        // Java's remainder keeps the sign of pos, so -3 with 20 items gives -3,
                        // which the next step turns into 17.
                        int cycledPos = pos % size;
                        if (cycledPos < 0) {
                            cycledPos += size;
                        }
                        final CoverItemProvider item = (CoverItemProvider) adapter.getItem(cycledPos);
                        if (item != null) {
                            // The identifier is built from the item and this policy's URL
                            // parameters, so the same item can map to different images under
                            // different parameters.
                            final IFileIdentifier id = Utils.getFileIdentifier(item, mImageParams);
                            mImageManager.loadImage(id);
                        }
                    }
                    mImageManager.commitTransaction();
                }
            }
        }
    }
}
