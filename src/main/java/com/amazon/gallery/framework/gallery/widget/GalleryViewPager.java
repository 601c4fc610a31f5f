package com.amazon.gallery.framework.gallery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the single view and the slideshow. Swiping pages everywhere, except, when bottom swipes
 * are off (for videos, whose controls sit at the bottom), in the bottom part of the pager, which
 * is left to the views of the page.
 */
public class GalleryViewPager extends ViewPager {
    /** Share of the pager's height, from the bottom, where bottom swipes happen. */
    public static final float BOTTOM_AREA_FRACTION = 0.2f;

    public boolean bottomSwipeEnabled = true;
    /** When false, no swipe pages; pages change only from code. */
    public boolean pagingEnabled = true;
    /** Touches starting below this y are bottom swipes; computed from the pager's height. */
    public int swipablePageBottom = Integer.MAX_VALUE;
    /** Y where the current touch began. */
    private float touchDownY;

    public GalleryViewPager(final Context context) {
        super(context);
    }

    public GalleryViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(final boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    public void setBottomSwipeEnabled(final boolean bottomSwipeEnabled) {
        this.bottomSwipeEnabled = bottomSwipeEnabled;
    }

    /**
     * Recomputes the area where swipes page, after the pager's size changed.
     */
    public void updateSwipablePageArea() {
        post(() -> swipablePageBottom = Math.round(getHeight() * (1f - BOTTOM_AREA_FRACTION)));
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        swipablePageBottom = Math.round(h * (1f - BOTTOM_AREA_FRACTION));
    }

    public final boolean isBlockedBottomSwipe(final MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchDownY = event.getY();
        }
        return !bottomSwipeEnabled && touchDownY > swipablePageBottom;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        return pagingEnabled && !isBlockedBottomSwipe(event) && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return pagingEnabled && !isBlockedBottomSwipe(event) && super.onTouchEvent(event);
    }
}
