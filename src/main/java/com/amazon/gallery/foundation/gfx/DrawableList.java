/*
 * Exposes a list of drawables paired with a transform given as a float array.
 */
package com.amazon.gallery.foundation.gfx;

import java.util.List;

public interface DrawableList {
    List<? extends AbstractDrawable> getDrawables();

    float[] getTransform();
}
