/*
 * Draws one GL frame per onDrawFrame call. It advances animations, runs the queued runnables,
 * clears the buffers and pushes the drawable list's transform. It then works out the visible world
 * rectangle, draws opaque drawables at once and holds back alpha ones for a sorted, blended second
 * pass. Other threads queue runnables through a synchronized list, and the list is copied before
 * it runs, so no lock is held while they execute. onSurfaceCreated compiles the shaders and
 * onSurfaceChanged sets the viewpoint size that the visible rectangle uses. Subclasses fill in the
 * empty texture, background, screen-space and full-screen hooks.
 */
package com.amazon.gallery.foundation.gfx;

import android.content.Context;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.amazon.gallery.foundation.anim.AnimManager;
import com.amazon.gallery.foundation.utils.TimeTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GfxRenderer implements GLSurfaceView.Renderer {
    private static final String TAG = GfxRenderer.class.getName();

    /**
     * Read once when the class loads, so changing the log property later has no effect on a
     * running process.
     */
    private static final boolean TRACK_FPS = Log.isLoggable("LOG_FPS", Log.DEBUG);

    /**
     * Shared non-null default, so onDrawFrame can dereference drawableList before setDrawableList
     * is ever called.
     */
    private final static EmptyDrawableList emptyList = new EmptyDrawableList();

    protected Context context;
    protected AbstractViewpoint viewpoint;

    protected ModelMatrixStack modelMatrixStack;
    /**
     * Reused every frame: drawDrawables fills it and the alpha pass in onDrawFrame empties it.
     */
    protected final List<AbstractDrawable> alphaDrawableList = new ArrayList<AbstractDrawable>(64);
    private final Comparator<AbstractDrawable> zBackToFontComparator = new ZBackToFrontComparator();

    protected Tex2dShaderPrograms shaderPrograms = null;
    protected DrawableList drawableList = emptyList;

    private final List<Runnable> runnables = new ArrayList<Runnable>(4);
    /**
     * toArray writes into this array when it is big enough and returns a larger one otherwise, so
     * the buffer only grows. Entries past the current size can be stale, so callers must loop to
     * size, never to the array length.
     */
    private Runnable[] runnablesBuffer = new Runnable[24];

    /**
     * the current view port, corner coordinates always reflect top left and
     * bottom right from a user perspective
     */
    private final RectF viewPort = new RectF();

    public GfxRenderer(final Context context) {
        this.context = context;
        this.viewpoint = new FrustrumViewpoint();
        // Position and look-at are set before updateViewMatrix so the first view matrix reflects
        // them.
        this.viewpoint.setPos();
        this.viewpoint.setLookAtPos();
        this.viewpoint.updateViewMatrix();
        this.modelMatrixStack = new ModelMatrixStack();
        this.shaderPrograms = new Tex2dShaderPrograms();
    }

    public final float[] getCurrentModelMatrix() {
        return modelMatrixStack.matrixStack[modelMatrixStack.stackPtr];
    }

    public final void pushModelMatrix(final float[] matrix) {
        modelMatrixStack.pushMatrix(matrix);
    }

    public final void popModelMatrix() {
        modelMatrixStack.popMatrix();
    }

    public final AbstractViewpoint getViewpoint() {
        return viewpoint;
    }

    public void loadExtraTextures(final GL10 gl) {
    }

    protected void drawScreenSpaceBackground() {
    }

    protected void drawScreenSpaceDrawables(final GL10 gl) {
    }

    /**
     * Opaque drawables are drawn straight away in list order with depth testing on; translucent
     * ones are only collected here for the sorted pass.
     */
    protected void drawDrawables() {
        final List<? extends AbstractDrawable> drawables = drawableList.getDrawables();
        for (int i = 0, n = drawables.size(); i < n; i++) {
            final AbstractDrawable drawable = drawables.get(i);
            if (drawable.isAlphaEnabled()) {
                alphaDrawableList.add(drawable);
            } else {
                drawable.draw(this);
            }
        }
    }

    @Override
    public void onDrawFrame(final GL10 gl) {
        if (TRACK_FPS) {
            FPSTracker.trackIn();
        }

        // Animations and runnables run before the clear so that this frame already shows the state
        // they change.
        AnimManager.getInstance().run();
        executeRunnables();

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        drawScreenSpaceBackground();

        // The transform stays on the model stack for all world-space drawing and is popped before
        // the screen-space drawables.
        final float[] matrix = drawableList.getTransform();
        pushModelMatrix(matrix);

        // Elements 0 and 5 hold the x and y scale and 12 and 13 the translation; y is negated so
        // the rectangle reads top-left to bottom-right. Example: matrix[0]=2, matrix[12]=-200,
        // width 800 gives left 100, right 500; matrix[5]=-2, matrix[13]=100, height 600 gives top
        // 50, bottom 350.
        final float scaleX = matrix[0];
        final float scaleY = -matrix[5];
        final float tx = -matrix[12] / scaleX;
        final float ty = matrix[13] / scaleY;
        viewPort.set(tx, ty, tx + viewpoint.getWidth() / scaleX, ty + viewpoint.getHeight() / scaleY);

        drawDrawables();

        if (!alphaDrawableList.isEmpty()) {
            // Lower z is drawn first. Depth testing is switched off so overlapping translucent
            // drawables blend instead of hiding each other, and it is switched back on afterwards.
            Collections.sort(alphaDrawableList, zBackToFontComparator);
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            for (int i = 0, n = alphaDrawableList.size(); i < n; i++) {
                final AbstractDrawable drawable = alphaDrawableList.get(i);
                drawable.draw(this);
            }
            GLES20.glDisable(GLES20.GL_BLEND);
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);
            alphaDrawableList.clear();
        }
        // Matches the push above; without it the stack would grow by one every frame.
        popModelMatrix();

        drawScreenSpaceDrawables(gl);

        if (TRACK_FPS) {
            FPSTracker.trackOut();
        }

    }

    @Override
    public void onSurfaceChanged(final GL10 gl, final int width, final int height) {
        GLES20.glViewport(0, 0, width, height);
        viewpoint.setDimensions(width, height);
        // Shifts by half the surface size, e.g. a 1080x1920 surface gives (-540, 960). The
        // projection matrix is rebuilt afterwards so it uses the new size.
        viewpoint.setWorldTranslation(-width / 2f, height / 2f);
        viewpoint.updateProjMatrix();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        TimeTracker.log("onSurfaceCreated started");
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);

        shaderPrograms.compileShaders(gl, context);
        shaderPrograms.useDefaultProgram();
        TimeTracker.log("loadDefaultShaders completed");

        loadExtraTextures(gl);
        TimeTracker.log("loadExtraTextures completed");

        // Called only after shaders and extra textures are ready.
        RenderDecision.needsRender();
        TimeTracker.log("onSurfaceCreated finished");
    }

    public final void addRunnable(final Runnable runnable) {
        synchronized (runnables) {
            // A runnable already in the list (by equals) is not added a second time.
            if (!runnables.contains(runnable)) {
                runnables.add(runnable);
            }
        }
    }

    /**
     * Returns false if the runnable was not queued.
     */
    public final boolean removeRunnable(final Runnable runnable) {
        synchronized (runnables) {
            return runnables.remove(runnable);
        }
    }

    /**
     *
     * @return true if there were runnables to be run
     */
    private boolean executeRunnables() {
        // Runnables are not taken off the list after they run, so each one runs on every frame
        // until removeRunnable is called. Adds and removes made during the loop take effect from
        // the next frame.
        int size = 0;
        synchronized (runnables) {
            if (runnables.isEmpty()) {
                return false;
            }
            size = runnables.size();
            runnablesBuffer = runnables.toArray(runnablesBuffer);
        }
        for (int i = 0; i < size; i++) {
            runnablesBuffer[i].run();
        }
        return true;
    }

    public final void setDrawableList(final DrawableList drawableList) {
        this.drawableList = drawableList;
    }

    public final float[] getViewProjMatrix() {
        return viewpoint.getViewProjMatrix();
    }

    public final void useShaderProgram(final int shaderId) {
        shaderPrograms.useShaderProgram(shaderId);
    }

    public final Tex2dShaderHandles getShanderHandles(final int shaderType, final int numTexs) {
        return shaderPrograms.getShaderHandles(shaderType, numTexs);
    }

    public void onEnterFullScreen() {
    }

    public void onExitFullScreen() {
    }

    /**
     * Returns the live instance that every frame overwrites, so callers that keep it will see
     * later values.
     */
    public RectF getViewPort() {
        return viewPort;
    }

    final class ZBackToFrontComparator implements Comparator<AbstractDrawable> {

        /**
         * Orders drawables by ascending z, so the ones with lower z are drawn first.
         *
         * @return > 0 if one.z is bigger than other.z
         */
        @Override
        public final int compare(final AbstractDrawable one, final AbstractDrawable other) {
            final float one3z = one.getPos()[2];
            final float other3z = other.getPos()[2];
            // Equal z, or a NaN on either side, compares as 0.
            return one3z > other3z ? 1 : one3z < other3z ? -1 : 0;
        }
    }
}
