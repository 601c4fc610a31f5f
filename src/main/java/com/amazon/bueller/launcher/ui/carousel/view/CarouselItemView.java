/*
 * A relative layout that serves as one carousel item and passes selection and dim amounts to its
 * decorations: a view decorator, a shadow decoration built from the context, and a dimmer
 * decoration. Each setter ORs together the changed flags the decorations return. The view is
 * invalidated once, and only when at least one decoration reports a change.
 */
package com.amazon.bueller.launcher.ui.carousel.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.amazon.bueller.launcher.ui.carousel.ViewDecorator;
import com.amazon.bueller.launcher.ui.carousel.decorations.DimmerDecoration;
import com.amazon.bueller.launcher.ui.carousel.decorations.ShadowDecoration;

public class CarouselItemView extends RelativeLayout implements ICarouselItemView {

	protected final ViewDecorator mDecorator = new ViewDecorator();
    protected final ShadowDecoration mShadowDecoration;
    protected final DimmerDecoration mDimmerDecoration = new DimmerDecoration();

    protected static Rect mViewPadding = new Rect();
    private static final Rect mCachedContentBounds = new Rect();
    private static ShadowDecoration mDummyShadowDecoration = null;

    public CarouselItemView(Context context) {
        this(context, null);
    }

    public CarouselItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mShadowDecoration = new ShadowDecoration(context);
        // Layouts skip their own drawing by default, and clearing the flag lets an invalidate
        // after a select or dim change reach this view's own draw pass.
        setWillNotDraw(false);
    }

    public ViewDecorator getDecorator() {
        return mDecorator;
    }

    public void setUse2dListShadows(boolean use2d) {
        mShadowDecoration.setUse2dListShadows(use2d);
    }

    @Override
    public final boolean setSelectAmount(float amount) {
        boolean selectAmountChanged = mDecorator.setSelectAmount(amount);
        // The compound |= evaluates every setter, unlike ||, so all three decorations receive the
        // amount even after an earlier one has reported a change.
        selectAmountChanged |= mShadowDecoration.setSelectAmount(amount);
        selectAmountChanged |= mDimmerDecoration.setSelectAmount(amount);

        if (selectAmountChanged) invalidate();

        return selectAmountChanged;
    }

    protected float getSelectAmount() {
        // Reads the amount back from the shadow decoration, which receives the same value in
        // setSelectAmount as the other two decorations.
        return mShadowDecoration.getSelectedAmount();
    }

    @Override
    public final boolean setDimmedAmount(float amount) {
        boolean dimValueChanged = mDimmerDecoration.setDimmedAmount(amount);

        if (dimValueChanged) invalidate();

        return dimValueChanged;
    }

    @Override
    public float getDimmedAmount() {
        return mDimmerDecoration.getDimmedAmount();
    }

}
