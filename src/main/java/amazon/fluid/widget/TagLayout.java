/*
 * Places children left to right in rows and starts a new row when the next child would pass the
 * right padding. onMeasure computes each visible child's position and stores it in the child's
 * TagLayout.LayoutParams. onLayout then places children at those stored points, so measure must
 * run before layout.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout that contains one or more {@link TagItem}s, placing them in rows and
 * starting a new row when the available width is exceeded.
 */
public class TagLayout extends ViewGroup {

    /**
     * Gap in pixels after each child and below each row; 0 when android:spacing is unset.
     */
    public int mSpacing;

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.f_tagLayoutStyle);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray tagLayout = context.obtainStyledAttributes(attrs,
                R.styleable.f_TagLayout, defStyle, 0);
        try {
            mSpacing = tagLayout.getDimensionPixelSize(R.styleable.f_TagLayout_android_spacing, 0);
        } finally {
            tagLayout.recycle();
        }
        setLayoutTransition(new LayoutTransition());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Point at which we start a new row.
        final int widthThreedHold = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        // Rows wrap only when the width spec gives a bound; with UNSPECIFIED every child stays on
        // one row.
        final boolean wrapContent = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;

        int maxRowWidth = 0;
        int rowHeight = 0;
        int x = getPaddingLeft();
        int y = getPaddingTop();

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int realWidth = childWidth + mSpacing;
            int realHeight = childHeight + mSpacing;

            // Taken before any wrap, so the widest row is kept, including its trailing spacing.
            maxRowWidth = Math.max(x, maxRowWidth);

            // Example: threshold 300, spacing 10, widths 100: children go to x 0 and 110, and the
            // third (220 + 110 > 300) moves to the next row. An oversized first child stays on the
            // first row, since rowHeight is still 0.
            if (wrapContent && (x + realWidth > widthThreedHold)) {
                y += rowHeight;
                x = getPaddingLeft();
                rowHeight = 0;
            }

            LayoutParams layoutParams = (LayoutParams)child.getLayoutParams();
            // The cast holds because checkLayoutParams makes every child carry
            // TagLayout.LayoutParams.
            layoutParams.mX = x;
            layoutParams.mY = y;

            x += realWidth;
            rowHeight = Math.max(rowHeight, realHeight);
        }

        maxRowWidth = Math.max(x, maxRowWidth);
        // Drops the spacing below the last row. With height 40, rows at y 0 and 50 give 50 + 50 -
        // 10 = 90.
        int totalHeight = y + rowHeight + getPaddingBottom() - mSpacing;
        int viewWidth = Math.max(maxRowWidth, getSuggestedMinimumWidth());
        int viewHeight = Math.max(totalHeight, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(viewWidth, widthMeasureSpec),
                resolveSize(viewHeight, heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            LayoutParams layoutParams = (LayoutParams)child.getLayoutParams();
            // Positions come from the last onMeasure, relative to this view.
            int childLeft = layoutParams.mX;
            int childTop = layoutParams.mY;
            child.layout(childLeft, childTop,
                    childLeft + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {

        public int mX;
        public int mY;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
