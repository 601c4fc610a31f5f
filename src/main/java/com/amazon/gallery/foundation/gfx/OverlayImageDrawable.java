/*
 * Draws an image offset by a fixed (xShift, yShift) from the position its owner assigns, with
 * alpha blending on and brightness animation off. Positions pass through a shift: setPos adds the
 * offset and getPos removes it, so callers see unshifted coordinates. It skips drawing while its
 * texture is unloaded and requests a texture sized to its quad only after dimensions are set.
 */
package com.amazon.gallery.foundation.gfx;

public class OverlayImageDrawable extends ImageDrawable {

    private static final String TAG = OverlayImageDrawable.class.getName();

    /**
     * Static and shared by every instance, so each getPos call overwrites the array that earlier
     * calls returned; callers that keep a position must copy it.
     */
    private static float[] rootPosition = {0, 0, 0};

    private final float xShift;
    private final float yShift;

    public OverlayImageDrawable(float xShift, float yShift) {
        super();
        this.xShift = xShift;
        this.yShift = yShift;
        this.enableBrightnessAnim = false;
        this.loadTexturePriority = TextureJobPriorityInterface.Priority.LOAD;
        this.isAlphaEnabled = true;
    }

    @Override
    public final void setPos(float x, float y, float z) {
        // For example, with xShift 10 and x 5, the drawable is placed at x 15.
        super.setPos(xShift + x, yShift + y, z);
    }

    @Override
    public final float[] getPos() {
        final float[] originalPos = super.getPos();
        rootPosition[0] = originalPos[0] - xShift;
        rootPosition[1] = originalPos[1] - yShift;
        rootPosition[2] = originalPos[2];

        // getPos undoes the shift: the stored x of 15 comes back as 5.
        return rootPosition;
    }

    @Override
    public final void draw(GfxRenderer renderer) {
        if (!isTextureUnloaded()) {
            super.draw(renderer);
        }
    }

    @Override
    public final void requestForTexture() {
        if (!isTextureSourcesSet) {
            throw new RuntimeException("ImageDrawable needs textureSource and textureResource to be set before async job.");
        }

        // When no dimensions are set, the request is silently skipped rather than failing.
        if (hasDimensionsSet) {
            // Adding 0.5 before the int cast rounds to the nearest pixel for positive sizes, so
            // 99.6 becomes 100.
            int quadMeshWidth = (int) (quadMesh.getWidth() + 0.5f);
            int quadMeshHeight = (int) (quadMesh.getHeight() + 0.5f);
            TextureLibrary.getInstance().requestTexture(textureSource, textureResource, quadMeshWidth, quadMeshHeight, this, this, false);
        }
    }
}
