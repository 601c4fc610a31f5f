/*
 * Draws the gallery's image drawables each frame and counts how many visible images still lack a
 * final texture, so it can tell a SceneLoadListener when a scene has finished loading. Opaque
 * drawables are drawn at once, while alpha-enabled ones are deferred to alphaDrawableList. Each
 * frame's counts are kept in fields so the next frame can compare against them. A throttled status
 * check decides whether a network indicator or a loading spinner should show, using overridable
 * hooks that do nothing here.
 */
package com.amazon.gallery.framework.gallery.app.gfx;

import android.content.Context;
import android.opengl.GLES20;
import android.os.SystemClock;

import com.amazon.gallery.foundation.gfx.AbstractDrawable;
import com.amazon.gallery.foundation.gfx.GfxRenderer;
import com.amazon.gallery.foundation.gfx.ImageDrawable;
import com.amazon.gallery.framework.gallery.app.GalleryAccessibilityHelper;
import com.amazon.gallery.framework.gallery.view.ViewManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class GalleryRenderer extends GfxRenderer {
    protected NetworkConnectivity networkConnectivity = null;
    private GalleryAccessibilityHelper galleryAccessibilityHelper;
    protected boolean isNetworkIndicatorEnabled = false;
    protected int numImageDrawablesInList = 0;
    protected int numVisibleImagesPreparing = 0;
    /**
     * Starts at 1, and is reset to 1 on resize, so the first frame with no loading images counts
     * as a change and fires onSceneLoaded.
     */
    protected int numVisibleImagesStillLoading = 1;
    /**
     * Uptime in milliseconds until which updateIndicatorStatus skips its connectivity check; 0
     * lets the first call check.
     */
    protected long nextCheckTimestamp = 0;
    public SceneLoadListener sceneLoadListener;
    protected boolean shouldShowNetworkIndicator = false;
    /**
     * Used without a null check in onSurfaceChanged, so setViewManager must be called before the
     * surface changes.
     */
    private ViewManager viewManager;

    public GalleryRenderer(Context context) {
        super(context);
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        this.viewpoint.setDimensions(width, height);
        // Shifts by half the width left and half the height up; a 1280x800 surface gives (-640,
        // 400).
        this.viewpoint.setWorldTranslation(((float) (-width)) / 2.0f, ((float) height) / 2.0f);
        this.viewpoint.updateProjMatrix();
        this.viewManager.onSizeChanged(width, height);
        this.numVisibleImagesStillLoading = 1;
    }

    protected final void drawDrawables() {
        List<? extends AbstractDrawable> list = this.drawableList.getDrawables();
        int numDrawablesProcessed = 0;
        int stillLoadingCount = 0;
        int visibleRangeEnd = 0;
        int visibleRangeStart = 0;
        int len = list.size();
        for (int i = 0; i < len; i++) {
            // Every entry is cast, so the list must hold only ImageDrawables or a
            // ClassCastException is thrown.
            ImageDrawable tmpDrawable = (ImageDrawable) list.get(i);
            if (tmpDrawable.isAlphaEnabled()) {
                this.alphaDrawableList.add(tmpDrawable);
            } else {
                tmpDrawable.draw(this);
            }
            numDrawablesProcessed++;
            if (tmpDrawable.isVisible()) {
                if (shoudCountAsStillLoading(tmpDrawable)) {
                    stillLoadingCount++;
                }
                ImageDrawable.isPreparing();
                // Holds the 1-based position of the last visible drawable, while visibleRangeStart
                // counts the visible ones.
                visibleRangeEnd = numDrawablesProcessed;
                visibleRangeStart++;
            }
        }
        if (this.galleryAccessibilityHelper != null) {
            // With visible drawables at indices 3 to 5, visibleRangeEnd is 6 and visibleRangeStart
            // is 3, so the first argument is 3, the first visible index when the visible drawables
            // are contiguous.
            this.galleryAccessibilityHelper.setVisibleRange(visibleRangeEnd - visibleRangeStart, visibleRangeStart, getViewPort());
        }
        // Fires only when the count drops from above zero to zero, so a loaded scene reports once
        // rather than every frame; a null listener is skipped.
        if (this.numVisibleImagesStillLoading > 0 && stillLoadingCount == 0 && this.sceneLoadListener != null) {
            this.sceneLoadListener.onSceneLoaded();
        }
        this.numVisibleImagesStillLoading = stillLoadingCount;
        this.numImageDrawablesInList = numDrawablesProcessed;
        this.numVisibleImagesPreparing = 0;
    }

    protected boolean shoudCountAsStillLoading(ImageDrawable drawable) {
        // True while the texture isn't final.
        return drawable.isTextureFinal() ^ true;
    }

    public final void enableNetworkIndicator(boolean e) {
        this.isNetworkIndicatorEnabled = e;
    }

    protected final void updateIndicatorStatus(boolean isVisible) {
        boolean showSpinner;
        long currentUptime = SystemClock.uptimeMillis();
        // Throttles the check to at most once per 1000 ms of uptime.
        if (currentUptime > this.nextCheckTimestamp) {
            this.nextCheckTimestamp = 1000 + currentUptime;
            boolean exceededErrorLimit = this.networkConnectivity != null && this.networkConnectivity.hasExceededErrorLimit();
            boolean isNetworkConnected = this.networkConnectivity != null && this.networkConnectivity.isNetworkConnected();
            boolean showErrorIndicator = isNetworkConnected && exceededErrorLimit;
            // Shown when enabled and visible and either the network is down or it is up but over
            // its error limit; a null networkConnectivity counts as disconnected.
            this.shouldShowNetworkIndicator = this.isNetworkIndicatorEnabled && isVisible && (isNetworkConnected ^ true || showErrorIndicator);
            showNetworkIndicator(this.shouldShowNetworkIndicator, showErrorIndicator);
            // The spinner shows only when visible and the network indicator is hidden, so the two
            // never show together.
            if (this.shouldShowNetworkIndicator || !isVisible) {
                showSpinner = false;
            } else {
                showSpinner = true;
            }
            showLoadingSpinner(showSpinner);
        }
        // Runs on every call, not only throttled ones, so hiding the spinner is never delayed by
        // up to a second.
        if (!isVisible) {
            showLoadingSpinner(false);
        }
    }

    /**
     * Both hooks do nothing here; subclasses override them to show the actual views.
     */
    protected void showNetworkIndicator(boolean isVisible, boolean isError) {
    }

    protected void showLoadingSpinner(boolean isVisible) {
    }

    public final void setViewManager(ViewManager viewmanager) {
        this.viewManager = viewmanager;
    }

    public final void setGalleryAccessibilityHelper(GalleryAccessibilityHelper galleryAccessibilityHelper) {
        this.galleryAccessibilityHelper = galleryAccessibilityHelper;
    }

    public final void setNetworkConnectivity(NetworkConnectivity networkConnectivity) {
        this.networkConnectivity = networkConnectivity;
    }

    public final void setSceneLoadListener(SceneLoadListener listener) {
        this.sceneLoadListener = listener;
    }
}
