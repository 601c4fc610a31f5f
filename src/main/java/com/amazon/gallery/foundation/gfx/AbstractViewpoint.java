package com.amazon.gallery.foundation.gfx;

import android.opengl.Matrix;

/**
 * The camera of a {@link GfxRenderer}: where it stands, where it looks, the surface size in pixels
 * and the world transform, combined into the view-projection matrix that drawables are drawn with.
 * Subclasses set the projection.
 */
public abstract class AbstractViewpoint {
    /** Camera distance from the z = 0 plane, in the units of the near plane (which is at 1). */
    private static final float DEFAULT_CAMERA_Z = 10f;

    protected int width = 1;
    protected int height = 1;
    protected float near = 1f;
    protected float far = 100f;

    protected final float[] pos = {0f, 0f, DEFAULT_CAMERA_Z};
    protected final float[] lookAtPos = {0f, 0f, 0f};
    protected final float[] worldScale = {1f, 1f, 1f};
    protected final float[] worldTranslation = {0f, 0f, 0f};

    protected final float[] projMatrix = new float[16];
    protected final float[] viewMatrix = new float[16];
    protected final float[] vpMatrix = new float[16];

    protected AbstractViewpoint() {
        Matrix.setIdentityM(projMatrix, 0);
        Matrix.setIdentityM(vpMatrix, 0);
        updateViewMatrix();
    }

    /** Puts the camera at its default place, on the z axis in front of the z = 0 plane. */
    public void setPos() {
        pos[0] = 0f;
        pos[1] = 0f;
        pos[2] = DEFAULT_CAMERA_Z;
        updateViewMatrix();
    }

    /** Points the camera at the origin. */
    public void setLookAtPos() {
        lookAtPos[0] = 0f;
        lookAtPos[1] = 0f;
        lookAtPos[2] = 0f;
        updateViewMatrix();
    }

    public void updateViewMatrix() {
        Matrix.setLookAtM(viewMatrix, 0, pos[0], pos[1], pos[2],
                lookAtPos[0], lookAtPos[1], lookAtPos[2], 0f, 1f, 0f);
    }

    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWorldScale(float x, float y, float z) {
        worldScale[0] = x;
        worldScale[1] = y;
        worldScale[2] = z;
    }

    public void setWorldTranslation(float x, float y) {
        worldTranslation[0] = x;
        worldTranslation[1] = y;
    }

    /** Subclasses set {@link #projMatrix} and then call this to recombine the matrices. */
    public void updateProjMatrix() {
        calcViewProjMatrix();
    }

    public abstract void calcViewProjMatrix();

    public float[] getViewProjMatrix() {
        return vpMatrix;
    }
}
