/*
 * A RatingBar that always reports a left-to-right layout direction, so its stars fill from the
 * left even when the app runs in a right-to-left locale.
 */
package com.amazon.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

public class RatingBarLTR extends RatingBar {
    public RatingBarLTR(Context context) {
        super(context);
    }

    public RatingBarLTR(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingBarLTR(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutDirection() {
        return View.LAYOUT_DIRECTION_LTR;
    }
}
