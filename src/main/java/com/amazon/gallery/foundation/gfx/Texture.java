package com.amazon.gallery.foundation.gfx;

import android.opengl.GLES20;

public abstract class Texture {

    public static final Integer INVALID_KEY = -1;

    /**
     * Compares two texture objects to determine whether or not they are
     * equivalent.
     * @param t1
     *            the first texture to compare
     * @param t2
     *            the second texture to compare
     * @return <code>true</code> if equivalent, <code>false</code> otherwise
     */
    public static boolean isEquivalent(Texture t1, Texture t2) {
        boolean result = (t1 == t2);
        if (!result) {
            if (t1 == null || t2 == null) {
                return false;
            } else {
                result = t1.key.equals(t2.key) &&
                         t1.width == t2.width &&
                         t1.height == t2.height;
            }
        }

        return result;
    }

    // The width of the texture in pixels
    protected int width = -1;
    // The height of the texture in pixels
    protected int height = -1;

    protected int visibleWidth = -1;
    protected int visibleHeight = -1;

    // States if the texture data is already decoded.
    protected boolean isDataDecoded = false;

    // The texture data isn't necessarily loaded when created. This flag states if
    // it has been loaded to OpenGL or not.
    protected boolean isLoaded = false;

    protected int textureWrapping = GLES20.GL_CLAMP_TO_EDGE;
    protected int textureMagFilter = GLES20.GL_LINEAR;
    protected int textureMinFilter = GLES20.GL_LINEAR;

    protected int textureBindingType = GLES20.GL_TEXTURE_2D;

    /**
     * This key identifies this texture. Textures with equal keys and dimensions
     * are considered equivalent.
     */
    protected Object key = INVALID_KEY;

    /**
     * This is an OpenGL handle for identifying the texture. It is only
     * valid for the current GLContext
     */
    protected int[] textureName = new int[] { -1 };

    /**
     * Loads the texture to OpenGL
     */
    public abstract void loadTexture();

    /**
     * Destroys the texture and free up any memory associated with that texture
     */
    public abstract void destroyTexture();

    /**
     * Returns the number of bytes that this texture will use when loaded to OpenGL.
     */
    public abstract long getByteSize();

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final int getVisibleWidth() {
        return visibleWidth;
    }

    public final int getVisibleHeight() {
        return visibleHeight;
    }

    public final int getTextureName() {
        return textureName[0];
    }

    public final int getTextureBindingType() {
        return textureBindingType;
    }

    public final void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Sets the texture name to zero, which OpenGL reserves for the default
     * texture object of the context.
     */
    public final void setTextureName() {
        textureName[0] = 0;
    }

    public final boolean isLoaded() {
        return isLoaded;
    }

    public final void setKey(Object key) {
        this.key = key;
    }

    public final Object getKey() {
        return key;
    }

    public final void setDataDecoded() {
        isDataDecoded = true;
    }

    public final void setTextureWrappingMode(int wrapMode) {
        textureWrapping = wrapMode;
    }

    public final void setFilterStyle(int minFilter, int magFilter) {
        textureMinFilter = minFilter;
        textureMagFilter = magFilter;
    }

}
