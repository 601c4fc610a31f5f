/*
 * Moves the selected drawable into the target's slot in the next list, while the current list's
 * other images fade out and the next list's images fade in from dark. setData hands the renderer a
 * new list holding the next list's transform and its images, with the selected drawable standing
 * in for the target.
 */
package com.amazon.gallery.framework.gallery.view.transitions;

import com.amazon.gallery.foundation.anim.Tweener;
import com.amazon.gallery.foundation.gfx.DrawableList;
import com.amazon.gallery.foundation.gfx.GfxRenderer;
import com.amazon.gallery.foundation.gfx.ImageDrawableList;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;

import java.util.List;

public final class SingleLayoutToCollection extends CollectionAndSingleLayout {
    private List<MediaItemDrawable> nextImages;

    @Override
    public final void setData(GfxRenderer gfxRenderer, MediaItemDrawable selectedDrawable, MediaItemDrawable targetDrawable, DrawableList current, DrawableList next) {
        // The base setData calls the override of calcStartEndPosForSelectedDrawable below.
        super.setData(gfxRenderer, selectedDrawable, targetDrawable, current, next);
        final ImageDrawableList drawables = new ImageDrawableList();
        float[] matrix = next.getTransform();
        for (int i = 0; i < 16; i++) {
            drawables.matrix[i] = matrix[i];
        }

        // Added first, and the target is skipped so only the selected drawable fills that slot.
        drawables.addImageDrawable(selectedDrawable);
        nextImages = (List<MediaItemDrawable>) next.getDrawables();
        for (MediaItemDrawable image : nextImages) {
            if (image != targetDrawable) {
                drawables.addImageDrawable(image);
            }
        }
        gfxRenderer.setDrawableList(drawables);
    }

    @Override
    protected final void calcStartEndPosForSelectedDrawable(DrawableList current, DrawableList next) {
        float[] startingTransform = current.getTransform();
        float[] endingTransform = next.getTransform();

        float[] pos = selectedDrawable.getPos();
        // Shifting by the difference between elements 12 and 13 of the two transforms places the
        // start inside the next list's frame; the end is the target's own position.
        startPos[0] = pos[0] + (-endingTransform[12] + startingTransform[12]);
        startPos[1] = pos[1] - (startingTransform[13] + -endingTransform[13]);

        pos = targetDrawable.getPos();
        endPos[0] = pos[0];
        endPos[1] = pos[1];
    }

    @Override
    public final void onUpdate(long millis) {
        super.onUpdate(millis);
        float bright = Tweener.tweenValueEaseOutCubic(0f, 1f, progress);
        for (MediaItemDrawable image : nextImages) {
            image.setTextureBrightness(bright);
        }
    }

    @Override
    protected final void setAnimationInProgress(boolean isInProgress) {
        for (MediaItemDrawable image : nextImages) {
            if (isInProgress) {
                // Next images begin at brightness 0 so that onUpdate fades them in from dark.
                image.setTextureBrightness(0.0f);
            }
            image.setExternalAnimationInProgress(isInProgress);
        }
        super.setAnimationInProgress(isInProgress);
    }
}
