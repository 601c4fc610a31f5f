/*
 * A KindleRenderer for the screensaver that registers itself with ScreenSaverManager when it is
 * built and forwards every surface size change to it. On a size change it also sets the GL
 * viewport, camera and spinner positions. The loading spinner is drawn only while it is enabled
 * and the renderer is waiting for the next image. getViewPort reports a viewport 1.5 times wider
 * than the real one.
 */
package com.amazon.bueller.photos.gfx;

import android.content.Context;
import android.graphics.RectF;
import android.opengl.GLES20;

import com.amazon.bueller.photos.gfx.shaders.ElizaShaderPrograms;
import com.amazon.bueller.photos.screensaver.ScreenSaverManager;
import com.amazon.gallery.foundation.gfx.ImageDrawable;
import com.amazon.gallery.framework.gallery.metrics.NavigationMetrics;
import com.amazon.gallery.framework.kindle.gfx.KindleRenderer;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import javax.inject.Inject;
import javax.microedition.khronos.opengles.GL10;

public final class ScreenSaverRenderer extends KindleRenderer {
    /**
     * Reused by getViewPort to avoid allocating on every call. Each call overwrites it, so callers
     * must not keep the returned rectangle.
     */
    private RectF expandedViewPort = new RectF();
    /**
     * The spinner is drawn only when this flag and isWaitingForNextImage are both true.
     */
    private boolean isLoadingSpinnerEnabled = true;
    private boolean isWaitingForNextImage = false;
    private final ScreenSaverManager screenSaverManager;

    @Inject
    public ScreenSaverRenderer(final Context context, final ScreenSaverManager screenSaverManager,
            final NetworkConnectivity networkConnectivity, final NavigationMetrics navMetrics) {
        super(context);

        this.shaderPrograms = new ElizaShaderPrograms();

        this.screenSaverManager = screenSaverManager;
        this.networkConnectivity = networkConnectivity;

        // The manager gets a reference to this renderer before the constructor finishes.
        this.screenSaverManager.setRenderer(this);
        this.sceneLoadListener = navMetrics;
    }

    public final ScreenSaverManager getScreenSaverManager() {
        return this.screenSaverManager;
    }

    @Override
    public final void onSurfaceChanged(final GL10 glUnused, final int width, final int height) {
        GLES20.glViewport(0, 0, width, height);
        this.viewpoint.setDimensions(width, height);
        // For a 1920x1080 surface the world translation is (-960, 540).
        this.viewpoint.setWorldTranslation(-width / 2.0F, height / 2.0F);
        this.viewpoint.updateProjMatrix();
        this.screenSaverManager.onSizeChanged(width, height);
        this.initLoadingSpinnerPosition(height);
        // For a 1920x1080 surface the buffering spinner sits at (960, -540), the same point as the
        // world translation with its signs flipped.
        this.initBufferingSpinnerPosition(width / 2, -height / 2);
    }

    @Override
    protected final void drawLoadingSpinner() {
        if (this.isLoadingSpinnerEnabled && this.isWaitingForNextImage) {
            this.glLoadingSpinner.draw(this);
        }
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public final RectF getViewPort() {
        // For a base width of 1000 the new width is 1500 and growWidth is 250, so left moves 250
        // lower and right 250 higher. Height and center stay the same.
        this.expandedViewPort.set(super.getViewPort());
        float oldWidth = this.expandedViewPort.width();
        float expandByFactor = 1.5F;
        float newWidth = oldWidth * expandByFactor;
        float growWidth = (newWidth - oldWidth) / 2.0F;
        this.expandedViewPort.left -= growWidth;
        this.expandedViewPort.right += growWidth;
        return this.expandedViewPort;
    }

    public final void setWaitForLoading(final boolean isWaitingForNextImage) {
        this.isWaitingForNextImage = isWaitingForNextImage;
    }

    public final void setLoadingSpinnerEnabled(final boolean enabled) {
        this.isLoadingSpinnerEnabled = enabled;
    }

    @Override
    public final void showLoadingSpinner(final boolean isLoading) {
        // The spinner also shows when the drawable list is empty, even if isLoading is false.
        super.showLoadingSpinner(isLoading || this.drawableList.getDrawables().isEmpty());
    }

    @Override
    protected final boolean shoudCountAsStillLoading(final ImageDrawable drawable) {
        // Hidden or fully transparent drawables never count as loading, so they cannot keep the
        // spinner up.
        return drawable.isVisible() && drawable.getAlpha() > 0.0F && drawable.isTextureUnloaded();
    }
}
