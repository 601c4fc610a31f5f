/*
 * Defines what a focus manager consults: key-driven moves, position validity, the position after a
 * resize, and the default starting position.
 */
package com.amazon.gallery.framework.ui.widget;

public interface FocusStrategy {
    FocusResult manipulateFocus(int currentPosition, FocusManagement.FocusKeyEvent focusKeyEvent);

    boolean isPositionValidForFocus(int position);

    int onCollectionSizeChanged(int currentPosition, int newCollectionSize);

    int getDefaultFocusPosition();

    public static class FocusResult {
        public int focusedPosition;

        public FocusResult(int focusedPosition) {
            this.focusedPosition = focusedPosition;
        }
    }
}
