/*
 * Holds a navigation bar's activity, layout and full-screen flag, and in full-screen mode sets the
 * bar's right margin to the soft-key side offset.
 */
package com.amazon.gallery.framework.kindle.ui;

import android.app.Activity;
import android.view.ViewGroup;

import com.amazon.gallery.framework.kindle.R;

public class NavigationBar {
    private static final String TAG = NavigationBar.class.getName();
    protected Activity activity;
    protected boolean fullScreenEnabled;
    protected ViewGroup navBarLayout;

    public final void adjustRightMargin() {
        if (fullScreenEnabled) {
            // The cast requires the bar's layout params to support margins.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) navBarLayout.getLayoutParams();
            int sideOffset = (int) activity.getResources().getDimension(R.dimen.SOFT_KEY_SIDE_OFFSET);
            // Keeps left, top and bottom margins; only the right one is replaced.
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, sideOffset, layoutParams.bottomMargin);
        }
    }
}
