package amazon.fluid.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Necessary in order to wrap the content with the vertical layout manager.
 */
public class VerticalWrapContentLinearLayoutManager extends LinearLayoutManager {

    /**
     * Scratch output for measurePotentialChild: index 0 is width plus horizontal margins, index 1
     * is height plus vertical margins. Reused on every item, so it holds only the last child
     * measured.
     */
    public int[] mMeasuredDimension = new int[2];

    public VerticalWrapContentLinearLayoutManager(Context context) {
        super(context);
        // Auto-measure is off so that RecyclerView calls the onMeasure override below instead of
        // measuring through layout.
        setAutoMeasureEnabled(false);
    }

    @Override
    public void setOrientation(int orientation) {
        // The check runs before super.setOrientation, so a horizontal value is never applied.
        if (orientation != VERTICAL) {
            throw new IllegalArgumentException("This LayoutManager only supports vertical layouts.");
        }
        super.setOrientation(orientation);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (getOrientation() == HORIZONTAL) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        // Children are measured unless both dimensions are EXACTLY; EXACTLY is resolved by the
        // switches below without touching any item.
        int widthMeasuredMode = View.MeasureSpec.getMode(widthSpec);
        int heightMeasuredMode = View.MeasureSpec.getMode(heightSpec);
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);

        int finalWidth = getPaddingLeft() + getPaddingRight();
        int finalHeight = getPaddingTop() + getPaddingBottom();

        if (widthMeasuredMode != View.MeasureSpec.EXACTLY ||
                heightMeasuredMode != View.MeasureSpec.EXACTLY) {

            for (int i = 0; i < getItemCount(); i++) {
                // Each child gets the parent's width spec and an UNSPECIFIED height, so it reports
                // its full natural height.
                measurePotentialChild(recycler, i,
                        widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        mMeasuredDimension);
                finalHeight += mMeasuredDimension[1];
                // finalWidth starts as the horizontal padding, and max raises it to the widest
                // child measured plus that padding.
                finalWidth = Math.max(finalWidth, mMeasuredDimension[0]
                        + getPaddingLeft() + getPaddingRight());

                // Measuring stops at the first item that pushes the running height past the
                // available height. For example, with a 300px limit and 100px items, the loop
                // stops after the fourth item at 400px, and AT_MOST then clamps the result to 300.
                if (heightMeasuredMode != View.MeasureSpec.UNSPECIFIED &&
                        finalHeight > height) {
                    break;
                }
            }
        }

        switch (widthMeasuredMode) {
            case View.MeasureSpec.EXACTLY:
                finalWidth = width;
                break;
            case View.MeasureSpec.AT_MOST:
                finalWidth = Math.min(finalWidth, width);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                // With UNSPECIFIED, the width measured from the children is kept before the
                // minimum-width floor below is applied.
                break;
        }

        finalWidth = Math.max(getMinimumWidth(), finalWidth);
        switch (heightMeasuredMode) {
            case View.MeasureSpec.EXACTLY:
                finalHeight = height;
                break;
            case View.MeasureSpec.AT_MOST:
                finalHeight = Math.min(finalHeight, height);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                // With UNSPECIFIED, the height summed from the children is kept.
                break;
        }

        // The height floor uses the minimum height.
        finalHeight = Math.max(getMinimumHeight(), finalHeight);

        setMeasuredDimension(finalWidth, finalHeight);
    }

    public final void measurePotentialChild(RecyclerView.Recycler recycler, int position,
                                       int widthSpec, int heightSpec,
                                       int[] outDimensions) {

        // getViewForPosition may bind a view for an item that is never laid out; it is handed back
        // to the recycler once measured.
        final View child = recycler.getViewForPosition(position);
        if (child != null) {
            final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Passing this manager's padding as the used space makes getChildMeasureSpec take it
            // out of the parent spec before the child's own layout size is applied.
            final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);
            final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight(), p.width);
            child.measure(childWidthSpec, childHeightSpec);

            outDimensions[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            outDimensions[1] = child.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            // Recycling after measuring returns the bound view to the pool, so measuring every
            // item does not keep extra views around.
            recycler.recycleView(child);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Predictive item animations are turned off for this manager.
        return false;
    }
}
