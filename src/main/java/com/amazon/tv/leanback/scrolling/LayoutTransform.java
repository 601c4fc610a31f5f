package com.amazon.tv.leanback.scrolling;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;

public abstract class LayoutTransform<LayoutStateType extends LayoutState> {
    public static final String TAG = LayoutTransform.class.getSimpleName();

    public LayoutStateType mLayoutState;
    /**
     * The parent starts at distance 0, so by default it does not reduce this row's scaling.
     */
    public LayoutState mParentState = new LayoutState(0f);
    public float mMaxVerticalScaleFactor = 1.0f;

    public TransformChangeListener mChangeListener;

    /*
     * LayoutValueAnimator animates distanceToSelected
     */
    public final ValueAnimator.AnimatorUpdateListener mVerticalGridViewSelectionAnimator =
            new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mLayoutState.setDistanceToSelected((float) animation.getAnimatedValue());
                    notifyListener();
                }
            };

    /**
     * Animates distance to selected level when the grid view is entered or left
     */
    public LayoutValueAnimator mEnterAnimator = new LayoutValueAnimator(0f, 1f, 250,
            mVerticalGridViewSelectionAnimator) {
    };

    public LayoutTransform(LayoutStateType layoutState) {
        this.mLayoutState = layoutState;
    }

    /**
     * Difference must be under 2/255, so 0.005 apart counts as the same but 0.01 does not.
     */
    public boolean sameVicinity(float a, float b) {
        // Border diff is less than 2 (2/255=0.007843138)
        return Math.abs(a - b) < 0.007843138f;
    }

    /**
     * Start the transformations for the view.
     * @param v the View for which the transformation will be applied.
     * @param fractionVicinity is the distance from v to the selected item
     */
    public void transformItemView(View v, float position, float fractionVicinity,
            int cumulativeOffset) {
        // Selected only when both this row and the item sit within the vicinity threshold of zero
        // distance.
        boolean selected = this.sameVicinity(Math.abs(mLayoutState.getDistanceToSelected()), 0f)
                && this.sameVicinity(Math.abs(fractionVicinity), 0f);
        v.setSelected(selected);
    }

    /**
     * Sets a callback to the parent of this class, so it can tell if animation or transformation
     * changed
     */
    public void setChangeListener(TransformChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    /**
     * Handles when the grid view is entered or left
     *
     * @param event is the name of the event.
     */
    public void handleEvent(String event) {
        if ("VerticalGridViewEnter".equals(event)) {
            // Animates from the current level, so leaving mid-way resumes from where entering
            // stopped.
            mEnterAnimator.animate(mLayoutState.getDistanceToSelected(), 0f);
        } else if ("VerticalGridViewLeave".equals(event)) {
            mEnterAnimator.animate(mLayoutState.getDistanceToSelected(), 1f);
        } else {
            // Unknown events are logged and leave the state unchanged.
            Log.e(TAG, "Event not handled: " + event);
        }
    }

    public void notifyListener() {
        if (mChangeListener != null) {
            mChangeListener.onTransformChange();
        }
    }

    public void init() {}

    public interface TransformChangeListener {
        void onTransformChange();
    }
}
