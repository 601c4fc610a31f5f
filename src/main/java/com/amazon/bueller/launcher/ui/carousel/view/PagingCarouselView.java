/*
 * Extends the 1D carousel with a staged image reveal. A left-to-right load index limits which
 * covers may show images, and a pop-in state decides whether covers in view appear together
 * without fading. Region-of-interest callbacks and every onDraw push the index forward, with a 100
 * ms runnable pacing each step while not long-scrolling. A 500 ms runnable forces a redraw if
 * covers stay unloaded. setAdapter, onShow and popAdapter reset the state to wait for loading,
 * while onAdapterChanged resets it to pop in at once.
 */
package com.amazon.bueller.launcher.ui.carousel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.amazon.bueller.LauncherLibrarySettings;
import com.amazon.bueller.launcher.ui.carousel.adapter.CarouselAdapter;
import com.amazon.bueller.launcher.ui.carousel.adapter.CarouselAdapter1D;
import com.amazon.bueller.launcher.ui.list.OnCategoryChangeListener;
import com.amazon.bueller.launcher.ui.list.PagingView;
import com.amazon.bueller.launcher.ui.list.RegionOfInterest;
import com.amazon.bueller.launcher.ui.list.RegionOfInterestListener;
import com.amazon.bueller.launcher.util.ObjectCallback;
import com.amazon.bueller.sics.ImageManager;
import com.amazon.bueller.sics.SICSCachingPolicy;

/**
 * Carousel that lets its covers appear left to right and caches images through SICS.
 */
public class PagingCarouselView extends
                                CarouselView1D
                                implements
                                CoverLoadPolicy, PagingView, RegionOfInterestListener {

    /**
     * -1 leaves the caching policy's own buffer count alone; only values of 0 or more are
     * forwarded to it.
     */
    private int mBufferImages = -1;
    private SICSCachingPolicy mSics;
    private boolean mEnableSics = true;
    protected OnCategoryChangeListener mCategoryChangeListener = null;
    private boolean mAllImagesLoaded = false;

    private final Handler mHandler = new Handler();
    /**
     * Both flags start from the shared library settings, and the setters below override them for
     * this instance.
     */
    private boolean mShowLoadingTiles = LauncherLibrarySettings.getInstance().getShowLoadingTiles();
    private boolean mLoadLeftToRight = LauncherLibrarySettings.getInstance().getLoadLeftToRight();

    private final SpillRunnable mSpillRunnable = new SpillRunnable();
    private final WaitForPopInRunnable mWaitForPopInRunnable = new WaitForPopInRunnable();
    /**
     * When loading left to right, only covers with an index below this value may show their image.
     * It starts at 1, and resetLeftToRightState drops it to 0.
     */
    private int mLeftToRightLoadIndex = 1;
    /**
     * Tells the next onDraw how to reveal covers; onDraw sets it back to NONE once it gets past
     * the wait.
     */
    private PopIn mPopIn = PopIn.NONE;
    /**
     * With MAX_VALUE a partial run of loaded covers never allows pop-in; only a fully loaded
     * region does.
     */
    private int mMinimumConsecutiveImages = Integer.MAX_VALUE;

    public PagingCarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagingCarouselView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registers itself so that every region change advances the load index to the region's
        // first item.
        addRegionOfInterestListener(this);
    }

    /**
     * Set the policy to enable SICS.
     *
     * @param enableSics Enable or disable SICS.
     */
    public void setSicsEnabled(boolean enableSics) {
        if (mEnableSics != enableSics) {
            mEnableSics = enableSics;
            if (mSics != null) {
                if (mEnableSics) {
                    mSics.enable();
                } else {
                    mSics.disable();
                }
            }
        }
    }

    @Override
    public final void onRegionOfInterestChanged(int first, int last) {
        // As we get new regions of interest, allow covers up to the start of the region to be drawn.
        increaseLeftToRightLoadIndex(first);
    }

    private void invalidateAll() {
        RegionOfInterest roi = getRegionOfInterest();
        invalidateChildrenInRange(roi.first, roi.second);
    }

    private void invalidateChildrenInRange(int startIndex, int endIndex) {
        invalidate();

        RegionOfInterest roi = getRegionOfInterest();
        // Clamps the range to the region of interest, with the end exclusive. For example, region
        // 3..8 and range 0..5 repaint children 3 and 4. The carousel itself is invalidated even
        // when the clamped range is empty.
        int first = Math.max(roi.first, startIndex);
        int last = Math.min(roi.second, endIndex);

        for (int i = first; i < last; ++i) {
            View view = getChildView(i);

            if (null != view) {
                view.invalidate();
            }
        }
    }

    public void setShowLoadingTiles(boolean showLoadingTiles) {
        mShowLoadingTiles = showLoadingTiles;
        invalidateAll();
    }

    public void setLoadLeftToRight(boolean loadLeftToRight) {
        mLoadLeftToRight = loadLeftToRight;
        invalidateAll();
    }

    @Override
    public boolean getShowLoadingTiles() {
        return mShowLoadingTiles;
    }

    @Override
    public boolean getLoadLeftToRight() {
        return mLoadLeftToRight;
    }

    @Override
    public final boolean canShowImage(int index) {
        // With left-to-right loading off, every index may show its image. With it on, index 4 may
        // show only once the load index reaches 5.
        if (!mLoadLeftToRight || index < getLeftToRightLoadIndex()) {
            return true;
        }

        return false;
    }

    private void resetLeftToRightState(PopIn popIn) {
        // Dropping to 0 hides every cover image until a draw or region change raises the index
        // again. Both runnables are cancelled so that a post left over from the previous state
        // cannot advance it.
        setLeftToRightLoadIndex(0);
        mPopIn = popIn;
        mSpillRunnable.disable();
        mWaitForPopInRunnable.disable();
    }

    private int getLeftToRightLoadIndex() {
        return mLeftToRightLoadIndex;
    }

    private void setLeftToRightLoadIndex(int index) {
        if (mLeftToRightLoadIndex == index) {
            return;
        }

        int oldIndex = mLeftToRightLoadIndex;
        mLeftToRightLoadIndex = index;

        getRegionOfInterest();
        // Only children between the old and new index change their canShowImage answer, so only
        // that span is repainted, whichever way the index moved.
        if (index > oldIndex) {
            invalidateChildrenInRange(oldIndex, index);
        } else {
            invalidateChildrenInRange(index, oldIndex);
        }
    }

    private void increaseLeftToRightLoadIndex(int newIndex) {
        // This never lowers the index; only resetLeftToRightState sets it lower.
        setLeftToRightLoadIndex(Math.max(newIndex, getLeftToRightLoadIndex()));
    }

    /**
     * Whether all images have been loaded.
     */
    public boolean getAllImagesLoaded() {
        return mAllImagesLoaded;
    }

    /**
     * This sets how many consecutive images have to be loaded before the fade in can start
     *
     * @param minimumConsecutiveImages The number of consecutive images before allowing the fade in to start
     */
    public void setMinimumConsecutiveImages(int minimumConsecutiveImages) {
        mMinimumConsecutiveImages = minimumConsecutiveImages;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        boolean allowPopIn = false;
        RegionOfInterest roi = getRegionOfInterest();

        // While waiting for pop-in, counts the loaded covers from the start of the region. For
        // example, region 2..7 with cover 5 unloaded gives 3. Children that are not
        // DecoratedCoverView count as loaded.
        if (mPopIn == PopIn.HIDE_UNTIL_ALL_VISIBLE_OR_TIMEOUT) {
            int consecutiveImages = roi.second - roi.first;
            for (int i = roi.first; i < roi.second; ++i) {
                View view = getChildView(i);

                if (view instanceof DecoratedCoverView) {
                    DecoratedCoverView cover = (DecoratedCoverView) view;
                    if (!cover.isImageLoaded()) {
                        consecutiveImages = i - roi.first;
                        break;
                    }
                }
            }
            // Pop-in is allowed when every cover in the region is loaded, or when the leading run
            // reaches the configured minimum.
            allowPopIn = consecutiveImages == (roi.second - roi.first)
                    || consecutiveImages >= mMinimumConsecutiveImages;
            if (!allowPopIn) {
                // If not ready and no timeout is running, starts the 500 ms timeout and skips the
                // rest of this draw; while it is pending, draws keep skipping. After it has
                // FINISHED, the draw continues without pop-in.
                if (mWaitForPopInRunnable.getStatus() == PopInRunnableStatus.INACTIVE) {
                    mWaitForPopInRunnable.post();
                    return;
                } else if (mWaitForPopInRunnable.getStatus() == PopInRunnableStatus.PENDING) {
                    return;
                }
            }
        } else if (mPopIn == PopIn.IMMEDIATE) {
            allowPopIn = true;
        }

        // Every path that reaches here ends the pop-in phase, so later draws only spill.
        mPopIn = PopIn.NONE;
        mWaitForPopInRunnable.disable();

        // The first cover in the region may always show its image.
        increaseLeftToRightLoadIndex(roi.first + 1);

        int i = roi.first;
        // Spilling steps the index one cover per delayed post. During a long scroll or a pop-in,
        // the scan covers the whole region and the index jumps at once.
        boolean isSpilling = !mScroller.isLongScrolling() && !allowPopIn;
        int last = (isSpilling) ? Math.min(getLeftToRightLoadIndex(), roi.second)
                : roi.second;
        for (; i < last; ++i) {
            View view = getChildView(i);

            if (view instanceof DecoratedCoverView) {
                DecoratedCoverView cover = (DecoratedCoverView) view;
                if (!cover.isImageLoaded()) {
                    break;
                }
            }
        }
        // The new index is one past where the scan stopped, and never below the current index.
        // Spilling with region 2..8, index 3 and cover 2 loaded stops at 3 and gives 4. Without
        // spilling, if cover 5 is the first unloaded one, the result is 6.
        i = Math.max(getLeftToRightLoadIndex(), i + 1);

        if (getLeftToRightLoadIndex() != i) {
            if (isSpilling) {
                // An already queued spill step is not replaced, so steps stay at least 100 ms
                // apart.
                if (!mSpillRunnable.isPending()) {
                    mSpillRunnable.post(i);
                }
            } else {
                increaseLeftToRightLoadIndex(i);
            }
        }

        // Covers in view skip their fade-in so that they appear together.
        if (allowPopIn) {
            for (i = roi.first; i < roi.second; ++i) {
                View view = getChildView(i);

                if (view instanceof DecoratedCoverView) {
                    DecoratedCoverView cover = (DecoratedCoverView) view;
                    cover.disableFadeInAnim();
                }
            }
        }
    }

    private enum PopInRunnableStatus {
        INACTIVE, PENDING, FINISHED
    };

    private enum PopIn {
        NONE, HIDE_UNTIL_ALL_VISIBLE_OR_TIMEOUT, IMMEDIATE
    };

    /**
     * Delays one load-index step by 100 ms. post cancels any earlier queued run, so the handler
     * holds at most one.
     */
    private final class SpillRunnable implements Runnable {
        private int mIndex;
        private boolean mIsPending = false;

        public void post(int index) {
            disable();
            mHandler.postDelayed(this, 100);
            mIndex = index;
            mIsPending = true;
        }

        public boolean isPending() {
            return mIsPending;
        }

        public void disable() {
            if (mIsPending) {
                mHandler.removeCallbacks(this);
            }
            mIsPending = false;
        }

        @Override
        public void run() {
            // Going through increaseLeftToRightLoadIndex means a queued index that is now smaller
            // cannot move the index back.
            increaseLeftToRightLoadIndex(mIndex);
            mIsPending = false;
        }
    }

    /**
     * Timeout for the pop-in wait. After 500 ms it redraws the region, and the FINISHED status
     * lets the next onDraw proceed without pop-in.
     */
    private final class WaitForPopInRunnable implements Runnable {
        private PopInRunnableStatus mStatus = PopInRunnableStatus.INACTIVE;

        public PopInRunnableStatus getStatus() {
            return mStatus;
        }

        public void post() {
            disable();
            mHandler.postDelayed(this, 500);
            mStatus = PopInRunnableStatus.PENDING;
        }

        public void disable() {
            if (mStatus == PopInRunnableStatus.PENDING) {
                mHandler.removeCallbacks(this);
            }
            // Always returns to INACTIVE, so the next draw that finds covers unready starts a
            // fresh wait.
            mStatus = PopInRunnableStatus.INACTIVE;
        }

        @Override
        public void run() {
            invalidateAll();
            mStatus = PopInRunnableStatus.FINISHED;
        }
    }

    /**
     * Set the adapter for this carousel. Each item in the adapter will be a cover in the carousel.
     *
     * @param adapter
     *            Adapter for the carousel.
     */
    @Override
    public void setAdapter(CarouselAdapter adapter) {
        // A new adapter hides covers until its region loads or the timeout passes.
        // super.setAdapter then also passes the adapter's image manager to setImageManager.
        resetLeftToRightState(PopIn.HIDE_UNTIL_ALL_VISIBLE_OR_TIMEOUT);
        mAllImagesLoaded = false;
        super.setAdapter(adapter);
    }

    @Override
    protected final void onAdapterChanged() {
        // A change notification resets the index but lets the next draw reveal covers in view at
        // once instead of waiting.
        resetLeftToRightState(PopIn.IMMEDIATE);
        mAllImagesLoaded = false;
        super.onAdapterChanged();
    }

    /**
     * Sets the image manager for this carousel.
     */
    @Override
    public void setImageManager(ImageManager imageManager) {
        // The same manager keeps the existing policy. A different one releases the old policy and
        // builds a new one around mImageManager, which super has just set, then reapplies any
        // stored buffer count.
        if (imageManager != mImageManager) {
            super.setImageManager(imageManager);
            if (mSics != null) {
                mSics.release();
            }
            mSics = new SICSCachingPolicy(mImageManager, this);
            if (mBufferImages >= 0) {
                mSics.setNumBufferImages(mBufferImages);
            }
            if (mEnableSics) {
                mSics.enable();
            } else {
                mSics.disable();
            }
        }
    }

    /**
     * Set the category change listener for this carousel.
     *
     * @param listener
     *            Category change listener.
     */
    @Override
    public void setOnCategoryChangeListener(OnCategoryChangeListener listener) {
        mCategoryChangeListener = listener;
    }

    /**
     * Get the category change listener for this carousel.
     * @return mCategoryChangeListener
     */
    @Override
    public OnCategoryChangeListener getOnCategoryChangeListener() {
        return mCategoryChangeListener;
    }

    /**
     * Refreshes the images of all cover views in the carousel and requests an update.
     */
    @Override
    public final void refreshImages() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DecoratedCoverView) {
                ((DecoratedCoverView) child).refreshImages();
            }
        }
        // Asks the carousel to update after the covers refresh.
        requestUpdate();
    }

    /**
     * Request images to be loaded.
     */
    @Override
    public final void loadImages() {
        super.loadImages();
        setSicsEnabled(true);
    }

    /**
     * Carousel is now being show on the screen.
     */
    @Override
    public final void onShow() {
        super.onShow();
        setSicsEnabled(true);
        resetLeftToRightState(PopIn.HIDE_UNTIL_ALL_VISIBLE_OR_TIMEOUT);
    }

    /**
     * Carousel is being hidden.
     */
    @Override
    public final void onHide() {
        super.onHide();
        setSicsEnabled(false);
    }

    /**
     * Overriding this to allow for the item view selected to handle the key
     * event first.
     *
     * @param keyCode
     *            The event key code.
     * @param event
     *            The key event received.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean success = false;
        View selectedView = getSelectedView();
        // The selected child gets the key first, but only while the carousel is enabled; the
        // carousel's own handling runs only if the child does not consume it.
        if (null != selectedView && isEnabled()) {
            success = selectedView.onKeyDown(keyCode, event);
        }
        if (!success) {
            success = super.onKeyDown(keyCode, event);
        }
        return success;
    }

    /**
     * Overriding this to allow for the item view selected to handle the key
     * event first.
     *
     * @param keyCode
     *            The event key code.
     * @param event
     *            The key event received.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean success = false;
        View selectedView = getSelectedView();
        if (null != selectedView && isEnabled()) {
            success = selectedView.onKeyUp(keyCode, event);
        }
        if (!success) {
            success = super.onKeyUp(keyCode, event);
        }
        return success;
    }

    /**
     * Reports the title being popped to the category change listener, if any,
     * resets the loading state and then pops the adapter.
     *
     * @return the adapter returned by the superclass.
     */
    @Override
    public final CarouselAdapter popAdapter() {
        if (mCategoryChangeListener != null) {
            // popTitle is called before super.popAdapter, so the listener hears about the pop
            // before the adapter changes.
            mCategoryChangeListener.onCategoryChanged(popTitle());
        }
        mAllImagesLoaded = false;
        // Restores the default, so the adapter popped back to must load its whole region before
        // pop-in is allowed.
        setMinimumConsecutiveImages(Integer.MAX_VALUE);
        resetLeftToRightState(PopIn.HIDE_UNTIL_ALL_VISIBLE_OR_TIMEOUT);
        return super.popAdapter();
    }

    /**
     * This sets the number of image buffers before and after the visible region. This is specified in item counts.
     * Default value is -1, which does not alter the number of buffer.
     *
     * @param bufferImages
     *            Number of buffer images forward and reverse.
     */
    public void setNumBufferImages(int bufferImages) {
        mBufferImages = bufferImages;
        // The value is stored even when no policy exists yet, and setImageManager applies it to
        // the policy it builds later.
        if (mSics != null && mBufferImages >= 0) {
            mSics.setNumBufferImages(mBufferImages);
        }
    }

    /**
     * Given a stack of states restores the carousel to this state silently to
     * the states given.
     */
    @Override
    protected final void restoreStack(final int[] stack) {
        // Replays the stack one level per data load. Each callback selects the stored position
        // and, unless it is the last one, clicks it and registers itself again for the next load.
        // For example, stack {2, 5} selects 2 and clicks it, then on the next load selects 5 and
        // stops.
        ObjectCallback<Void> callback = new ObjectCallback<Void>() {
            private final int[] mStack = stack;
            private int mIndex = 0;

            @Override
            public final void onCallback() {
                if (mIndex < mStack.length) {
                    setSelection(mStack[mIndex]);
                    if (mIndex != mStack.length - 1) {
                        getAdapter().onCarouselItemClicked(PagingCarouselView.this, getSelectedView(), getSelectedItemPosition());
                        mIndex++;
                        getAdapter().setOnStackDataLoadedCallback(this);
                    }
                }
            }
        };
        // This only registers the callback; nothing is selected until the adapter invokes it.
        getAdapter().setOnStackDataLoadedCallback(callback);
    }

}
