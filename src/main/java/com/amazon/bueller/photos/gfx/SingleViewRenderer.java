/*
 * A KindleRenderer that draws a full-screen background texture behind the scene. loadExtraTextures
 * builds that texture from a drawable resource at 1280x720 and attaches it to the background
 * drawable. onSurfaceChanged then resizes and centers it for the real surface, and
 * drawScreenSpaceBackground draws it each frame.
 */
package com.amazon.bueller.photos.gfx;

import android.content.Context;
import android.util.Log;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.gfx.AndroidResTextureSource;
import com.amazon.gallery.foundation.gfx.ContextResource;
import com.amazon.gallery.foundation.gfx.FillTextureException;
import com.amazon.gallery.framework.kindle.gfx.KindleRenderer;

import javax.microedition.khronos.opengles.GL10;

public final class SingleViewRenderer extends KindleRenderer {
    private SingleViewBackground bg = new SingleViewBackground();

    public SingleViewRenderer(final Context context) {
        super(context);
    }

    @Override
    public final void loadExtraTextures(GL10 gl) {
        super.loadExtraTextures(gl);

        // Any earlier background texture is destroyed before a new one is made, so a repeated
        // texture load frees the old one first.
        if (this.bg.bgTexture != null) {
            this.bg.bgTexture.destroyTexture();
        }
        AndroidResTextureSource source = new AndroidResTextureSource();
        ContextResource resource = new ContextResource(this.context, R.drawable.svfp_bg);
        try {
            this.bg.bgTexture = source.fillTexture(resource, 1280, 720).texture;
            // GL_LINEAR filtering, GL_CLAMP_TO_EDGE wrapping
            this.bg.bgTexture.setFilterStyle(9729, 9729);
            this.bg.bgTexture.setTextureWrappingMode(33071);
            this.bg.bgTexture.loadTexture();
        } catch (FillTextureException e) {
            Log.e("LoadDefaultTextures", "FillTextureException ", e);
        }
        // Start at 1280x720 at the origin. onSurfaceChanged replaces this size and position once
        // the real surface size is known.
        this.bg.backgroundDrawable.setDimensions(1280.0F, 720.0F);
        this.bg.backgroundDrawable.setPos(0.0F, 0.0F, -0.01F);
        this.bg.backgroundDrawable.setTexture(this.bg.bgTexture);
    }

    @Override
    protected final void drawScreenSpaceBackground() {
        bg.backgroundDrawable.draw(this);
    }

    @Override
    public final void onSurfaceChanged(final GL10 glUnused, final int width, final int height) {
        super.onSurfaceChanged(glUnused, width, height);
        this.bg.backgroundDrawable.setDimensions(width, height);
        // Centered on the surface, for example (640, -360) for 1280x720. It keeps the same -0.01
        // depth used at load time.
        this.bg.backgroundDrawable.setPos(width / 2.0F, -height / 2.0F, -0.01F);
    }
}
