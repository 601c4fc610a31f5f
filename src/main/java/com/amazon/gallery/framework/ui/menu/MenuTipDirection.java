/*
 * Lists four directions: top, bottom, left and right.
 */
package com.amazon.gallery.framework.ui.menu;

public enum MenuTipDirection {
        TOP, BOTTOM, LEFT, RIGHT
    }
