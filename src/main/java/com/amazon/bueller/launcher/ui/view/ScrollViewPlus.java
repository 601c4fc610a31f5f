package com.amazon.bueller.launcher.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells a listener whether it rests at its top or bottom after each scroll, and
 * whose page scroll can be limited to a fraction of its height.
 */
public class ScrollViewPlus extends ScrollView {

    public interface OnScrollListener {
        void onScroll(boolean atTop, boolean atBottom);
    }

    /**
     * Fraction of the view's height that one arrow or page scroll may move; ScrollView's own is half.
     */
    private float mMaxScrollAmount = 0.5f;
    private OnScrollListener mOnScrollListener;

    public ScrollViewPlus(Context context) {
        super(context);
    }

    public ScrollViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setMaxScrollAmount(float fractionOfHeight) {
        mMaxScrollAmount = fractionOfHeight;
    }

    @Override
    public int getMaxScrollAmount() {
        return (int) (mMaxScrollAmount * getHeight());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(!canScrollVertically(-1), !canScrollVertically(1));
        }
    }
}
