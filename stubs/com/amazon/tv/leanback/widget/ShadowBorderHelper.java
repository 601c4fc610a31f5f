// Stand-in for the TV leanback widget library: views that draw a selection border.
package com.amazon.tv.leanback.widget;

public final class ShadowBorderHelper {
    private ShadowBorderHelper() {
    }

    /** A view whose border follows how selected it is. */
    public interface IBorderedView {
        /** @param level 0 unselected to 1 fully selected */
        void setSelectionLevel(float level);
    }
}
