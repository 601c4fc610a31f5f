/*
 * A LinearLayout that always reports a left-to-right layout direction, so its children are ordered
 * and aligned as in a left-to-right locale even when the app runs right-to-left.
 */
package com.amazon.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutLTR extends LinearLayout {
    public LinearLayoutLTR(Context context) {
        super(context);
    }

    public LinearLayoutLTR(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutLTR(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutDirection() {
        return View.LAYOUT_DIRECTION_LTR;
    }
}
