package com.amazon.gallery.thor.app.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Tints the icons of menu entries.
 */
public final class MenuItemTinter {

    private MenuItemTinter() {
    }

    /**
     * Tints the drawable in place; it is mutated first, so other users of the same resource keep
     * their colour.
     */
    public static void applyTint(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
