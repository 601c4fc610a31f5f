/*
 * Perspective viewpoint whose frustum spans the viewport aspect ratio horizontally and -1 to 1
 * vertically, with a world scale that maps screen pixels to world units at the camera's distance.
 */
package com.amazon.gallery.foundation.gfx;

import android.opengl.Matrix;

public final class FrustrumViewpoint extends AbstractViewpoint {
    private float aspectRatio = 1.0f;

    @Override
    public final void updateProjMatrix() {
        // Width 800 and height 400 give aspectRatio 2, so the frustum spans -2 to 2 horizontally.
        this.aspectRatio = ((float) this.width) / ((float) this.height);
        Matrix.frustumM(this.projMatrix, 0, -this.aspectRatio, this.aspectRatio, -1.0f, 1.0f, this.near, this.far);
        super.updateProjMatrix();
    }

    @Override
    public final void calcViewProjMatrix() {
        // Uses the aspectRatio from the last updateProjMatrix; with aspect 2, pos[2] 5 and width
        // 800, scale is 2*5/400 = 0.025 world units per pixel.
        float distToWorldScale = ((this.aspectRatio * this.pos[2]) / (((float) this.width) / 2.0f)) * 1.0f;
        setWorldScale(distToWorldScale, distToWorldScale, distToWorldScale);
        Matrix.multiplyMM(this.vpMatrix, 0, this.projMatrix, 0, this.viewMatrix, 0);
        Matrix.scaleM(this.vpMatrix, 0, this.worldScale[0], this.worldScale[1], this.worldScale[2]);
        Matrix.translateM(this.vpMatrix, 0, this.worldTranslation[0], this.worldTranslation[1], this.worldTranslation[2]);
    }
}
