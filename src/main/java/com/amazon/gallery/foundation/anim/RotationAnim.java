package com.amazon.gallery.foundation.anim;

import com.amazon.gallery.foundation.gfx.AbstractDrawable;

public final class RotationAnim extends FocusAnim {

    @Override
    protected final void updateDrawable(final AbstractDrawable drawable, final float[] values) {
        // Needs three values, the angles in degrees about x, y and z.
        checkArrayLength(values);

        drawable.enableRotation(true);
        drawable.setRotation(values[0], values[1], values[2]);
    }

}
