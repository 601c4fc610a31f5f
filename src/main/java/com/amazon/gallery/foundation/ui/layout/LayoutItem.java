/*
 * Declares what a laid-out item supports: moving and setting its rectangle, highlight and focus
 * flags, texture loading or warming, and reporting content size.
 */
package com.amazon.gallery.foundation.ui.layout;

import android.graphics.RectF;

public interface LayoutItem {

    enum LoadReason {
        FOR_PRELOAD,
        NORMAL_LOAD
    }

    void translate(float deltaX, float deltaY);

    void setHighlight(boolean on);

    void setFocus(boolean on);

    void setRect(RectF out);

    void getRect(RectF out);

    void loadTexture(LoadReason reason);

    void warmTexture(int width, int height);

    int getContentWidth();

    int getContentHeight();

}
