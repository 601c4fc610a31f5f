package com.amazon.bueller.launcher.ui.carousel;

import android.view.View;

import com.amazon.bueller.launcher.ui.carousel.adapter.CarouselAdapter;
import com.amazon.bueller.launcher.util.Releasable;

import java.util.Queue;

/** Manages state for a given carousel item at a specific position in the flow. */
final class CarouselItem implements Releasable {

	/** Carousel view hosting the item. */
	final CarouselView<?> mCarousel;

	/** Adapter providing the item as a view. */
	private final CarouselAdapter mAdapter;

	/** Scale that items should be on selection. */
	private final float mSelectedScale;

	/** Scale that items should be to be deselected. */
	private final float mUnselectedScale;

	/** View for the carousel item. */
	View mView = null;

	/** Base coordinates for the item on the axis of motion. */
	int mU0 = 0, mU1 = 0;

	/** Coordinates for the item on the non-motion-axis. */
	int mV0 = 0, mV1 = 0;

	/** Scale factor for the current flow position. */
	float mScale = 1;

	/** Origin for scaling, on the carousel axis [0..1]. */
	private float mScaleOrigin = 0;

	/** Pivot points for scaling, in pixels relative to the view. */
	float mPivotX = 0, mPivotY = 0;

	/**
	 * Selection amount for the view.
	 * 
	 * @see CarouselAdapter#onCarouselItemSetup(CarouselView, View, int, float,
	 *      float)
	 */
	float mSelectAmount = 0;

	/**
	 * Whether this view needs to be laid out.
	 * 
	 * If this view is not requesting layout, then it does not to be removed and
	 * readded to avoid spending more work than is needed on a pixel pusher.
	 */
	boolean mLayoutView = false;

	/** Whether this item's size has been accurately calculated since creation. */
	private boolean mComputedSizes = false;

	/**
	 * Half the difference between the selected and unselected scaled sizes of
	 * this item.
	 */
	float mSpacing = 0;

	/** Creates a new item with the given adapter. */
	public CarouselItem(CarouselView<?> carousel, CarouselAdapter adapter,
			float selectedScale, float unselectedScale) {
		mCarousel = carousel;
		mAdapter = adapter;
		mSelectedScale = selectedScale;
		mUnselectedScale = unselectedScale;
	}

	/**
	 * Creates the view for this item.
	 * 
	 * @param i
	 *            The index for the item.
	 * @param dump
	 *            Container to recycle a view out of.
	 * @param isSelection
	 *            Whether this item is currently selected.
	 * @param selectAmount
	 *            The raw selection amount for the item in the range of [-1..1],
	 *            for onCarouselItemSetup.
	 * @param alphaAmount
	 *            The processed selection amount in the range of [0..1], for the
	 *            overall alpha of the carousel item.
	 * @return The view instance at the specified position.
	 */
	public final View createView(int i, Queue<View> dump, boolean isSelection,
			float selectAmount, float alphaAmount) {
		// Load the view
		if (mView == null) {
			// If the queue is empty, poll() returns null, and the adapter receives no view to
			// reuse.
			View view = dump.poll();
			mView = mAdapter.getView(i, view, mCarousel);
			mCarousel.setRtlLayoutDirection(mView);
			// A recycled view that the adapter did not reuse goes back to the queue so it is not
			// lost.
			if (view != null && mView != view)
				dump.add(view);
			mLayoutView = true;
		}

		// Pre-calculate the sizes of selected/unselected items
		if (!mComputedSizes || mView.isLayoutRequested()) {
			// The item is measured at full selection (1) to get the selected size. This happens
			// once per item, or again after a layout request.
			mComputedSizes = true;
			mAdapter.onCarouselItemSetup(mCarousel, mView, i, 0, 1);
			mCarousel.measureChild(mView);
			// Half the difference between the selected and unselected sizes. For example, sizes
			// 200 and 150 give 25.
			mSpacing = 0.5f * (getScaledSize(mSelectedScale) - getScaledSize(mUnselectedScale));
		}

		// Setup the carousel view
		mSelectAmount = selectAmount;
		mView.setSelected(isSelection);
		// Applies the real selection amount after the sizing pass above, which set the item up at
		// amount 1.
		mAdapter.onCarouselItemSetup(mCarousel, mView, i, selectAmount,
				alphaAmount);
		mCarousel.measureChild(mView);
		// Any size change against the stored bounds marks the view for layout. The flag is only
		// ever set here, never cleared.
		mLayoutView |= (getMeasuredUSize() != (mU1 - mU0))
				|| ((mView != null ? (mCarousel.isHorizontal() ? mView
						.getMeasuredHeight() : mView.getMeasuredWidth()) : 0) != (mV1 - mV0));
		return mView;
	}

	/**
	 * Updates the view at the specific index, if available.
	 * 
	 * @see CarouselAdapter#onCarouselItemUpdate(CarouselView, View, int)
	 */
	public final void updateView(int i) {
		if (mView != null) {
			mAdapter.onCarouselItemUpdate(mCarousel, mView, i);
			// The adapter may change the content, so the selected and unselected sizes are
			// measured again on the next createView.
			mComputedSizes = false;
		}
	}

	/**
	 * Recycles the view, if available.
	 * 
	 * The view is kept if the dump queue is null, otherwise the view is
	 * released and added to the queue for reuse as the adapter sees fit.
	 */
	public final void recycleView(Queue<View> dump) {
		if (mView != null) {
			// The view always leaves the carousel. It is handed to the queue and dropped only when
			// a queue is given.
			mCarousel.removeViewInLayout(mView);
			if (dump != null) {
				// release() must run before mView is cleared, because it acts on mView.
				release();
				dump.add(mView);
				mView = null;
			}
		}
		// The bounds and selection amount are reset even when there is no view.
		positionView(0, 0, 0, 0);
		mSelectAmount = 0;
	}

	@Override
	public final void release() {
		if (mView != null && Releasable.class.isAssignableFrom(mView.getClass()))
			// Attempt to release a Releasable object
			((Releasable)mView).release();
	}

	/**
	 * Sets the position bounds for the view without actually moving it.
	 */
	public final void positionView(int u0, int u1, int v0, int v1) {
		mU0 = u0;
		mU1 = u1;
		mV0 = v0;
		mV1 = v1;
	}

	/**
	 * Directly shifts the view along the axis of motion (not along negative
	 * space).
	 */
	public final void shiftView(int u) {
		mU0 += u;
		mU1 += u;
	}

	/**
	 * Sets the scale bounds and calculates the origin of the scale on the
	 * carousel axis relative to this view.
	 */
	public final void scaleView(float scale, float scaleU, float scaleV) {
		mScale = scale;
		// scaleU is the fraction along the motion axis, and scaleV is the fraction on the other
		// axis.
		mScaleOrigin = scaleU;

		// Calculate the pivots for scaling
		int w = mView.getMeasuredWidth(), h = mView.getMeasuredHeight();
		if (mCarousel.isHorizontal()) {
			mPivotX = w * mScaleOrigin;
			mPivotY = h * scaleV;
		} else {
			mPivotX = w * scaleV;
			mPivotY = h * mScaleOrigin;
		}
	}

	/**
	 * Returns the given view's measured size on the carousel's axis of motion.
	 */
	public final int getMeasuredUSize() {
		return mView != null ? (mCarousel.isHorizontal() ? mView
				.getMeasuredWidth() : mView.getMeasuredHeight()) : 0;
	}

	/**
	 * Returns the scaled size of the given view on the axis of motion.
	 * 
	 * @param scale
	 *            Scale to calculate width against.
	 * @return Scaled size of the view, in pixels.
	 */
	public final float getScaledSize(float scale) {
		// Child padding is removed from the measured size before scaling.
		return getMeasuredUSize() * scale - mCarousel.getPaddingU(mCarousel.getChildPadding()) * scale;
	}

	/**
	 * @return Scaled size of the view, in pixels, using the item's current
	 *         scale.
	 */
	public final float getScaledSize() {
		return getScaledSize(mScale);
	}

	/**
	 * Returns the edge coordinate for the start of the item on the axis of
	 * motion (left or top edge, depending on the view).
	 * <p>
	 * Adjusts the view based on the view's scale.
	 * 
	 * @see #getU1()
	 */
	public final float getU0() {
		// The start edge moves inward by the shrink share that mScaleOrigin gives it. For example,
		// a 100px item with origin 0.5 and scale 0.8 moves 10px.
		return mU0 + ((mU1 - mU0) * mScaleOrigin * (1 - mScale))
				+ getPadding0();
	}

	/**
	 * Returns the edge coordinate for the end of the item on the axis of motion
	 * (right or bottom edge, depending on the carousel).
	 * <p>
	 * Adjusts the view based on its scale.
	 * 
	 * @see #getU0()
	 */
	public final float getU1() {
		// The end edge takes the rest of the shrink. With an origin of 0.5, both edges move by the
		// same amount.
		return mU1 - ((mU1 - mU0) * (1f - mScaleOrigin) * (1 - mScale))
				- getPadding1();
	}

	/**
	 * Returns the coordinate of the centerpoint of this view on the carousel's
	 * axis of motion.
	 * <p>
	 * Applies adjustments to the view based on its scale.
	 * 
	 * @see #getU0()
	 * @see #getU1()
	 */
	public final float getCenter() {
		return getU0() + (getU1() - getU0()) * .5f;
	}

	/** @return padding on the starting edge of the view (left or top). */
	public final float getPadding0() {
		return (mCarousel.isHorizontal() ? mCarousel.getChildPadding().left
				: mCarousel.getChildPadding().top) * mScale;
	}

	/** @return padding on the ending edge of the view (right or bottom). */
	public final float getPadding1() {
		return (mCarousel.isHorizontal() ? mCarousel.getChildPadding().right
				: mCarousel.getChildPadding().bottom) * mScale;
	}

}
