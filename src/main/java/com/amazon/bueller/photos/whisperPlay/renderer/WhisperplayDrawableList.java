package com.amazon.bueller.photos.whisperPlay.renderer;

import android.opengl.Matrix;

import com.amazon.bueller.photos.screensaver.MediaItemDrawablePlaceholder;
import com.amazon.gallery.foundation.gfx.DrawableList;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;

import java.util.Arrays;
import java.util.List;

/**
 * This class provide a list of drawables to be drawn.
 */
public final class WhisperplayDrawableList implements DrawableList {

    /**
     * The array of items currently being drawn.
     * The new item is always the second element of the array.
     */
    public MediaItemDrawable[] currentDrawables = new MediaItemDrawable[2];

    /**
     * The matrix transport of textures to be drawn.
     * Note that it also contains the Y dimension inversion.
     */
    protected final float[] matrix = new float[16];

    /**
     * Both slots start as placeholders, so the list always holds two entries and setDrawable can
     * call onHidden and onDestroy on slot 0 without a null check.
     */
    public WhisperplayDrawableList() {
        currentDrawables[0] = MediaItemDrawablePlaceholder.getPlaceholder();
        currentDrawables[1] = MediaItemDrawablePlaceholder.getPlaceholder();
        Matrix.setIdentityM(matrix, 0);
        // Scaling Y by -1 after the identity flips the vertical axis, so a texture row at the top
        // is drawn at the bottom.
        Matrix.scaleM(matrix, 0, 1f, -1f, 1f);
    }

    /** {@inheritDoc} */
    @Override
    public final List<MediaItemDrawable> getDrawables() {
        // The returned list is backed by the array, so it always has size two, and a later
        // setDrawable shows up in it without calling this again.
        return Arrays.asList(currentDrawables);
    }

    /** {@inheritDoc} */
    @Override
    public final float[] getTransform() {
        return matrix;
    }

    /**
     * Sets the given drawable in front of the current drawable list. Will clean up
     * (onHidden/onDestroy) the old drawables to make room for this drawable.
     *
     * @param drawable the drawable to set as the current drawable.
     */
    public final synchronized void setDrawable(final MediaItemDrawable drawable) {
        // Only the oldest drawable is torn down; the one in slot 1 moves to slot 0 and stays alive
        // as the previous image.
        currentDrawables[0].onHidden();
        currentDrawables[0].onDestroy();
        currentDrawables[0] = currentDrawables[1];
        // The caller's drawable is stored as given; passing null would make the next setDrawable
        // fail when it calls onHidden on slot 0.
        currentDrawables[1] = drawable;
    }

    /**
     * @return a MediaItemDrawable representing the filling element that will remain
     *         the very bottom of the current drawables list when changing them.
     */
    public final synchronized MediaItemDrawable getPreviousDrawable() {
        return currentDrawables[0];
    }
}
