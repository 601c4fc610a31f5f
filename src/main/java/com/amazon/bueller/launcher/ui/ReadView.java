/*
 * Layout that shows or hides its up and down scroll arrows to match the position of its
 * ScrollViewPlus. After inflation it finds the scrollUp, scrollDown and txtScroll children and
 * registers one listener. Each scroll callback hides the up arrow at the top and the down arrow at
 * the bottom, and shows each arrow otherwise.
 */
package com.amazon.bueller.launcher.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.view.ScrollViewPlus;

public class ReadView extends RelativeLayout {
    public ReadView(Context context, AttributeSet atts) {
        super(context, atts);
    }

    public ReadView(Context context) {
        super(context);
    }

    public ReadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final View upArrow = findViewById(R.id.scrollUp);
        final View downArrow = findViewById(R.id.scrollDown);
        // All three ids must be present among the inflated children; a missing txtScroll makes the
        // listener call throw a NullPointerException.
        final ScrollViewPlus scroller = (ScrollViewPlus)findViewById(R.id.txtScroll);
        scroller.setOnScrollListener(new ScrollViewPlus.OnScrollListener() {
            @Override
            public void onScroll(boolean atTop, boolean atBottom) {
                if (atTop) {
                    // Visibility is changed only when it differs, so repeated scroll callbacks in
                    // the same state make no view calls.
                    if (upArrow.getVisibility() != View.GONE) {
                        upArrow.setVisibility(View.GONE);
                    }
                } else if (upArrow.getVisibility() != View.VISIBLE) {
                    upArrow.setVisibility(View.VISIBLE);
                }
                if (atBottom) {
                    if (downArrow.getVisibility() != View.GONE) {
                        downArrow.setVisibility(View.GONE);
                    }
                } else if (downArrow.getVisibility() != View.VISIBLE) {
                    downArrow.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
