/*
 * Holds one adapter position's view and its span along the carousel's main axis. U is the main
 * axis (x and width when horizontal) and V is the perpendicular axis. createView gets or reuses a
 * view, runs the adapter setup, measures it and flags a layout when the measured size differs from
 * the stored span. positionView, shiftView and scaleView set the span, scale and pivot, and getU0
 * and getU1 derive the scaled edges inset by the child padding. detachView returns the view to the
 * recycle queue and resets the span and selection.
 */
package com.amazon.tv.carousel;

import android.view.View;

import com.amazon.tv.carousel.adapter.CarouselAdapter;
import com.amazon.tv.util.Releasable;

import java.util.Queue;

/**
 * Carousel items controls positioning and selection
 * states of in indexed data element. A carousel item
 * performs this operation by maintaining a (U, V) coordinate
 * system that can be changed at run-time to change the position of
 * a rendered view in the (X, Y) coordinate system.
 *
 * A carousel renders items to reflect the position and state of
 * data input items by calculating and drawing the values
 * contained in the carousel item.
 *
 */
final class CarouselItem implements Releasable {
    /**
     * It is null while detached; createView sets it and detachView clears it.
     */
    View mView = null;
    float mU0 = 0.0f;
    private float mU1 = 0.0f;
    float mV0 = 0.0f;
    float mV1 = 0.0f;
    float mScale = 1.0f;
    private float mScaleOrigin = 0.0f;
    float mPivotX = 0.0f;
    float mPivotY = 0.0f;
    float mSelectAmount = 0.0f;
    /**
     * createView sets this when it creates a new view or when the measured size no longer matches
     * the stored span.
     */
    boolean mLayoutView = false;
    final CarouselView<?> mCarousel;
    private boolean mComputedSizes = false;
    private final float mSelectedScale;
    private final float mUnselectedScale;
    float mSpacing = 0.0f;
    private final CarouselAdapter mAdapter;

    public CarouselItem(CarouselView<?> carouselView, CarouselAdapter adapter, float selectedScale,
            float unselectedScale) {
        mCarousel = carouselView;
        mAdapter = adapter;
        mSelectedScale = selectedScale;
        mUnselectedScale = unselectedScale;
    }

    public View createView(int pos, Queue<View> recycledViews, boolean isSelected, float selectAmount,
            float scaleAmount) {
        if (mView == null) {
            // Reuses the head of the recycle queue; if the adapter returns a different view, the
            // unused one goes back into the queue.
            View recycled = recycledViews == null ? null : recycledViews.poll();
            mView = mAdapter.getView(pos, recycled, mCarousel);
            mCarousel.setRtlLayoutDirection(mView);

            if (recycled != null
                    && mView != recycled) {
                recycledViews.add(recycled);
            }

            mLayoutView = true;
        }

        boolean wasExactlyDefault = false;
        // Runs on the first call, after updateView, or when the view requests layout: the adapter
        // is set up with the default state (select 0, scale 1) and the view is measured before
        // spacing is computed.
        if (!mComputedSizes || mView.isLayoutRequested()) {
            mComputedSizes = true;
            mAdapter.onCarouselItemSetup(mCarousel, mView, pos, 0f, 1f);
            mCarousel.measureChild(mView);

            // This is half the size difference between selected and unselected. Example: width
            // 200, U padding 20, scales 1.2 and 1.0 give 216 and 180, so the spacing is 18.
            mSpacing = .5f * (getScaledSize(mSelectedScale) - getScaledSize(mUnselectedScale));

            // When the requested state equals the defaults, the setup just done already matches,
            // so the second setup and measure are skipped.
            wasExactlyDefault = selectAmount == 0f && scaleAmount == 1f;
        }

        mSelectAmount = selectAmount;
        mView.setSelected(isSelected);
        mView.setActivated(mCarousel.isActivated());

        if (!wasExactlyDefault) {
            mAdapter.onCarouselItemSetup(mCarousel, mView, pos, selectAmount, scaleAmount);
            mCarousel.measureChild(mView);
        }

        // A layout is flagged when the measured U or V size differs from the stored span by more
        // than 0.001.
        mLayoutView |= Math.abs(getMeasuredUSize() - (mU1 - mU0)) > 0.001f
                   || Math.abs((mView != null ? (mCarousel.isHorizontal() ? mView.getMeasuredHeight() : mView.getMeasuredWidth()) : 0) - (mV1 - mV0)) > 0.001f;

        return mView;
    }

    public void updateView(int pos) {
        if (mView != null) {
            mAdapter.onCarouselItemUpdate(mCarousel, mView, pos);
            // Forces the next createView to repeat the setup and measure pass.
            mComputedSizes = false;
        }
    }

    public void detachView(Queue<View> recycledViews) {
        if (mView != null) {
            mCarousel.removeViewInLayout(mView);

            // The view is released before it enters the recycle queue and before the adapter's
            // detach callback.
            release();
            if (recycledViews != null) {
                recycledViews.add(mView);
            }
            mAdapter.onCarouselItemViewDetached(mCarousel, mView);

            mView = null;
        }

        // Zeroing the span keeps a stale position from being reused by the next view placed here.
        positionView(0, 0, 0, 0);
        mSelectAmount = 0.0f;
    }

    @Override
    public void release() {
        // Only views that implement Releasable are released.
        if (mView != null && Releasable.class.isAssignableFrom(mView.getClass())) {
            ((Releasable) mView).release();
        }
    }

    public void positionView(float u0, float u1, float v0, float v1) {
        mU0 = u0;
        mU1 = u1;
        mV0 = v0;
        mV1 = v1;
    }

    public void shiftView(float offset) {
        mU0 += offset;
        mU1 += offset;
    }

    /**
     * This requires an attached view. origin is a fraction along U and perpOrig a fraction along
     * V; for example, a width of 200 with origin 0.5 gives pivotX 100 when horizontal.
     */
    public void scaleView(float scale, float origin, float perpOrig) {
        mScale = scale;
        mScaleOrigin = origin;

        int mViewWidth = mView.getMeasuredWidth();
        int mViewHeight = mView.getMeasuredHeight();

        if (mCarousel.isHorizontal()) {
            mPivotX = mViewWidth * mScaleOrigin;
            mPivotY = mViewHeight * perpOrig;
        } else {
            mPivotX = mViewWidth * perpOrig;
            mPivotY = mViewHeight * mScaleOrigin;
        }
    }

    public int getMeasuredUSize() {
        return mView != null ? (mCarousel.isHorizontal() ? mView.getMeasuredWidth() : mView.getMeasuredHeight()) : 0;
    }

    public float getScaledSize(float scale) {
        return getMeasuredUSize() * scale - mCarousel.getPaddingU(mCarousel.getChildPadding()) * scale;
    }

    public float getScaledSize() {
        return getScaledSize(mScale);
    }

    public float getU0() {
        // Example: span 0..200, origin 0.5, scale 0.8 gives 0 + 200 * 0.5 * 0.2 = 20, plus the
        // leading padding scaled by 0.8.
        return mU0 + (mU1 - mU0) * mScaleOrigin * (1 - mScale) + getPadding0();
    }

    public float getU1() {
        // With the same numbers this gives 200 - 200 * 0.5 * 0.2 = 180, minus the trailing
        // padding, so the item shrinks evenly around its origin.
        return mU1 - (mU1 - mU0) * (1 - mScaleOrigin) * (1 - mScale) - getPadding1();
    }

    public float getCenter() {
        return getU0() + .5f * (getU1() - getU0());
    }

    public float getPadding0() {
        return (mCarousel.isHorizontal()
                ? mCarousel.getChildPadding().left
                : mCarousel.getChildPadding().top) * mScale;
    }

    public float getPadding1() {
        return (mCarousel.isHorizontal()
                ? mCarousel.getChildPadding().right
                : mCarousel.getChildPadding().bottom) * mScale;
    }
}
