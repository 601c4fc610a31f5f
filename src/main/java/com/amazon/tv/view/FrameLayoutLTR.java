/*
 * FrameLayout whose getLayoutDirection always reports left-to-right, so callers see LTR whatever
 * the locale or the direction set on it or its parent.
 */
package com.amazon.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrameLayoutLTR extends FrameLayout {

    public FrameLayoutLTR(Context context) {
        super(context);
    }

    public FrameLayoutLTR(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutLTR(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutDirection() {
        return LAYOUT_DIRECTION_LTR;
    }

}
