// Stand-in for the TV leanback widget library: a frame that wraps one view to draw its shadow.
package com.amazon.tv.leanback.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ShadowOverlayContainer extends FrameLayout {
    public ShadowOverlayContainer(Context context) {
        super(context);
    }

    /** The wrapped view, or null before one is added. */
    public View getWrappedView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }
}
