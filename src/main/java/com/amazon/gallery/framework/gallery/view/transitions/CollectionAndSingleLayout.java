/*
 * Animates one drawable between a collection view and a single-item view while the current list's
 * other images fade out. setData records start and end values for scale, position and texture
 * transform from the selected and target drawables and from the two lists' transforms.
 * beginTransition stores the completion callback and starts the base animation. Its onStart,
 * onUpdate and onStop hooks lift the selected drawable, ease it toward the target each frame, then
 * run the callback and restore the overlays.
 */
package com.amazon.gallery.framework.gallery.view.transitions;

import com.amazon.gallery.foundation.anim.AbstractAnim;
import com.amazon.gallery.foundation.anim.Tweener;
import com.amazon.gallery.foundation.gfx.DrawableList;
import com.amazon.gallery.foundation.gfx.GfxRenderer;
import com.amazon.gallery.foundation.gfx.Texture;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;

import java.util.List;

public class CollectionAndSingleLayout extends AbstractAnim implements NavigationTransition {
    private List<MediaItemDrawable> currentImages;
    private List<MediaItemDrawable> nextImages;
    private Runnable onComplete;

    protected MediaItemDrawable selectedDrawable;
    protected MediaItemDrawable targetDrawable;

    private float[] startScale = {1f, 1f, 1f};
    private float[] endScale = {1f, 1f, 1f};
    protected float[] startPos = {0f, 0f, 0f};
    protected float[] endPos = {0f, 0f, 0f};
    private float[] startTexScale = {1f, 1f};
    private float[] endTexScale = {1f, 1f};
    private float[] startTexPos = {0f, 0f};
    private float[] endTexPos = {0f, 0f};

    public CollectionAndSingleLayout() {
        super(300);
        onComplete = null;
        isDataSet = false;
    }

    @Override
    public void setData(GfxRenderer gfxRenderer, MediaItemDrawable selectedDrawable, MediaItemDrawable targetDrawable, DrawableList current, DrawableList next) {
        this.selectedDrawable = selectedDrawable;
        this.targetDrawable = targetDrawable;
        // The casts assume both lists hold only MediaItemDrawable; onUpdate and
        // setAnimationInProgress walk currentImages.
        this.currentImages = (List<MediaItemDrawable>) current.getDrawables();
        this.nextImages = (List<MediaItemDrawable>) next.getDrawables();

        // Prepares the target for brightness animation and asks for its texture, which
        // calcEndTextureTransform reads.
        targetDrawable.setEnableBrightnesAnim();
        targetDrawable.requestForTexture();

        // Calculate start/end scale
        float[] scale = selectedDrawable.getScale();
        startScale[0] = scale[0];
        startScale[1] = scale[1];
        // The ratio of mesh sizes makes the selected mesh end at the target's size; a target width
        // of 1080 over a selected width of 270 gives 4.
        endScale[0] = targetDrawable.getMeshWidth() / selectedDrawable.getMeshWidth();
        endScale[1] = targetDrawable.getMeshHeight() / selectedDrawable.getMeshHeight();

        // Subclass overrides run here, so both drawables must already be assigned.
        calcStartEndPosForSelectedDrawable(current, next);

        // Calculate start/end texture scale and translate
        float[] texvec = selectedDrawable.getTexScale();
        startTexScale[0] = texvec[0];
        startTexScale[1] = texvec[1];
        texvec = selectedDrawable.getTexTranslate();
        startTexPos[0] = texvec[0];
        startTexPos[1] = texvec[1];
        calcEndTextureTransform();

        isDataSet = true;
    }

    // Scales the target's texture transform by the ratio of the visible texture portions.
    private void calcEndTextureTransform() {
        Texture current = selectedDrawable.getTexture();
        float usedWidthPercent = (float) current.getVisibleWidth() / current.getWidth();
        float usedHeightPercent = (float) current.getVisibleHeight() / current.getHeight();

        Texture next = targetDrawable.getTexture();
        float usedNextWidthPercent = (float) next.getVisibleWidth() / next.getWidth();
        float usedNextHeightPercent = (float) next.getVisibleHeight() / next.getHeight();

        // Ratio of the visible fractions; if current shows 768 of 1024 (0.75) and next shows 512
        // of 512 (1.0), xScale is 0.75, which scales both the target's texture scale and its
        // translation.
        float xScale = usedWidthPercent / usedNextWidthPercent;
        float yScale = usedHeightPercent / usedNextHeightPercent;
        float[] targetScale = targetDrawable.getTexScale();
        endTexScale[0] = targetScale[0] * xScale;
        endTexScale[1] = targetScale[1] * yScale;

        float[] targetPos = targetDrawable.getTexTranslate();
        endTexPos[0] = xScale * targetPos[0];
        endTexPos[1] = yScale * targetPos[1];
    }

    /**
     * End x is the target's x plus element 12 of the next transform minus element 12 of the
     * current one, and y subtracts the same difference for element 13. For example, target x 100,
     * next 50 and current 20 give 130, while target y 40, next 30 and current 10 give 20.
     */
    protected void calcStartEndPosForSelectedDrawable(DrawableList current, DrawableList next) {
        float[] startingTransform = current.getTransform();

        float[] pos = selectedDrawable.getPos();
        startPos[0] = pos[0];
        startPos[1] = pos[1];

        pos = next.getTransform();
        float[] targetPos = targetDrawable.getPos();
        endPos[0] = targetPos[0] + pos[12] - startingTransform[12];
        endPos[1] = targetPos[1] - (pos[13] - startingTransform[13]);
    }

    @Override
    public final void beginTransition(final Runnable callback) {
        // Stored before start() so the callback is in place for onStop.
        this.onComplete = callback;
        start();
    }



    @Override
    public final void onStart() {
        float[] pos = selectedDrawable.getPos();
        selectedDrawable.setPos(pos[0], pos[1], 0.02f);
        selectedDrawable.showOverlayDrawable(false);
        targetDrawable.showOverlayDrawable(false);
        setAnimationInProgress(true);
    }

    @Override
    public void onStop() {
        // The callback runs before the target overlay returns and before the in-progress flags
        // clear; a null callback is skipped.
        if (onComplete != null) {
            onComplete.run();
        }
        targetDrawable.showOverlayDrawable(true);
        setAnimationInProgress(false);
    }



    @Override
    public void onUpdate(long millis) {
        // Recomputed each frame so changes to either texture, or to the target's texture transform
        // after setData, are used.
        calcEndTextureTransform();
        float bright = Tweener.tweenValueEaseOutCubic(1f, 0f, progress);

        float xs = Tweener.tweenValueEaseOutCubic(startScale[0], endScale[0], progress);
        float ys = Tweener.tweenValueEaseOutCubic(startScale[1], endScale[1], progress);

        float xp = Tweener.tweenValueEaseOutCubic(startPos[0], endPos[0], progress);
        float yp = Tweener.tweenValueEaseOutCubic(startPos[1], endPos[1], progress);

        float xts = Tweener.tweenValueEaseOutCubic(startTexScale[0], endTexScale[0], progress);
        float yts = Tweener.tweenValueEaseOutCubic(startTexScale[1], endTexScale[1], progress);

        float xtp = Tweener.tweenValueEaseOutCubic(startTexPos[0], endTexPos[0], progress);
        float ytp = Tweener.tweenValueEaseOutCubic(startTexPos[1], endTexPos[1], progress);

        // Only the selected drawable, if it is in the current list, gets the eased transform,
        // while every other current image only dims.
        for (MediaItemDrawable image : currentImages) {
            if (image == selectedDrawable) {
                image.setScale(xs, ys, 1f);
                image.setPos(xp, yp, 0.02f);
                image.setTexScale(xts, yts);
                image.setTexTranslate(xtp, ytp);
            } else {
                image.setTextureBrightness(bright);
            }
        }
    }

    /**
     * Called with true from onStart and with false from onStop.
     */
    protected void setAnimationInProgress(boolean isInProgress) {
        for (MediaItemDrawable image : currentImages) {
            image.setExternalAnimationInProgress(isInProgress);
        }
    }
}
