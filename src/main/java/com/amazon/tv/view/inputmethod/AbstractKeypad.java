/*
 * Declares an abstract keypad whose subclasses must supply their minimal bounds and drawing, while
 * the static focus, key and selection hooks do nothing and report fixed defaults: no pressed
 * codes, no focus, unhandled keys and hint id 0.
 */
package com.amazon.tv.view.inputmethod;

import android.graphics.Rect;

public abstract class AbstractKeypad {
    private static final String TAG = AbstractKeypad.class.getSimpleName();

    /**
     * Three possible outcomes of a focus move: stay put, or move up or down.
     */
    public enum FocusDirection {
        FOCUS_NO_CHANGE,
        FOCUS_UP,
        FOCUS_DOWN
    }

    public abstract Rect getMinimalBounds();

    public abstract void onDraw();

    public static void onFocusAcquired() {
    }

    public static void onFocusLost() {
    }

    public static int[] getPressedCodes() {
        return new int[0];
    }

    public static boolean hasTargetFocus() {
        return false;
    }

    public static boolean hasInitialFocus() {
        return false;
    }

    public static boolean hasFocus() {
        return false;
    }

    public static boolean handleKeyEvent() {
        return false;
    }

    public static int getDescriptionHintId() {
        return 0;
    }

    public static void onSelectionPressed() {
    }

    public static void onSelectionReleased() {
    }
}
