package com.amazon.gallery.foundation.gfx;

import android.opengl.Matrix;

import java.util.Collections;
import java.util.List;

/**
 * A drawable list with nothing in it and the identity transform, drawn until a real list is set.
 */
public final class EmptyDrawableList implements DrawableList {
    private final float[] matrix = new float[16];

    public EmptyDrawableList() {
        Matrix.setIdentityM(matrix, 0);
    }

    @Override
    public List<? extends AbstractDrawable> getDrawables() {
        return Collections.emptyList();
    }

    @Override
    public float[] getTransform() {
        return matrix;
    }
}
