/*
 * Wraps an OpenGL external (OES) texture in a SurfaceTexture and a Surface, so a video producer
 * can draw frames straight into a texture the renderer samples. Frame callbacks may arrive on any
 * thread; they only set a flag and request a render. The render thread then calls
 * uploadTexImageIfAvailable to latch the newest frame and its transform matrix. The constructor
 * and later GL calls need a current GL context, and destroyTexture frees the Surface, the
 * SurfaceTexture and the texture name.
 */
package com.amazon.gallery.framework.gallery.video;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Surface;

import com.amazon.gallery.foundation.gfx.RenderDecision;
import com.amazon.gallery.foundation.gfx.Texture;

public class VideoSurfaceTexture extends Texture implements SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = VideoSurfaceTexture.class.getName();
    private final SurfaceTexture surfaceTexture;
    private final Surface surface;

    private boolean hasContent;
    /**
     * Set and cleared under the object lock, so a frame signalled during an upload is either
     * latched now or kept for the next call.
     */
    private volatile boolean isNewFrameAvailable;

    /**
     * 4x4 texture-coordinate transform from SurfaceTexture, refreshed only when a new frame is
     * latched.
     */
    private final float[] mtx = new float[16];

    public VideoSurfaceTexture() {
        GLES20.glEnable(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        GLES20.glGenTextures(1, textureName, 0);//generate the texture name
        Log.d(TAG, "Generate new texture name" + textureName[0]);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureName[0]);
        surfaceTexture = new SurfaceTexture(textureName[0]);

        surfaceTexture.setOnFrameAvailableListener(this);
        surface = new Surface(surfaceTexture);

        textureBindingType = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        // Counts as loaded at once, because frames come through the Surface and loadTexture has
        // nothing to do.
        isLoaded = true;
    }

    @Override
    public final void loadTexture() {
        //Do nothing
    }

    @Override
    public final void destroyTexture() {
        surface.release();
        surfaceTexture.release();
        GLES20.glDeleteTextures(1, textureName, 0);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (this) {
            isNewFrameAvailable = true;
        }
        RenderDecision.needsRender();
    }

    public final void uploadTexImageIfAvailable() {
        synchronized (this) {
            if (isNewFrameAvailable) {
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(mtx);
                isNewFrameAvailable = false;
            }
        }

        if (!hasContent) {
            hasContent = true;
        }
    }

    @Override
    public final long getByteSize() {
        throw new UnsupportedOperationException();
    }
}
