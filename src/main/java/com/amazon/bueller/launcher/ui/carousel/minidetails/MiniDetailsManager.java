/*
 * Drives the mini details panel from carousel callbacks: when the carousel settles on an item a
 * fade-in is posted to the handler, and when the selection moves away the old item fades out. Each
 * Transition animates one container slot's alpha frame by frame, giving it a hardware layer only
 * while it runs. configureMiniDetails binds an item to the slot view for its position and records
 * that in mMiniDetailsViews, so it is bound once unless forced. Fade-ins requested before
 * inflation are flagged pending and started by the inflation listener.
 */
package com.amazon.bueller.launcher.ui.carousel.minidetails;

import android.os.Handler;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import com.amazon.bueller.launcher.ui.carousel.CarouselView;
import com.amazon.bueller.launcher.ui.carousel.adapter.CarouselAdapter;
import com.amazon.bueller.launcher.ui.carousel.listener.CarouselListener;
import com.amazon.bueller.launcher.ui.carousel.view.DecoratedCoverView;
import com.amazon.bueller.launcher.ui.carousel.view.ICarouselItemView;
import com.amazon.bueller.launcher.util.FrameTime;
import com.amazon.bueller.launcher.util.Utils;
import com.amazon.bueller.photos.R;

/**
 * Manage the {@link MiniDetailsContainer}
 */

public final class MiniDetailsManager<ViewType extends IMiniDetailsView> extends CarouselListener {
    /**
     * One listener reused for every key event; setData repoints it at the current carousel, cover
     * and item.
     */
    protected final MiniDetailsListener                       mMiniDetailsListener = new MiniDetailsListener();
    MiniDetailsContainer                                      mMiniDetailsContainer = null;
    /**
     * Carousel position to the slot view configured for it; configureMiniDetails removes a view's
     * old key first, so each of the two views appears under at most one position.
     */
    private final SparseArray<View>                           mMiniDetailsViews   = new SparseArray<View>(2);
    final Transition                                          mFadeInTransition   = new Transition();
    final Transition                                          mFadeOutTransition  = new Transition();
    /**
     * Posts fade-in tasks and animation frames on the looper of the thread that constructs the
     * manager.
     */
    final Handler                                             mHandler            = new Handler();
    /**
     * -1 means no item is selected for mini details; kept in step with mSelectedItem.
     */
    int                                                       mSelectedPosition   = -1;
    IMiniDetailsProvider<ViewType>                            mSelectedItem       = null;
    /**
     * True when a fade-in was requested before inflation finished; cleared once the inflation
     * listener starts it.
     */
    boolean                                                   mFadeInAnimationPending;

    /**
     * A transition effect from one alpha to another alpha.
     */
    private final class Transition implements Runnable {

        private boolean                                               mAnimating = false;
        int                                                           mPosition  = -1;
        /**
         * mTimer accumulates elapsed milliseconds up to mDuration and drives interpolation from
         * mStartAlpha to mEndAlpha.
         */
        protected float                                               mStartAlpha,
                                                                      mEndAlpha, mDuration, mMaxDuration;                   // in milliseconds
        private float                                                 mTimer     = 0.0f;
        private long                                                  mLastVSyncNanos = 0L;
        private IMiniDetailsProvider<ViewType>                        mItem          = null;

        public final int getPosition() {
            return mPosition;
        }

        public final void initialize(IMiniDetailsProvider<ViewType> item, int position, float endAlpha) {
            // Cancelled first so the previous run's pending frame is removed and its layer reset
            // before the fields change.
            cancel();
            mItem = item;
            mPosition = position;
            mStartAlpha = mMiniDetailsContainer.getViewAlpha(position);
            mEndAlpha = endAlpha;
            mMaxDuration = 150.0f;
            // Duration scales with the alpha distance: from 0.4 to 1.0 gives 0.6 × 150 = 90 ms,
            // and a target already reached gives 0.
            mDuration = Math.abs(mEndAlpha - mStartAlpha) * mMaxDuration;
            // Don't start a transition if the mini details haven't been inflated
            if (mMiniDetailsContainer != null && mMiniDetailsContainer.isInflationFinished()) {
                start();
            }
        }

        public final void start() {
            // Binds the item to the slot view before any frame runs; with zero duration this
            // binding is all start does.
            configureMiniDetails(mItem, mPosition,  false);
            if (mDuration > 0.0f) {
                mAnimating = true;
                mTimer = 0.0f;
                mLastVSyncNanos = FrameTime.getNanos();
                // Hardware layer only for the length of the fade; run and cancel set it back to
                // none.
                mMiniDetailsContainer.setViewLayerType(mPosition, View.LAYER_TYPE_HARDWARE);
                scheduleFrame();
            }
        }

        public final void cancel() {
          if (mAnimating) {
              mMiniDetailsContainer.setViewLayerType(mPosition, View.LAYER_TYPE_NONE);
              mHandler.removeCallbacks(this);
              mAnimating = false;
          }
        }

        @Override
        public final void run() {
            final long now = FrameTime.getNanos();
            // Time since the last frame is converted from nanoseconds to milliseconds and clamped,
            // so the final frame lands exactly on mEndAlpha.
            mTimer += ((now - mLastVSyncNanos) / 1000000.0f);
            mTimer = Math.min(mTimer, mDuration);
            mLastVSyncNanos = now;
            if (!Utils.isUserBuild()) {
                if (mDuration == 0.0f) {
                    throw new AssertionError("mDuration was zero during Transition!");
                }
            }
            // Linear interpolation: at 45 of 90 ms going from 0.4 to 1.0, alpha is 0.4 + 0.5 × 0.6
            // = 0.7.
            final float alpha = mStartAlpha + (mTimer / mDuration) * (mEndAlpha - mStartAlpha);
            mMiniDetailsContainer.setViewAlpha(mPosition, alpha);
            if (mItem != null && alpha == 0.0f) {
                final IMiniDetailsProvider<ViewType> item = mItem;
            }
            if (mTimer < mDuration) {
                scheduleFrame();
            }
            else {
                mMiniDetailsContainer.setViewLayerType(mPosition, View.LAYER_TYPE_NONE);
                mAnimating = false;
            }
        }

        private void scheduleFrame() {
            // Reposts itself after 1 ms until mTimer reaches mDuration; removeCallbacks in cancel
            // breaks the chain.
            mHandler.postDelayed(this, 1);
        }
    }

    private final Runnable mFadeInTask = new Runnable() {
        @Override
        public final void run() {
            // Stops a fade-out still running on the same position so two transitions do not write
            // the same slot.
            if (mFadeOutTransition.mPosition == mSelectedPosition) {
                mFadeOutTransition.cancel();
            }
            mFadeInTransition.initialize(mSelectedItem, mSelectedPosition, 1.0f);
            // initialize does not start before inflation, so the fade-in is flagged for the
            // inflation listener to start.
            if (mMiniDetailsContainer == null || !mMiniDetailsContainer.isInflationFinished()) {
                mFadeInAnimationPending = true;
            }

        }
    };


    private MiniDetailsContainer.OnInflationFinishedListener  mOnMiniDetailsInflationFinishedListener = new MiniDetailsContainer.OnInflationFinishedListener() {

        @Override
        public final void onInflationFinished() {
            // Starts a fade-in deferred by mFadeInTask, using the item and position initialize
            // already stored.
            if (mFadeInAnimationPending) {
                mFadeInTransition.start();
                mFadeInAnimationPending = false;
            }
        }

    };

    private MiniDetailsManager(MiniDetailsContainer miniDetailsContainer, byte mode) {
        this.mMiniDetailsContainer = miniDetailsContainer;
        // Runs after the container field is set, so both slots start at alpha 0.
        this.clearMiniDetails();
        mFadeInAnimationPending = false;
        if (mMiniDetailsContainer != null) {
            // The listener has to be in place before setLayoutIdInternal below, because
            // addViewsToContainer notifies it only once.
            if(mMiniDetailsContainer.isInflationFinished()) {
                mOnMiniDetailsInflationFinishedListener.onInflationFinished();
            } else {
                // Set a listener for when inflation finishes
                mMiniDetailsContainer.setOnInflationFinishedListener(mOnMiniDetailsInflationFinishedListener);
            }
        }
        if (mMiniDetailsContainer != null) {
            // Inflates synchronously, so the container is populated when the constructor returns.
            mMiniDetailsContainer.setLayoutIdInternal(R.layout.mini_details_layout);
        }
    }


    public MiniDetailsManager(MiniDetailsContainer miniDetailsContainer) {
        this(miniDetailsContainer, (byte) 0);
    }

    public final void setIsVisible(boolean isAttachedToWindow) {
        if (mMiniDetailsContainer != null) {
            // Hiding uses GONE; through the container's setVisibility this also zeroes both slots'
            // alpha and layer type.
            mMiniDetailsContainer.setVisibility(isAttachedToWindow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Resets the selection, stops both transitions and any posted fade-in, forgets configured
     * views and hides both slots; run at construction and whenever a carousel is added or removed.
     */
    public final void clearMiniDetails() {
        mSelectedItem = null;
        mSelectedPosition = -1;
        mFadeInTransition.cancel();
        mFadeOutTransition.cancel();
        mHandler.removeCallbacks(mFadeInTask);
        mFadeInAnimationPending = false;
        mMiniDetailsViews.clear();
        if (mMiniDetailsContainer != null) {
            mMiniDetailsContainer.setViewAlpha(0, 0.0f);
            mMiniDetailsContainer.setViewAlpha(1, 0.0f);
        }
    }

    @Override
    public final void onCarouselViewAdded(final CarouselView<?> carousel) {
        clearMiniDetails();
    }

    @Override
    public final void onCarouselViewRemoved(final CarouselView<?> carousel) {
        clearMiniDetails();
    }

    @Override
    public final void onCarouselItemAdded(final int position) {
        // Inserting an item can shift positions, so the position-keyed cache is dropped and views
        // are rebound on next use.
        mMiniDetailsViews.clear();
    }

    @Override
    public final boolean onCarouselKeyDown(CarouselView<?> carousel, View coverView, int position, int keyCode, KeyEvent event) {
        if (carousel != null) {
            IMiniDetailsProvider<ViewType> item = (IMiniDetailsProvider<ViewType>)carousel.getAdapter().getItem(position);
            // Keys reach the mini details only while the container is visible; the listener is
            // repointed first so its callbacks act on this carousel, cover and item.
            if (item != null && mMiniDetailsContainer != null && mMiniDetailsContainer.getVisibility() == View.VISIBLE) {
                mMiniDetailsListener.setData(carousel, coverView, item);
                return mMiniDetailsContainer.handleKeyDown(carousel.getContext(), keyCode, event, mMiniDetailsListener);
            }
        }
        return false;
    }

    /**
     * Listens for mini details view events.
     */
    private final class MiniDetailsListener implements IMiniDetailsListener {
        private CarouselView   <?>      mCarouselView;
        private View                    mCoverView;
        public IMiniDetailsProvider<?>  mItem;

        private MiniDetailsListener() {
            mCarouselView = null;
            mCoverView = null;
            mItem = null;
        }

        public final void setData(CarouselView<?> carouselView, View coverView, IMiniDetailsProvider<?> item) {
            mCarouselView = carouselView;
            mCoverView = coverView;
            mItem = item;
        }

        @Override
        public final void onEnterMiniDetails() {
            // Dims halfway toward fully dimmed: a dim of 0.2 becomes (1 + 0.2) × 0.5 = 0.6.
            if (mCoverView instanceof ICarouselItemView) {
                ((ICarouselItemView)mCoverView).setDimmedAmount((1.0f + ((ICarouselItemView)mCoverView).getDimmedAmount()) * 0.5f);
            }
            if (mItem != null) {
                final IMiniDetailsProvider<?> item = mItem;
            }
            if (mCarouselView != null) {
                mCarouselView.requestUpdate();
            }
        }

        @Override
        public final void onLeaveMiniDetails() {
            // Leaving removes the dim completely and replays the cover's focused animation where
            // the cover supports it.
            if (mCoverView instanceof ICarouselItemView) {
                ((ICarouselItemView)mCoverView).setDimmedAmount(0.0f);
            }
            if (mCoverView instanceof DecoratedCoverView) {
                ((DecoratedCoverView)mCoverView).playFocusedAnimation();
            }
            if (mItem != null) {
                final IMiniDetailsProvider<?> item = mItem;
            }
            if (mCarouselView != null) {
                mCarouselView.requestUpdate();
            }
        }

        @Override
        public final void onMiniDetailsItemClicked(int itemIndex) {
            if (mItem != null) {
                // Button clicks go to the item set by the most recent setData.
                mItem.onMiniDetailsButtonClick(itemIndex);
            }
        }
    }

    @Override
    public final void onCarouselItemSetup(CarouselView<?> carouselView, View coverView, int position, float t, float tStep) {
        if (carouselView != null) {
            final IMiniDetailsProvider<ViewType> item = (IMiniDetailsProvider<ViewType>)carouselView.getAdapter().getItem(position);

            // Make sure we are on the selected item and start the timer fading in the detail view.
            //
            // If we are on a selected item and we're in an animation (not on the final position) then
            // we need to cancel the fade for that item and let the detail's draw hierarchy cleanly tear down.
            if (mSelectedPosition != -1 && mSelectedPosition != carouselView.getSelectedItemPosition() && t < 1.0f) {

                mHandler.removeCallbacks(mFadeInTask);
                if (mFadeInTransition.getPosition() == mSelectedPosition) {
                    mFadeInTransition.cancel();
                }
                // The old item fades from its current alpha to 0 in its slot; clearing the
                // selection lets the check below pick up the new item.
                mFadeOutTransition.initialize(mSelectedItem, mSelectedPosition, 0.0f);
                mFadeInAnimationPending = false;
                mSelectedItem = null;
                mSelectedPosition = -1;
            }
            // t above 1/256 on the selected position with no long scroll means the carousel has
            // settled here; the task is posted so it runs after this setup pass rather than inside
            // it.
            if (item != null && mSelectedPosition == -1 && t > (1.0f / 256.0f) && position == carouselView.getSelectedItemPosition()
                    && !carouselView.isLongScrolling() && mMiniDetailsContainer != null && mMiniDetailsContainer.isShown()) {

                // Fade in mini details after scrolling stops
                mSelectedItem = item;
                mSelectedPosition = position;
                mMiniDetailsListener.setData(carouselView, coverView, item);
                mHandler.postDelayed(mFadeInTask, 0);
            }
            // A reused cover whose position's mini details view holds focus is dimmed again by the
            // same halfway rule.
            final View miniDetails = mMiniDetailsViews.get(position);

            // Sync the dimmedAmount when reusing cover view after a mini details exit animation ends
            if (miniDetails != null) {
                if (miniDetails.isFocused() && coverView instanceof ICarouselItemView) {
                    final ICarouselItemView iCoverView = (ICarouselItemView)coverView;
                    iCoverView.setDimmedAmount((1.0f + iCoverView.getDimmedAmount()) * 0.5f);
                }
            }
        }
    }

    @Override

    public final void onCarouselItemUpdate(CarouselView<?> carousel, View view, int position) {
        final CarouselAdapter adapter = carousel.getAdapter();
        if (adapter != null) {
            // The selected item's data changed, so it is fetched again and rebound with
            // forceCreate once the views exist.
            if (position == mSelectedPosition) {
                mSelectedItem = (IMiniDetailsProvider<ViewType>)adapter.getItem(position);
                if (mMiniDetailsContainer != null && mMiniDetailsContainer.isInflationFinished()) {
                    configureMiniDetails(mSelectedItem, position, true);
                }
            }
            else if (mMiniDetailsViews.indexOfKey(position) >= 0) {
                mMiniDetailsViews.remove(position);
            }
        }
    }

    final boolean configureMiniDetails(IMiniDetailsProvider<ViewType> item, int position, boolean forceCreate) {
        if (item != null && mMiniDetailsContainer != null && mMiniDetailsContainer.getVisibility() == View.VISIBLE) {
            // Binding happens once per position unless forced; an existing entry means the slot
            // already shows this item.
            if (mMiniDetailsViews.get(position) == null || forceCreate) {
                // Configure the new mini details view.
                final View miniDetailsView = mMiniDetailsContainer.getView(position);
                miniDetailsView.setTag(null);
                item.configureMiniDetails((ViewType)miniDetailsView);
                // Drops the view's previous key: if position 3 mapped to this view, that entry
                // goes before 5 is put.
                int index = mMiniDetailsViews.indexOfValue(miniDetailsView);
                if (index >= 0) {
                    mMiniDetailsViews.removeAt(index);
                }
                mMiniDetailsViews.put(position, miniDetailsView);
                ((ViewType)miniDetailsView).onConfigured();
                return true;
            }

            return true;
        }

        return true;
    }
}
