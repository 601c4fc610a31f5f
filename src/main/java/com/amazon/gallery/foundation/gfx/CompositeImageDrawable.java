/*
 * Groups several ImageDrawables under one rectangle and forwards texture requests and visibility
 * changes to each one, in array order.
 */
package com.amazon.gallery.foundation.gfx;

import android.graphics.RectF;

public final class CompositeImageDrawable {
    public ImageDrawable[] drawables;
    public final RectF rect = new RectF();
    public int numDrawables = 0;

    /**
     * count sizes the array and bounds both loops, so it must match the number of items the
     * iterable yields; extra items throw ArrayIndexOutOfBoundsException.
     */
    public CompositeImageDrawable(Iterable<ImageDrawable> iterable, int count) {
        int index = 0;
        this.numDrawables = count;
        this.drawables = new ImageDrawable[this.numDrawables];
        for (ImageDrawable drawable : iterable) {
            this.drawables[index] = drawable;
            index++;
        }
    }

    public final void requestForTexture() {
        for (int index = 0; index < this.numDrawables; index++) {
            this.drawables[index].requestForTexture();
        }
    }

    public final void onVisible() {
        for (int index = 0; index < this.numDrawables; index++) {
            this.drawables[index].onVisible();
        }
    }
}
