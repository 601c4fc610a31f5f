/*
 * Wraps an EGLImage that native code prepares as an OpenGL external (OES) texture. loadTexture,
 * which must run on the GL thread, first checks for a non-zero native context, then creates a GL
 * texture name, sets its filtering and wrapping from the Texture base fields, and attaches the
 * EGLImage through native code. destroyTexture deletes the GL name and releases the EGLImage only
 * if a native context exists.
 */
package com.amazon.gallery.foundation.gfx;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

public class NativeTexture extends Texture {

    private long byteSize = 0;
    /**
     * Zero means no native context; loadTexture refuses to run and destroyTexture skips the native
     * release.
     */
    private long nativeContext;

    public NativeTexture() {
        // External OES textures must be bound with this target, and Tex2dShaderPrograms selects
        // the external-sampler shaders from it.
        this.textureBindingType = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }

    private native void bindEGLImageToTexture();
    private native void destroyEGLImage();

    private boolean hasNativeContext() {
        return nativeContext != 0;
    }

    @Override
    public final long getByteSize() {
        return byteSize;
    }

    /**
     * Must be called from the GL thread.
     */
    @Override
    public final void loadTexture() {
        if (!hasNativeContext()) {
            throw new IllegalStateException("No EGLImage, unable to bind");
        }

        GLES20.glGenTextures(1, textureName, 0);

        // A name of 0 means glGenTextures produced no texture, so isLoaded stays false and no
        // EGLImage is attached.
        if (textureName[0] != 0) {
            // Bind to the texture in OpenGL
            GLES20.glBindTexture(textureBindingType, textureName[0]);
            GLES20.glTexParameteri(textureBindingType, GLES20.GL_TEXTURE_MIN_FILTER, textureMinFilter);
            GLES20.glTexParameteri(textureBindingType, GLES20.GL_TEXTURE_MAG_FILTER, textureMagFilter);
            GLES20.glTexParameteri(textureBindingType, GLES20.GL_TEXTURE_WRAP_S, textureWrapping);
            GLES20.glTexParameteri(textureBindingType, GLES20.GL_TEXTURE_WRAP_T, textureWrapping);

            // Bind EGL image to this texture
            bindEGLImageToTexture();
            isLoaded = true;
        }
    }

    @Override
    public final void destroyTexture() {
        GLES20.glDeleteTextures(1, textureName, 0);

        if (hasNativeContext()) {
            destroyEGLImage();
        }

        isLoaded = false;
    }

}
