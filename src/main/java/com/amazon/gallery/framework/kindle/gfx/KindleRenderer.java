/*
 * Extends GalleryRenderer with two screen-space GL spinners, one for loading and one for
 * buffering, plus an optional NetworkIndicator. loadExtraTextures builds both spinners and loads
 * their textures, and onSurfaceChanged and the full-screen callbacks position them.
 * drawScreenSpaceDrawables decides each frame which spinners to draw and updates the indicator
 * status. The spinner fields stay null until loadExtraTextures runs, so positioning and drawing
 * depend on it running first. footerHeight is stored in onSurfaceChanged and reused when leaving
 * full screen.
 */
package com.amazon.gallery.framework.kindle.gfx;

import android.content.Context;
import android.content.res.Resources;

import com.amazon.gallery.foundation.utils.TimeTracker;
import com.amazon.gallery.framework.gallery.app.gfx.GalleryRenderer;
import com.amazon.gallery.framework.kindle.R;
import com.amazon.gallery.framework.kindle.ui.NetworkIndicator;

import javax.microedition.khronos.opengles.GL10;

public class KindleRenderer extends GalleryRenderer {
    /**
     * Drawn only while loadingSpinnerVisible is set, and repositioned on every surface change and
     * full-screen switch.
     */
    protected GLLoadingSpinner glLoadingSpinner = null;
    private GLLoadingSpinner glBufferingSpinner = null;
    private int footerHeight = 0;
    private NetworkIndicator networkIndicator = null;
    private boolean loadingSpinnerVisible = false;

    public KindleRenderer(Context context) {
        super(context);
    }

    @Override
    public void loadExtraTextures(GL10 gl) {
        super.loadExtraTextures(gl);

        Resources resources = context.getResources();
        glLoadingSpinner = new GLLoadingSpinner(SpinnerParamFactory.newSpinnerParam(SpinnerParamFactory.SpinnerParamType.LOADING), resources);
        glLoadingSpinner.loadSpinnerTextures(context);
        glBufferingSpinner = new GLLoadingSpinner(SpinnerParamFactory.newSpinnerParam(SpinnerParamFactory.SpinnerParamType.BUFFERING), resources);
        glBufferingSpinner.loadSpinnerTextures(context);
    }

    @Override
    protected void drawScreenSpaceDrawables(final GL10 gl) {
        // && binds tighter than ||, so the flag is true when an indicator is set, it is not in
        // local view and no image drawables are listed. It is also true whenever any visible image
        // is still loading, even with no indicator. For example, a null indicator with 2 images
        // still loading gives true.
        updateIndicatorStatus(networkIndicator != null && !networkIndicator.isLocalView && (numImageDrawablesInList == 0) || numVisibleImagesStillLoading > 0);

        drawLoadingSpinner();

        // The buffering spinner depends only on images still preparing, not on the loading-spinner
        // flag, so both spinners can be drawn in the same frame.
        if (numVisibleImagesPreparing > 0) {
            glBufferingSpinner.draw(this);
        }
    }

    protected void drawLoadingSpinner() {
        if (loadingSpinnerVisible) {
            glLoadingSpinner.draw(this);
        }
    }

    @Override
    public void showLoadingSpinner(boolean visible) {
        // Only records the flag; the loading spinner appears or disappears on the next frame
        // through drawLoadingSpinner.
        this.loadingSpinnerVisible = visible;
    }

    @Override
    protected final void showNetworkIndicator(boolean show, boolean isUnreliable) {
        if (networkIndicator != null) {
            // isUnreliable chooses UNRELIABLE and otherwise OFFLINE; with no indicator set, the
            // call does nothing.
            networkIndicator.showIndicator(show, isUnreliable ? NetworkIndicator.Status.UNRELIABLE : NetworkIndicator.Status.OFFLINE);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        TimeTracker.log("onSurfaceChanged started");
        super.onSurfaceChanged(gl, width, height);
        // Reread on each surface change and kept in a field so onExitFullScreen can restore the
        // same bottom offset.
        footerHeight = (int)context.getResources().getDimension(R.dimen.SOFT_KEYS_BAR_HEIGHT);
        boolean isInPortrait = height > width;
        // In portrait the soft-key bar height is subtracted. For example, 800x1280 with a footer
        // of 60 gives 1220, while landscape 1280x800 keeps the full 800.
        int spinnerHeight = isInPortrait ? height - footerHeight : height;
        initLoadingSpinnerPosition(spinnerHeight);
        // Centres x and uses minus half the spinner height for y. For the 800x1280 portrait case
        // above, this gives (400, -610).
        initBufferingSpinnerPosition(width / 2, -spinnerHeight / 2);
        TimeTracker.log("onSurfaceChanged finished");
    }

    protected final void initLoadingSpinnerPosition(int height) {
        glLoadingSpinner.initSpinnerPositions(height);
    }

    protected final void initBufferingSpinnerPosition(int x, int y) {
        glBufferingSpinner.setScreenSpacePos(x, y);
    }

    @Override
    public final void onExitFullScreen() {
        int width = viewpoint.getWidth();
        int height = viewpoint.getHeight();
        boolean isInPortrait = height > width;
        // In landscape, leaving full screen changes nothing, so the positions set on entering full
        // screen remain.
        if (isInPortrait) {
            initLoadingSpinnerPosition(height - footerHeight);
            setNetworkIndicatorMargin(footerHeight);
        }
    }

    @Override
    public final void onEnterFullScreen() {
        int width = viewpoint.getWidth();
        // Full screen uses the whole viewpoint height and a zero indicator margin, since no footer
        // height is reserved.
        initLoadingSpinnerPosition(viewpoint.getHeight());
        setNetworkIndicatorMargin(0);
    }

    private void setNetworkIndicatorMargin(int bottomMargin) {
        if (this.networkIndicator != null) {
            // The margin change is posted through the indicator's layout rather than applied
            // directly from the renderer.
            this.networkIndicator.setBottomMargin(bottomMargin);
        }
    }

    /**
     * May be set to null; every use of networkIndicator checks for null first.
     */
    public final void setNetworkIndicator(NetworkIndicator networkIndicator) {
        this.networkIndicator = networkIndicator;
    }
}
