/*
 * Animates a drawable's scale, setting its x, y and z scale from the first three values each
 * update receives.
 */
package com.amazon.gallery.foundation.anim;

import com.amazon.gallery.foundation.gfx.AbstractDrawable;

public final class ScaleAnim extends FocusAnim {

    @Override
    protected final void updateDrawable(final AbstractDrawable drawable, final float[] values) {
        checkArrayLength(values);

        drawable.setScale(values[0], values[1], values[2]);
    }

}
