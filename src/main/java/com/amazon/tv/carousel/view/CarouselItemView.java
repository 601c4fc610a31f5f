/*
 * A RelativeLayout used as a carousel item that turns selection and dimming amounts into state for
 * a ViewDecorator and a per-item ShadowDecoration, and redraws only when one of them reports a
 * change. setSelectAmount feeds the same amount to both decorations, while setDimmedAmount goes
 * through a DimmingColorFilter whose filter is then handed to the decorator. setMode picks the 1D
 * or 2D shadow style.
 */
package com.amazon.tv.carousel.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.amazon.tv.carousel.adapter.CarouselAdapter1DMode;
import com.amazon.tv.carousel.decorations.ShadowDecoration;
import com.amazon.tv.carousel.decorations.ViewDecorator;
import com.amazon.tv.view.DimmingColorFilter;

public class CarouselItemView extends RelativeLayout implements ICarouselItemView {
	protected static Rect mViewPadding = new Rect();
	private static final Rect mCachedContentBounds = new Rect();
	private static ShadowDecoration mDummyShadowDecoration = null;

	protected final ViewDecorator mDecorator = new ViewDecorator();
	protected final ShadowDecoration mShadowDecoration;
	protected final DimmingColorFilter mDimmingColorFilter = new DimmingColorFilter();

	/**
	 * Class constructor.
	 *
	 * @param context  Activity context, which the view is created on.
	 * @param attrs    Attribute set used to construct the view.
	 * @param defStyle Default style to apply.
	 */
	public CarouselItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Each item gets its own shadow decoration; it is final and set here before any setter can
        // use it.
        mShadowDecoration = new ShadowDecoration(context);

		// This layout draws its own decorations, so drawing must stay enabled.
		setWillNotDraw(false);
	}

	/**
	 * Class constructor.
	 *
	 * @param context  Activity context, when the view is created on.
	 * @param attrs    Attribute set used to construct the view.
	 */
	public CarouselItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Class constructor.
	 *
	 * @param context  Activity context, when the view is created on.
	 */
	public CarouselItemView(Context context) {
		this(context, null, 0);
	}

    /**
     * @return The {@link com.amazon.tv.carousel.decorations.ViewDecorator} of this view.
     */
    public ViewDecorator getDecorator() {
        return mDecorator;
    }
	
	/**
	 * This should be used when the CarouselItemView represents a 2D list. <b>In any other case</b>
	 * this should be set to <code>false</code>.
	 * 
	 * @param use2dListShadows
	 *            Whether this is a 2D list
	 */
	public void setUse2dListShadows(boolean use2dListShadows) {
	    mShadowDecoration.setUse2dListShadows(use2dListShadows);
	}

	@Override
	public final boolean setSelectAmount(float selectAmount) {
		boolean changedAmount = false;
		// The non-short-circuit |= makes sure the shadow decoration still gets the amount when the
		// decorator already reported a change, so both stay in step.
		changedAmount |= mDecorator.setSelectAmount(selectAmount);
		changedAmount |= mShadowDecoration.setSelectAmount(selectAmount);
		if (changedAmount) {
		    // A redraw is requested only on a real change, and the return value tells the caller
		    // whether one was scheduled.
		    invalidate();

		    return true;
		}

		return false;
	}

	@Override
	public final boolean setDimmedAmount(float dimmedAmount) {
		// Only update the decorator's color filter when the dimmed amount actually changed.
		if (mDimmingColorFilter.setDimmedAmount(dimmedAmount)) {
			// The filter is read after the new amount is stored, so the decorator receives the
			// filter for the updated dimming level.
			mDecorator.setColorFilter(mDimmingColorFilter.getColorFilter());
            invalidate();
			return true;
		}
		return false;
	}

	protected float getSelectAmount() {
		// The selection amount is read back from the shadow decoration; setSelectAmount passes the
		// same value to both decorations, so either holds it.
		return mShadowDecoration.getSelectedAmount();
	}

	@Override
	public float getDimmedAmount() {
		return mDimmingColorFilter.getDimmedAmount();
	}

	@Override
	public void setMode(CarouselAdapter1DMode mode) {
		// Switching on a null mode throws NullPointerException. Any constant other than ONE_D or
		// TWO_D leaves the shadow style as it was.
		switch (mode){
			case ONE_D:
				setUse2dListShadows(false);
				break;
			case TWO_D:
				setUse2dListShadows(true);
				break;
		}
    }
}
