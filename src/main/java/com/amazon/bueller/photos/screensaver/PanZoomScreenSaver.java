/*
 * Dissolve screensaver that gives each image a random pan-and-zoom. A pan-and-zoom starts on
 * currentDrawables[0] when the first image appears, and on the incoming currentDrawables[1]
 * whenever a transition begins. Each one picks random start and end scales and positions and runs
 * a PanZoomImageAnim for cycleTime plus 6 s. Stopped animations are kept in panZoomAnims and
 * reused. Pausing or resuming the screensaver pauses or resumes the running animations, onStop
 * stops them all, and setSpeed sets cycleTime.
 */
package com.amazon.bueller.photos.screensaver;

import android.graphics.RectF;

import com.amazon.bueller.photos.anim.PanZoomImageAnim;
import com.amazon.bueller.photos.gfx.materials.Blur4Material;
import com.amazon.bueller.photos.preference.SlideSpeed;
import com.amazon.gallery.foundation.anim.PanZoomAnim;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class PanZoomScreenSaver extends DissolveScreenSaver {
    private static final String TAG = PanZoomScreenSaver.class.getName();

    /**
     * Zoom bounds, relative to the image size after it is scaled to fit the client area.
     */
    private static float MAX_ZOOM = 2.0f;
    private static float MIN_ZOOM = 1.5f;
    private static float MIN_ZOOM_THRESHOLD = 1.77f;
    private static float SCALE_RANGE_LIMIT = 0.4f;

    private float[] startPos = {0.0f, 0.0f, 0.0f};
    private float[] endPos = {0.0f, 0.0f, 0.0f};

    private RectF originalImageRect = new RectF();
    private RectF startImageRect = new RectF();
    private RectF endImageRect = new RectF();

    private List<PanZoomImageAnim> panZoomAnims = new ArrayList<PanZoomImageAnim>(3);

    private void stopPanZoomAnims() {
        int size = panZoomAnims.size();
        for (int i = 0; i < size; i++) {
            PanZoomAnim panZoomAnim = panZoomAnims.get(i);
            if (!panZoomAnim.isStopped()) {
                panZoomAnim.stop();
            }
        }
    }

    @Override
    protected final void startAnimation() {
        startRandomPanZoom(currentDrawables[0], true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        stopPanZoomAnims();
    }

    @Override
    protected final void startTransition() {
        // Starts the incoming image's zoom before the dissolve begins, so it is already moving
        // while it fades in.
        startRandomPanZoom(currentDrawables[1], false);
        super.startTransition();
    }

    private void startRandomPanZoom(MediaItemDrawable item, boolean debugTag) {
        int i;
        PanZoomAnim panZoomAnim;

        i = panZoomAnims.size();
        // Stops any running animation that already drives this drawable, so two animations never
        // move the same image.
        for (int j = 0; j < i; j++) {
            panZoomAnim = panZoomAnims.get(j);
            if (!panZoomAnim.isStopped() &&
                item == panZoomAnim.getImageDrawable()) {
                panZoomAnim.stop();
            }
        }

        // Resets the image to its fitted size so the measurements below do not include an earlier
        // zoom.
        scaleMediaItemToFit(item, clientArea);

        float scaleFactor;
        float itemWidth, itemHeight;
        scaleFactor = MIN_ZOOM;
        itemWidth = item.getWidth();
        itemHeight = item.getHeight();

        // Landscape images that are not overly wide start zoomed to the client width
        boolean isLandscape = itemWidth >= itemHeight;
        // Landscape images no wider than 3:1 start at the zoom that fills the client width, capped
        // at 1.77. Example with a 1920 client: a 1440-wide fitted image gives 1.333, and a
        // 1000-wide one gives 1.92, capped to 1.77. Portraits and wider panoramas keep 1.5.
        if (isLandscape && !(itemWidth / itemHeight > 3.0f)) {
            scaleFactor = clientArea.width() / itemWidth;
            if (!(scaleFactor < MIN_ZOOM_THRESHOLD)) {
                scaleFactor = MIN_ZOOM_THRESHOLD;
            }
        }

        float scaleFactorStart, scaleFactorEnd;

        // Caps the random zoom spread at 0.4: from 1.333 the spread is min(0.667, 0.4) = 0.4, and
        // from 1.77 it is 0.23. Start and end are drawn independently, so the image may zoom in or
        // out.
        float scaleFactorRange = MAX_ZOOM - scaleFactor;
        if (scaleFactorRange > SCALE_RANGE_LIMIT) {
            scaleFactorRange = SCALE_RANGE_LIMIT;
        }

        scaleFactorStart = (float) (Math.random() * scaleFactorRange) + scaleFactor;
        scaleFactorEnd = scaleFactor + (float) (Math.random() * scaleFactorRange);

        item.getRect(originalImageRect);
        scaleRectF(scaleFactorStart, originalImageRect, startImageRect);
        randomizePositionWithinClientRect(startImageRect, startPos);
        scaleRectF(scaleFactorEnd, originalImageRect, endImageRect);
        randomizePositionWithinClientRect(endImageRect, endPos);

        // Runs 6 s longer than cycleTime.
        long animDuration = 6000L + cycleTime;
        PanZoomImageAnim imageAnim = null;

        // Reuses the first stopped animation and adds a new one only when none is free.
        for (int k = 0, size = panZoomAnims.size(); k < size; k++) {
            panZoomAnim = panZoomAnims.get(k);
            if (panZoomAnim.isStopped()) {
                imageAnim = (PanZoomImageAnim) panZoomAnim;
                break;
            }
        }

        if (imageAnim == null) {
            imageAnim = new PanZoomImageAnim();
            panZoomAnims.add(imageAnim);
        }

        // When paused, the new animation is flagged startPaused, and every other running animation
        // is stopped rather than paused.
        final boolean startPaused = state == STATE_PAUSED;
        imageAnim.setData(item, scaleFactorStart, scaleFactorEnd, startPos, endPos, animDuration, debugTag);
        imageAnim.startPaused = startPaused;

        if (startPaused) {
            stopPanZoomAnims();
        }

        imageAnim.start();
    }

    private static void scaleRectF(float factor, RectF in, RectF out) {
        // Scales around the centre. Example: a 100x50 rect centred on (50,25) with factor 2
        // becomes (-50,-25,150,75).
        float w = in.width() / 2.0f * factor;
        float h = in.height() / 2.0f * factor;

        float x = in.centerX();
        float y = in.centerY();

        out.set(x - w, y - h, x + w, y + h);
    }

    @Override
    protected final MediaItemDrawable initItem(MediaItem media) {
        // The material gets its back-reference to the drawable after the drawable is created with
        // it; alpha is enabled for the dissolve.
        Blur4Material blur4Material = new Blur4Material();
        MediaItemDrawable item = mediaItemDrawableFactory.createMediaItemDrawable(media, blur4Material);
        item.setAlphaEnabled(true);
        item.setEnableBrightnesAnim();
        scaleMediaItemToFit(item, clientArea);
        blur4Material.imageDrawable = item;
        return item;
    }

    private void randomizePositionWithinClientRect(RectF rect, float[] pos) {
        // Measures how far the scaled rect overhangs the client area on the top and left, doubled.
        // Example: client 0..1920 and rect -200..2120 give w 400, so x is the centre moved by a
        // value in [-200,200). pos[2] is never written and stays 0.
        float h = Math.max(0.0f, clientArea.top - rect.top) * 2.0f;
        float w = Math.max(0.0f, clientArea.left - rect.left) * 2.0f;

        float x = rect.centerX() + (float) (Math.random() * w) - (w / 2.0f);
        float y = rect.centerY() + (float) (Math.random() * h) - (h / 2.0f);

        pos[0] = x;
        pos[1] = y;
    }

    @Override
    protected final long getTransitionTime() {
        return 3000;
    }

    @Override
    public final void setSpeed(SlideSpeed speed) {
        switch(speed) {
            case SLOW:
                cycleTime = 14000;
                break;
            case MEDIUM:
                cycleTime = 6000;
                break;
            case FAST:
                cycleTime = 4000;
                break;
            default:
                cycleTime = 14000;
                break;
        }
    }

    @Override
    protected final void onScreenSaverResume() {
        super.onScreenSaverResume();
        PanZoomAnim panZoomAnim;

        // Resumes only animations that were paused, leaving stopped ones stopped.
        for (int i = 0, size = panZoomAnims.size(); i < size; i++) {
            panZoomAnim = panZoomAnims.get(i);
            if(panZoomAnim.isPaused()) {
                panZoomAnim.resume();
            }
        }
    }

    @Override
    protected final void onScreenSaverPause() {
        super.onScreenSaverPause();

        PanZoomAnim panZoomAnim;

        // Pauses every animation that has not stopped, including ones just started.
        for (int i = 0, size = panZoomAnims.size(); i < size; i++) {
            panZoomAnim = panZoomAnims.get(i);
            if (!panZoomAnim.isStopped()) {
                panZoomAnim.pause();
            }
        }
    }

    @Override
    protected final void stopTransitionAnims() {
        super.stopTransitionAnims();
    }

}
