package com.amazon.gallery.foundation.gfx;

import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.amazon.gallery.foundation.materials.Tex2dMaterial;

/**
 * Something the {@link GfxRenderer} draws: a mesh with a texture, placed by a position (its centre;
 * z orders alpha drawables back to front), a scale and an optional rotation, drawn with an alpha and
 * a texture brightness. Each frame {@link #draw(GfxRenderer)} first works out whether the drawable is
 * on screen ({@link #onVisible()} and {@link #onHidden()} tell of changes) and draws it only then.
 */
public abstract class AbstractDrawable {
    /** The geometry drawn. */
    protected Mesh mesh;
    /** Picks the shader variant and sets its own inputs. */
    protected Tex2dMaterial material = new Tex2dMaterial();

    /** Centre position x, y, z. */
    protected final float[] pos = {0f, 0f, 0f};
    /** Scale along x, y, z. */
    protected final float[] scale = {1f, 1f, 1f};
    /** Rotation in degrees about x, y, z; applied only while rotation is enabled. */
    protected final float[] rotation = {0f, 0f, 0f};
    protected boolean rotationEnabled = false;

    protected float alpha = 1f;
    protected boolean isAlphaEnabled = false;

    protected boolean visible = false;

    /** The GL texture drawn, and how it is bound (GL_TEXTURE_2D or GL_TEXTURE_EXTERNAL_OES). */
    protected int textureName;
    protected int textureBindingType = GLES20.GL_TEXTURE_2D;
    protected float textureBrightness = 1f;

    /** Scale and translation of the texture coordinates, combined into {@link #textureMatrix}. */
    protected final float[] textureScale = {1f, 1f};
    protected final float[] textureTranslate = {0f, 0f};
    protected final float[] textureMatrix = new float[16];

    /** This drawable's transform combined with the renderer's current model matrix. */
    protected final float[] modelMatrix = new float[16];
    private final float[] localMatrix = new float[16];
    private final float[] mvpMatrix = new float[16];
    private final RectF screenRect = new RectF();

    protected AbstractDrawable() {
        Matrix.setIdentityM(textureMatrix, 0);
        Matrix.setIdentityM(modelMatrix, 0);
    }

    public void setPos(float x, float y, float z) {
        pos[0] = x;
        pos[1] = y;
        pos[2] = z;
        RenderDecision.needsRender();
    }

    public float[] getPos() {
        return pos;
    }

    public void setScale(float x, float y, float z) {
        scale[0] = x;
        scale[1] = y;
        scale[2] = z;
        RenderDecision.needsRender();
    }

    public float[] getScale() {
        return scale;
    }

    public void setRotation(float x, float y, float z) {
        rotation[0] = x;
        rotation[1] = y;
        rotation[2] = z;
        RenderDecision.needsRender();
    }

    public float[] getRotation() {
        return rotation;
    }

    public void enableRotation(boolean enabled) {
        rotationEnabled = enabled;
        RenderDecision.needsRender();
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        RenderDecision.needsRender();
    }

    public float getAlpha() {
        return alpha;
    }

    /** Alpha drawables are drawn after the opaque ones, blended, back to front. */
    public void setAlphaEnabled(boolean enabled) {
        isAlphaEnabled = enabled;
        RenderDecision.needsRender();
    }

    public boolean isAlphaEnabled() {
        return isAlphaEnabled;
    }

    public void setMaterial(Tex2dMaterial material) {
        this.material = material;
        RenderDecision.needsRender();
    }

    public Tex2dMaterial getMaterial() {
        return material;
    }

    public void setTextureBrightness(float brightness) {
        textureBrightness = brightness;
        RenderDecision.needsRender();
    }

    public float getTextureBrightness() {
        return textureBrightness;
    }

    public void setTextureBindingType(int textureBindingType) {
        this.textureBindingType = textureBindingType;
    }

    public void setTexScale(float x, float y) {
        textureScale[0] = x;
        textureScale[1] = y;
        RenderDecision.needsRender();
    }

    public float[] getTexScale() {
        return textureScale;
    }

    public float[] getTexTranslate() {
        return textureTranslate;
    }

    public void setTexTranslate(float x, float y) {
        textureTranslate[0] = x;
        textureTranslate[1] = y;
        RenderDecision.needsRender();
    }

    /** Texture coordinates are scaled, then translated. */
    protected void calcTexMatrix() {
        Matrix.setIdentityM(textureMatrix, 0);
        Matrix.translateM(textureMatrix, 0, textureTranslate[0], textureTranslate[1], 0f);
        Matrix.scaleM(textureMatrix, 0, textureScale[0], textureScale[1], 1f);
    }

    /** Sets {@link #modelMatrix} to the renderer's current model matrix times this drawable's transform. */
    protected void calcModelMatrix(GfxRenderer renderer) {
        Matrix.setIdentityM(localMatrix, 0);
        Matrix.translateM(localMatrix, 0, pos[0], pos[1], pos[2]);
        if (rotationEnabled) {
            Matrix.rotateM(localMatrix, 0, rotation[0], 1f, 0f, 0f);
            Matrix.rotateM(localMatrix, 0, rotation[1], 0f, 1f, 0f);
            Matrix.rotateM(localMatrix, 0, rotation[2], 0f, 0f, 1f);
        }
        Matrix.scaleM(localMatrix, 0, scale[0], scale[1], scale[2]);
        Matrix.multiplyMM(modelMatrix, 0, renderer.getCurrentModelMatrix(), 0, localMatrix, 0);
    }

    public boolean isVisible() {
        return visible;
    }

    protected void checkOnVisibleAndSetVisible() {
        if (!visible) {
            visible = true;
            onVisible();
        }
    }

    protected void checkOnHiddenAndSetNotVisible() {
        if (visible) {
            visible = false;
            onHidden();
        }
    }

    /**
     * Works out whether this drawable is on screen: its scaled quad around its position must meet the
     * renderer's viewport. A drawable of another mesh is always taken as on screen.
     */
    protected void calcScreenVisibility(GfxRenderer renderer) {
        if (mesh instanceof QuadMesh) {
            final QuadMesh quad = (QuadMesh) mesh;
            final float halfWidth = quad.getWidth() * scale[0] / 2f;
            final float halfHeight = quad.getHeight() * scale[1] / 2f;
            screenRect.set(pos[0] - halfWidth, pos[1] - halfHeight, pos[0] + halfWidth, pos[1] + halfHeight);
            if (!RectF.intersects(renderer.getViewPort(), screenRect)) {
                checkOnHiddenAndSetNotVisible();
                return;
            }
        }
        checkOnVisibleAndSetVisible();
    }

    public abstract void onVisible();

    public abstract void onHidden();

    /** Binds this drawable's texture and texture coordinates to the shader. */
    public abstract void drawTexture(Tex2dShaderHandles handles);

    public void draw(GfxRenderer renderer) {
        calcScreenVisibility(renderer);
        if (!visible || mesh == null) {
            return;
        }
        calcModelMatrix(renderer);

        final Tex2dShaderHandles h = renderer.getShanderHandles(textureBindingType, material.getRendererSettings());
        renderer.useShaderProgram(h.programHandle);

        Matrix.multiplyMM(mvpMatrix, 0, renderer.getViewProjMatrix(), 0, modelMatrix, 0);
        GLES20.glUniformMatrix4fv(h.matrixHandle, 1, false, mvpMatrix, 0);
        GLES20.glUniform1f(h.alphaValueHandle, alpha);

        // 3 floats per position, 4 per colour
        GLES20.glVertexAttribPointer(h.posHandle, 3, GLES20.GL_FLOAT, false, 0, mesh.vertexBuffer);
        GLES20.glEnableVertexAttribArray(h.posHandle);
        if (mesh.getColorBuffer() != null) {
            GLES20.glVertexAttribPointer(h.colorHandle, 4, GLES20.GL_FLOAT, false, 0, mesh.getColorBuffer());
            GLES20.glEnableVertexAttribArray(h.colorHandle);
        }

        drawTexture(h);
        material.draw(h);

        if (mesh.indexBuffer != null) {
            GLES20.glDrawElements(mesh.getDrawMode(), mesh.indexBuffer.capacity(), GLES20.GL_UNSIGNED_SHORT, mesh.indexBuffer);
        } else {
            GLES20.glDrawArrays(mesh.getDrawMode(), 0, mesh.getNumVertices());
        }
    }

    /**
     * A drawable that draws nothing, for users that need one before they have a real one.
     */
    public static final class EmptyDrawable extends AbstractDrawable {
        private static final EmptyDrawable INSTANCE = new EmptyDrawable();

        private EmptyDrawable() {
        }

        public static EmptyDrawable getInstance() {
            return INSTANCE;
        }

        @Override
        public void onVisible() {
        }

        @Override
        public void onHidden() {
        }

        @Override
        public void drawTexture(Tex2dShaderHandles handles) {
        }

        @Override
        public void draw(GfxRenderer renderer) {
        }
    }
}
