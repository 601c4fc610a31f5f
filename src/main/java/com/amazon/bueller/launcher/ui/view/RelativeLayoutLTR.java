/*
 * A relative layout that always reports left-to-right as its layout direction, whatever direction
 * is set on it or inherited from its parent; apart from this override it behaves as a plain
 * RelativeLayout.
 */
package com.amazon.bueller.launcher.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RelativeLayoutLTR extends RelativeLayout {
    public RelativeLayoutLTR(Context context) {
        super(context);
    }

    public RelativeLayoutLTR(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutLTR(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutDirection() {
        return View.LAYOUT_DIRECTION_LTR;
    }
}
