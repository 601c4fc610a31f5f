/*
 * A View that always reports a left-to-right layout direction, so anything in it that depends on
 * direction stays as in a left-to-right locale even when the app runs right-to-left.
 */
package com.amazon.bueller.launcher.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewLTR extends View {
    public ViewLTR(Context context) {
        super(context);
    }

    public ViewLTR(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewLTR(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutDirection() {
        return View.LAYOUT_DIRECTION_LTR;
    }
}
