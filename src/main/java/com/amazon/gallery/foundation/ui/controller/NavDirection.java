/*
 * Navigation directions; getDirectionForKey maps the four D-pad arrows to LEFT, RIGHT, UP and
 * DOWN, and both D-pad center and Enter to ENTER.
 */
package com.amazon.gallery.foundation.ui.controller;

import android.view.KeyEvent;

public enum NavDirection {
    ENTER, IN, OUT, UP, DOWN, LEFT, RIGHT, NONE;

    public static NavDirection getDirectionForKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return NavDirection.LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return NavDirection.RIGHT;
            case KeyEvent.KEYCODE_DPAD_UP:
                return NavDirection.UP;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return NavDirection.DOWN;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                return NavDirection.ENTER;
            default:
                // Any other key gives null, which callers must handle; IN, OUT and NONE never come
                // from a key.
                return null;
        }
    }
}
