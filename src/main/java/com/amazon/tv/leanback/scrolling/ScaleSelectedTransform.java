/*
 * Scales, shifts, raises and fades each item view from its distance d to the selected item and
 * from how near this row and its parent are to selection. Scaling pivots on the left edge. The
 * width gained by items with d in [0,1) and [-1,0) is stored in fields and added as translation to
 * items with negative d. Results therefore depend on earlier calls in the same layout pass.
 */
package com.amazon.tv.leanback.scrolling;

import android.view.View;

import com.amazon.tv.leanback.widget.ShadowBorderHelper;
import com.amazon.tv.leanback.widget.ShadowOverlayContainer;

public class ScaleSelectedTransform extends CollapsibleTransform {
    /**
     * Extra width added by scaling; it stays -1 until an item in the matching d range has been
     * transformed.
     */
    public float mFirstScaledItemWidth = -1;
    public float mSecondScaledItemWidth = -1;

    public int mChildrenInterspace = 0;

    public ScaleSelectedTransform(float maxVerticalScaleFactor, GridState layoutState) {
        super(layoutState);
        this.mMaxVerticalScaleFactor = maxVerticalScaleFactor;
    }

    public ScaleSelectedTransform(float verticalScaleFactor) {
        this(verticalScaleFactor, new GridState());
    }

    /**
     * @param v        the Item View that will be transformed
     *                 d: distance factor; 0 if the item is selected
     */
    @Override
    public void transformItemView(View v, float position, float d,
                                     int cumulativeOffset) {
        super.transformItemView(v, position, d, cumulativeOffset);

        // distanceToCenter is 1 at d=0 and falls linearly to 0 at |d|>=1; for example, d=-0.25
        // gives 0.75.
        float distanceToCenter = 1 - Math.min(Math.abs(d), 1.0f);
        // Both factors grow only as the parent and this row near selection; if either distance is
        // 1, the factor is 0 and items keep scale 1 and no interspace shift.
        float prevAndNextRowFactor = 1 - Math.max(
                mParentState.getDistanceToSelected(), mLayoutState.getDistanceToSelected()
        );
        float selectionFactor = distanceToCenter * prevAndNextRowFactor;
        float interspaceFactor = (1 - distanceToCenter) * prevAndNextRowFactor;

        // Scale object using Scale values and lerp
        float scale = 1.0f + (this.mMaxVerticalScaleFactor - 1.f) * selectionFactor;
        v.setPivotX(0f);
        v.setPivotY(v.getHeight() / 2);
        v.setScaleX(scale);
        v.setScaleY(scale);

        // Example: a max scale of 1.2 with d=0 and both states selected gives scale 1.2, so a
        // 100-pixel item records 20 extra pixels.
        if (d < 1f && d >= 0f) {
            this.mFirstScaledItemWidth = v.getWidth() * (scale - 1.f);
        } else if (d < 0f && d >= -1f) {
            this.mSecondScaledItemWidth = v.getWidth() * (scale - 1.f);
        }

        float translate;
        if (d > 0) {
            translate = this.mChildrenInterspace * interspaceFactor;
        } else if (d < 0) {
            translate = (d >= -1f) ? this.mFirstScaledItemWidth
                    - this.mChildrenInterspace * (interspaceFactor)
                    : (this.mFirstScaledItemWidth + this.mSecondScaledItemWidth)
                    - this.mChildrenInterspace * (interspaceFactor);
        } else {
            translate = 0;
        }
        v.setTranslationX(translate);

        // Using elevation to render raised effect when the item is selected.
        v.setZ(selectionFactor);

        boolean cropping;
        // An item counts as cropped when it sticks out past either side of its parent.
        if (((View) v.getParent()).getRight() >= v.getRight() &&
                ((View) v.getParent()).getLeft() <= v.getLeft()) {
            cropping = false;
        } else {
            cropping = true;
        }
        if (cropping && mParentState instanceof GridState
                && ((GridState) mParentState).isCollapsible()
                && ((GridState) mParentState).getCollapsedLevel() > 0.f
                && !sameVicinity(((GridState) mParentState).getCollapsedLevel(), 0.0f)) {
            // Uses a hardware layer while the item is partly transparent; alpha falls as the
            // parent's collapsed level rises, so a level of 0.3 gives alpha 0.7.
            v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            v.setAlpha(1 - ((GridState) mParentState).getCollapsedLevel());
        } else {
            v.setAlpha(1.0f);
            v.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        // Passes the selection factor to bordered views, either directly or through a shadow
        // overlay wrapper.
        if (v instanceof ShadowBorderHelper.IBorderedView) {
            ((ShadowBorderHelper.IBorderedView) v).setSelectionLevel(selectionFactor);
        } else if (v instanceof ShadowOverlayContainer) {
            View wrappedView =((ShadowOverlayContainer) v).getWrappedView();
            if (wrappedView instanceof ShadowBorderHelper.IBorderedView) {
                ((ShadowBorderHelper.IBorderedView) wrappedView).setSelectionLevel(selectionFactor);
            }
        }
    }
}
