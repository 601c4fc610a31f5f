package com.amazon.bueller.photos.whisperPlay.renderer;

import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.view.Display;
import android.view.WindowManager;

import com.amazon.bueller.photos.gfx.shaders.ElizaShaderPrograms;
import com.amazon.bueller.photos.screensaver.ScreenPromptManager;
import com.amazon.gallery.framework.gallery.metrics.NavigationMetrics;
import com.amazon.gallery.framework.kindle.gfx.KindleRenderer;

import javax.inject.Inject;
import javax.microedition.khronos.opengles.GL10;

public final class WhisperplayRenderer extends KindleRenderer {

    /** The prompt manager. */
    private static final ScreenPromptManager screenPromptManager = new ScreenPromptManager();
    /** The panning viewport. */
    private RectF expandedViewPort = new RectF();
    /** The actual device screen viewport. */
    private RectF clientArea = new RectF();

    /**
     * Constructor.
     * @param context the Android context
     * @param extraNavigationMetrics extra metrics
     */
    @Inject
    public WhisperplayRenderer(final Context context, final NavigationMetrics extraNavigationMetrics) {

        super(context);

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The display size fills the client area until onSurfaceChanged sets it again from the
        // real surface size.
        clientArea.set(0, 0, size.x, size.y);

        shaderPrograms = new ElizaShaderPrograms();
        sceneLoadListener = extraNavigationMetrics;
    }

    /**
     * Get the device screen dimensions.
     * @return the device screen dimensions
     */
    public final RectF getClientArea() {
        return clientArea;
    }

    @Override
    public final void onSurfaceChanged(final GL10 gl, final int width, final int height) {

        // Setup the new viewport
        GLES20.glViewport(0, 0, width, height);
        viewpoint.setDimensions(width, height);
        // Shifting by half the width and height puts the world origin at the centre of the
        // viewport.
        viewpoint.setWorldTranslation(-width / 2.0f, height / 2.0f);
        viewpoint.updateProjMatrix();

        // Get our ClientArea
        clientArea.set(0, 0, width, height);

        // reset the loading spinner position.
        initLoadingSpinnerPosition(height);
        // The spinner goes at the centre, using the same half-size offsets as the world
        // translation.
        initBufferingSpinnerPosition(width / 2, -height / 2);
    }

    @Override
    public final void loadExtraTextures(final GL10 gl) {
        super.loadExtraTextures(gl);
    }

    @Override
    protected final void drawScreenSpaceDrawables(final GL10 gl) {
        super.drawScreenSpaceDrawables(gl);
        screenPromptManager.drawPrompts(this);
    }

    /**
     * Calculates the expanded view port region to allow for swiping.
     *
     * @return View port of renderer
     */
    @Override
    public final RectF getViewPort() {
        // The same RectF is reused and returned on every call, so a caller that keeps it will see
        // it change on the next call.
        expandedViewPort.set(super.getViewPort());
        float originalVPWidth = expandedViewPort.width();
        float expandedVPWidth = originalVPWidth * 1.5f;
        // The width grows by half, split equally on each side; a width of 1920 gives 2880, so each
        // side moves out by 480.
        float diffVPWidth = (expandedVPWidth - originalVPWidth) / 2.0f;
        expandedViewPort.left -= diffVPWidth;
        expandedViewPort.right += diffVPWidth;
        return expandedViewPort;
    }

    @Override
    public final void showLoadingSpinner(boolean show) {
        // The spinner is shown only while the drawable list is empty.
        show = show && drawableList.getDrawables().isEmpty(); // Add isEmpty check to detect first image
        super.showLoadingSpinner(show);
    }
}
