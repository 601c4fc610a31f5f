/*
 * Lays out children as a stack in which each child is pinned to one of nine anchor points. Each
 * child's anchor comes from a horizontal alignment (left, middle, right) and a vertical alignment
 * (top, middle, bottom) held in its LayoutParams. Measuring sizes the layout to the largest child
 * plus its margins and the padding. Children that ask to match a parent of unspecified size are
 * collected in mReMeasure and measured a second time against that result. Layout then places each
 * child from its measured size, margins and anchors, and the nested LayoutParams reads margins and
 * alignments from XML attributes.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;

import java.util.HashSet;

public class AnchorLayout extends ViewGroup {
    /**
     * Holds children found in the first measuring loop that need a second pass; it is filled and
     * emptied within one onMeasure call, and being a set it re-measures a child at most once per
     * call.
     */
    public HashSet<View> mReMeasure = new HashSet<View>();

    public AnchorLayout(Context context) {
        this(context, null);
    }

    public AnchorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children may draw into the padding area instead of being clipped to it, and
        // setWillNotDraw(true) lets the framework skip drawing for this group itself, which has no
        // content of its own.
        setClipToPadding(false);
        setWillNotDraw(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int maxWidth = 0;
        int maxHeight = 0;

        int widthHorizontalPadding = getPaddingLeft() + getPaddingRight();
        int heightVerticalPadding = getPaddingTop() + getPaddingBottom();

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int childState = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Each child gets this layout's own specs; measureChildWithMargins takes off the
                // padding and the child's margins, so the child is offered only the space left
                // after them.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // Children overlap rather than sit side by side, so the size needed on each axis
                // is the largest child plus its margins, not a sum.
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth()
                        + lp.leftMargin + lp.rightMargin);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight()
                        + lp.topMargin + lp.bottomMargin);
                // Combined states carry the children's too-small flags into the result of
                // resolveSizeAndState.
                childState = combineMeasuredStates(childState,
                        child.getMeasuredState());
                // Children that want to match an unspecified parent size are measured again once the size is known.
                if ((widthMode == MeasureSpec.UNSPECIFIED && lp.width == LayoutParams.MATCH_PARENT)
                        || (heightMode == MeasureSpec.UNSPECIFIED && lp.height == LayoutParams.MATCH_PARENT)) {
                    mReMeasure.add(child);
                }
            }
        }

        maxWidth += widthHorizontalPadding;
        maxHeight += heightVerticalPadding;

        // The background's minimum size wins when it is larger than the content.
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());

        for (View child : mReMeasure) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // The child gets the final size minus the padding and its own margins as an AT_MOST
            // limit. For example, with a 300 px maximum, no padding and 10 px margins on each
            // side, the child is limited to 280 px.
            int widthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
            int heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);

            // Passing 0 as used space leaves the padding and margin subtraction to
            // measureChildWithMargins; this second measure overwrites the first, and onLayout uses
            // the last measured size.
            measureChildWithMargins(child, widthSpec, 0, heightSpec, 0);
            childState = combineMeasuredStates(childState,
                    child.getMeasuredState());
        }

        // resolveSizeAndState fits the content size to the parent's spec: EXACTLY takes the spec
        // size, AT_MOST takes the smaller value and flags too-small content, UNSPECIFIED keeps the
        // content size. Height bits are shifted so both axes share one state int.
        setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec,
                childState), resolveSizeAndState(maxHeight, heightMeasureSpec,
                childState << android.view.View.MEASURED_HEIGHT_STATE_SHIFT));

        // Emptying the set here keeps children from one pass from being re-measured in the next.
        mReMeasure.clear();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        final int count = getChildCount();

        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();

        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        // Right and bottom edges of the area inside the padding of this view.
        final int layoutWidth = right - left - paddingRight;
        final int layoutHeight = bottom - top - paddingBottom;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // As in measuring, only GONE children are skipped; INVISIBLE ones are placed so they
            // have valid bounds when they become visible.
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            // Only the measured size is used here; margins are added separately below.
            final int outerWidth = child.getMeasuredWidth();
            final int outerHeight = child.getMeasuredHeight();

            final int childLeft;
            final int childTop;
            final int childRight;
            final int childBottom;
            if (lp.mHorizontalAlign == LayoutParams.Horizontal.LEFT) {
                childLeft = paddingLeft + lp.leftMargin;
                childRight = childLeft + outerWidth;
            } else if (lp.mHorizontalAlign == LayoutParams.Horizontal.MIDDLE) {
                // Centers in the space between paddingLeft and layoutWidth, rounding half up. With
                // a 200 px wide view, 10 px padding on each side and an 80 px child, layoutWidth
                // is 190 and centeredLeft is 10 + (int)(0.5 + 100 × 0.5) = 60, so the child spans
                // 60 to 140.
                final int centeredLeft = paddingLeft
                        + (int) (0.5f + (float) (layoutWidth - paddingLeft - outerWidth)
                        * 0.5f);
                // In the middle the margin with the larger magnitude shifts the centered position:
                // a right margin moves the child left, a left margin moves it right. With margins
                // of 0 left and 20 right the child moves 20 px left; equal magnitudes use the left
                // margin.
                if (Math.abs(lp.leftMargin) < Math.abs(lp.rightMargin)) {
                    // Align according to the right margin.
                    childLeft = centeredLeft - lp.rightMargin;
                } else {
                    // Align according to the left margin.
                    childLeft = centeredLeft + lp.leftMargin;
                }
                childRight = childLeft + outerWidth;
            } else if (lp.mHorizontalAlign == LayoutParams.Horizontal.RIGHT) {
                // layoutWidth already excludes the right padding, so only the margin is taken off
                // here.
                childRight = layoutWidth - lp.rightMargin;
                childLeft = childRight - outerWidth;
            } else {
                // Each enum has three values, so this branch is reached only when the alignment
                // field is null, for instance after the four-argument constructor got a null.
                throw new IllegalArgumentException(
                        "No horizontal alignment was set");
            }

            if (lp.mVerticalAlign == LayoutParams.Vertical.TOP) {
                childTop = paddingTop + lp.topMargin;
                childBottom = childTop + outerHeight;
            } else if (lp.mVerticalAlign == LayoutParams.Vertical.MIDDLE) {
                // Same rounding and margin rule as the horizontal middle case, applied to top and
                // bottom.
                final int centeredTop = paddingTop
                        + (int) (0.5f + (float) (layoutHeight - paddingTop - outerHeight)
                        * 0.5f);
                if (Math.abs(lp.topMargin) < Math.abs(lp.bottomMargin)) {
                    // Align according to the bottom margin.
                    childTop = centeredTop - lp.bottomMargin;
                } else {
                    // Align according to the top margin.
                    childTop = centeredTop + lp.topMargin;
                }
                childBottom = childTop + outerHeight;
            } else if (lp.mVerticalAlign == LayoutParams.Vertical.BOTTOM) {
                childBottom = layoutHeight - lp.bottomMargin;
                childTop = childBottom - outerHeight;
            } else {
                throw new IllegalArgumentException(
                        "No vertical alignment was set");
            }
            // Coordinates are relative to this view, which is why left and top of this view appear
            // above only as differences.
            child.layout(childLeft, childTop, childRight, childBottom);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Called for children inflated from XML, so their alignment attributes are read through
        // loadFromStyle.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, LayoutParams.DEFAULT_HORIZONTAL_ALIGN,
                LayoutParams.DEFAULT_VERTICAL_ALIGN);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(
            ViewGroup.LayoutParams p) {
        // Converting other params copies only width and height, so alignments fall back to LEFT
        // and TOP from the field initializers.
        return new LayoutParams(p);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false makes addView convert params through generateLayoutParams, so the casts
        // in onMeasure and onLayout receive this class's params.
        return p instanceof LayoutParams;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Pressed state on children is shown at once, as this layout does not scroll.
        return false;
    }

    /**
     * Per-child layout information associated with a AnchorLayout.
     */
    public static class LayoutParams extends MarginLayoutParams {
        /**
         * These defaults match index 0 of each enum, the index loadFromStyle uses when an
         * alignment attribute is absent.
         */
        public static final Horizontal DEFAULT_HORIZONTAL_ALIGN = Horizontal.LEFT;
        public static final Vertical DEFAULT_VERTICAL_ALIGN = Vertical.TOP;

        public enum Horizontal {
            LEFT, MIDDLE, RIGHT;
        }

        public enum Vertical {
            TOP, MIDDLE, BOTTOM;
        }

        /**
         * ExportedProperty shows the alignment under the layout category in view debugging tools.
         */
        @ViewDebug.ExportedProperty(category = "layout")
        public Horizontal mHorizontalAlign = DEFAULT_HORIZONTAL_ALIGN;

        @ViewDebug.ExportedProperty(category = "layout")
        public Vertical mVerticalAlign = DEFAULT_VERTICAL_ALIGN;

        public LayoutParams(int width, int height, Horizontal hAlign,
                            Vertical vAlign) {
            super(width, height);
            mHorizontalAlign = hAlign;
            mVerticalAlign = vAlign;
        }

        /**
         * super(c, attrs) reads the standard layout attributes first; loadFromStyle then reads
         * them again from this layout's styleable, with the margins already set as fallbacks.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            loadFromStyle(c, attrs, 0);
        }

        /**
         * Unlike the two-argument form, the superclass reads no attributes here, so width, height
         * and margins come only from loadFromStyle and the given style.
         */
        public LayoutParams(Context c, AttributeSet attrs, int defStyleAttr) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            loadFromStyle(c, attrs, defStyleAttr);
        }

        /**
         * TargetApi silences the lint check for setMarginStart and setMarginEnd, which run only
         * after the runtime SDK check below.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public final void loadFromStyle(Context context, AttributeSet attrs,
                                   int defStyle) {
            final TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.f_AnchorLayout, defStyle, 0);
            try {
                width = a.getLayoutDimension(
                        R.styleable.f_AnchorLayout_android_layout_width,
                        WRAP_CONTENT);
                height = a.getLayoutDimension(
                        R.styleable.f_AnchorLayout_android_layout_height,
                        WRAP_CONTENT);

                // Each margin falls back to the value the field already holds, so a margin set by
                // the superclass constructor survives when the attribute is missing.
                leftMargin = a.getDimensionPixelSize(
                        R.styleable.f_AnchorLayout_android_layout_marginLeft, leftMargin);
                topMargin = a.getDimensionPixelSize(
                        R.styleable.f_AnchorLayout_android_layout_marginTop, topMargin);
                rightMargin = a
                        .getDimensionPixelSize(
                                R.styleable.f_AnchorLayout_android_layout_marginRight,
                                rightMargin);
                bottomMargin = a
                        .getDimensionPixelSize(
                                R.styleable.f_AnchorLayout_android_layout_marginBottom,
                                bottomMargin);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // -1 marks an absent attribute, so only a declared start or end margin is set;
                    // a declared value of exactly -1 px is treated as absent too.
                    int ms = a
                            .getDimensionPixelSize(
                                    R.styleable.f_AnchorLayout_android_layout_marginStart,
                                    -1);
                    if (ms != -1) {
                        setMarginStart(ms);
                    }

                    int me = a
                            .getDimensionPixelSize(
                                    R.styleable.f_AnchorLayout_android_layout_marginEnd,
                                    -1);
                    if (me != -1) {
                        setMarginEnd(me);
                    }
                }

                // The attribute integer indexes the enum's declared order, so XML values must be
                // 0, 1 or 2 for LEFT, MIDDLE, RIGHT; absence gives 0, and any other value throws
                // ArrayIndexOutOfBoundsException.
                mHorizontalAlign = Horizontal.values()[a.getInt(
                        R.styleable.f_AnchorLayout_f_layout_horizontalAlignment,
                        0)];

                mVerticalAlign = Vertical.values()[a.getInt(
                        R.styleable.f_AnchorLayout_f_layout_verticalAlignment,
                        0)];
            } finally {
                // Recycling in finally releases the TypedArray even when reading an attribute
                // throws.
                a.recycle();
            }
        }

        public LayoutParams(ViewGroup.LayoutParams params) {
            super(params);
        }
    }

}
