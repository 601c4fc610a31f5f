/*
 * Runs a slideshow that cross-fades between two drawables. Slot 0 holds the image on screen and
 * slot 1 the one that fades in next. runAutoState is polled: once cycleTime has passed and slot
 * 1's texture is final, or a ten-second wait has run out, it starts a DissolveAnim from slot 0 to
 * slot 1. When the dissolve stops, TransitionListener moves slot 1 into slot 0, builds the
 * following item into slot 1 and restarts the clock. setup and init must run first, since they set
 * the matrix, the listener, the indices and the first drawables.
 */
package com.amazon.bueller.photos.screensaver;

import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.Matrix;
import android.os.SystemClock;

import com.amazon.bueller.photos.preference.SlideSpeed;
import com.amazon.gallery.foundation.anim.AnimationListener;
import com.amazon.gallery.foundation.anim.DissolveAnim;
import com.amazon.gallery.foundation.gfx.AbstractDrawable;
import com.amazon.gallery.foundation.utils.math.MathUtils;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DissolveScreenSaver extends InteractiveScreenSaver {
    private static final String TAG = DissolveScreenSaver.class.getName();
    private final PointF translation = new PointF();
    private final PointF scale = new PointF();
    /**
     * False from startTransition until a dissolve ends with no advance queued; next and previous
     * read it to choose between shortening the dissolve and rebuilding slot 1. It is volatile, so
     * a write is seen by every thread that reads it.
     */
    private volatile boolean canAdvance = true;
    /**
     * How many milliseconds each image stays before the next dissolve: 4000, 6000 or 8000, as set
     * by setSpeed.
     */
    protected long cycleTime;
    protected int currentIndex;
    protected int nextIndex;
    /**
     * Always two entries: index 0 is the current image and index 1 the upcoming one. Both are
     * placeholders until init runs.
     */
    protected MediaItemDrawable[] currentDrawables;
    /**
     * Either +1 or -1. It is added to an index to find the item after the next one, and it is used
     * to rebuild slot 1 when the direction changes.
     */
    protected int directionOfNext;
    /**
     * The uptimeMillis at which the current image's period began, or -1 before init. In the paused
     * state, 0 is a request for one immediate transition.
     */
    private long cycleStartTime;
    /**
     * Set when slot 1 has been awaited more than 10 s past cycleTime; the next poll then dissolves
     * even though the texture is not final.
     */
    protected boolean isWaitForLoadingTimeElapsed;
    /**
     * Set when next or previous arrives during a dissolve. The stop callback then fast-forwards
     * the clock and keeps canAdvance false, instead of starting a full period.
     */
    protected volatile boolean advanceAfterTransition;
    private ExecutorService textureWarmUpService;
    protected DissolveScreenSaver.TransitionListener transitionListener;
    protected DissolveAnim transitionAnim;

    public DissolveScreenSaver() {
        this.currentDrawables = new MediaItemDrawable[]{MediaItemDrawablePlaceholder.getPlaceholder(), MediaItemDrawablePlaceholder.getPlaceholder()};
        this.directionOfNext = 1;
        this.cycleStartTime = -1L;
        this.isWaitForLoadingTimeElapsed = false;
        this.advanceAfterTransition = false;
        this.textureWarmUpService = null;
        this.transitionListener = new DissolveScreenSaver.TransitionListener();
        this.transitionAnim = new DissolveAnim();
    }

    /**
     * Resets the indices and the clock, and builds the matrix as identity scaled by (1, -1, 1),
     * which flips y. It also wires transitionListener into transitionAnim, which every dissolve's
     * callbacks depend on.
     */
    public final void setup(RectF clientArea) {
        super.setup(clientArea);
        this.nextIndex = 0;
        this.cycleStartTime = -1L;
        this.translation.set(0.0F, 0.0F);
        this.scale.set(1.0F, 1.0F);
        Matrix.setIdentityM(this.matrix, 0);
        Matrix.scaleM(this.matrix, 0, this.scale.x, -this.scale.y, 1.0F);
        this.transitionAnim.listener = this.transitionListener;
        this.canAdvance = true;
    }

    public final void setMediaItemList(List<MediaItem> mediaItems) {
        super.setMediaItemList(mediaItems);
    }

    /**
     * Sizes the drawable from the media item's own width and height, not from its texture. The
     * scale is reset first, so the rect from MathUtils is the only sizing that applies.
     */
    protected static void scaleMediaItemToFit(MediaItemDrawable drawable, RectF clientArea) {
        MediaItem mediaItem = drawable.getMediaItem();
        float width = (float)mediaItem.getWidth();
        float height = (float)mediaItem.getHeight();
        drawable.setScale(1.0F, 1.0F, 1.0F);
        drawable.setRect(MathUtils.scaleToFit(width, height, clientArea));
    }

    public final int getCurrentImageIndex() {
        return this.currentIndex;
    }

    public final int getCurrentVisibleImageIndex() {
        return this.currentIndex;
    }

    public final String getCurrentVisibleImageId() {
        return collection.get(this.currentIndex).getNodeId();
    }

    /**
     * Wraps a single step past either end. With 5 items, 4 + 1 gives 0 and 0 - 1 gives 4. Only
     * steps of +1 or -1 are sure to land in range.
     */
    private int advanceIndexAndCycle(int baseIndex, int snapsToAdvance) {
        int newCurrentIndex = baseIndex + snapsToAdvance;
        if(newCurrentIndex > this.collectionSize - 1) {
            newCurrentIndex = 0;
        } else if(newCurrentIndex < 0) {
            newCurrentIndex = this.collectionSize - 1;
        }

        return newCurrentIndex;
    }

    /**
     * Does nothing when the collection is empty. Otherwise it loads startIndex and startIndex + 1
     * into the two slots at alpha 0, both wrapped: with 3 items and startIndex 2, slot 1 gets item
     * 0. It then starts the cycle clock and resets the loading state.
     */
    public final void init(int startIndex) {
        if(this.collectionSize != 0) {
            this.initItem(collection.get(this.collectionSize - 1)).requestForTexture();
            this.currentDrawables[0] = this.initItem(collection.get(positiveModulus(startIndex, this.collectionSize)));
            this.currentDrawables[0].setAlpha(0.0F);
            this.currentDrawables[0].requestForTexture();
            this.currentDrawables[1] = this.initItem(collection.get(positiveModulus(startIndex + 1, this.collectionSize)));
            this.currentDrawables[1].requestForTexture();
            this.currentDrawables[1].setAlpha(0.0F);
            // Gives slot 0 a z of 0.02 and slot 1 a z of -0.02. The listener reverses this at each
            // dissolve start and restores it after the swap.
            setZOrderPositions(this.currentDrawables[0], this.currentDrawables[1]);
            this.cycleStartTime = SystemClock.uptimeMillis();
            this.currentIndex = positiveModulus(startIndex, this.collectionSize);
            this.nextIndex = positiveModulus(this.currentIndex + this.directionOfNext, this.collectionSize);
            this.screenSaverManager.setLoadingSpinnerEnabled(true);
            this.screenSaverManager.setWaitForLoading(false);
            this.isWaitForLoadingTimeElapsed = false;
        }
    }

    /**
     * The warm-up executor is created here and shut down in onStop, so onStop has to follow
     * onStart.
     */
    public final void onStart() {
        super.onStart();
        this.startAnimation();
        this.textureWarmUpService = Executors.newSingleThreadExecutor();
    }

    protected void startAnimation() {
        DissolveAnim dissolve = new DissolveAnim();
        dissolve.setData(null, this.currentDrawables[0], this.getTransitionTime());
        dissolve.start();
    }

    /**
     * Hides both slot drawables and shuts down the executor from onStart. Called without a prior
     * onStart, the executor is still null.
     */
    public void onStop() {
        super.onStop();
        if(!this.transitionAnim.isStopped()) {
            this.transitionAnim.stop();
        }

        MediaItemDrawable[] drawables = this.currentDrawables;
        int length = drawables.length;

        for(int i = 0; i < length; ++i) {
            MediaItemDrawable drawable = drawables[i];
            drawable.onHidden();
        }

        this.textureWarmUpService.shutdown();
    }

    /**
     * Every slot drawable is built here with alpha blending on, because dissolves work through
     * alpha, and is fitted to clientArea.
     */
    protected MediaItemDrawable initItem(MediaItem mediaItem) {
        MediaItemDrawable mediaItemDrawable = this.mediaItemDrawableFactory.createMediaItemDrawable(mediaItem);
        mediaItemDrawable.setAlphaEnabled(true);
        mediaItemDrawable.setEnableBrightnesAnim();
        scaleMediaItemToFit(mediaItemDrawable, this.clientArea);
        return mediaItemDrawable;
    }

    /**
     * Arrays.asList returns a fixed-size view over currentDrawables, so the list reflects later
     * slot swaps.
     */
    public final List<? extends AbstractDrawable> getDrawables() {
        return Arrays.asList(this.currentDrawables);
    }

    /**
     * Restarting the clock gives the current image a full cycleTime after resuming.
     */
    protected void onScreenSaverResume() {
        super.onScreenSaverResume();
        this.cycleStartTime = SystemClock.uptimeMillis();
        this.stopTransitionAnims();
    }

    protected void onScreenSaverPause() {
        super.onScreenSaverPause();
        this.stopTransitionAnims();
    }

    /**
     * A dissolve starts only when more than cycleTime has passed and no dissolve is running.
     * Example: with cycleTime 6000 and slot 1 still loading 16500 ms after the cycle start, the
     * overshoot is 10500 ms, so the wait flag is set and the next poll transitions anyway.
     */
    public final void runAutoState() {
        if(this.currentDrawables[0] != null) {
            long timeSinceLastChange = SystemClock.uptimeMillis() - this.cycleStartTime;
            if(timeSinceLastChange > this.cycleTime && this.transitionAnim.isStopped()) {
                DissolveScreenSaver.TransitionReason transitionReason = null;
                MediaItemDrawable nextDrawable = this.currentDrawables[1];
                if(this.isWaitForLoadingTimeElapsed || nextDrawable.isTextureFinal()) {
                    if(this.isWaitForLoadingTimeElapsed) {
                        transitionReason = DissolveScreenSaver.TransitionReason.WAIT_FOR_LOADING_ELAPSED;
                    } else {
                        transitionReason = DissolveScreenSaver.TransitionReason.NORMAL_CYCLE_TIME_ELAPSED;
                    }

                    this.transitionToNextImage();
                    this.isWaitForLoadingTimeElapsed = false;
                } else {
                    long waitTooLongDeltaTime = timeSinceLastChange - this.cycleTime;
                    this.screenSaverManager.setWaitForLoading(true);
                    // Give up waiting for the next texture after 10 seconds
                    if(waitTooLongDeltaTime > 10000L) {
                        this.isWaitForLoadingTimeElapsed = true;
                    }
                }
            }

        }
    }

    private void transitionToNextImage() {
        this.startTransition();
        this.screenSaverManager.setWaitForLoading(false);
    }

    /**
     * While paused the clock acts as a flag. next and previous set it to 0 through
     * updateCycleStartTime; this method then runs exactly one transition and stores a real time so
     * that it does not repeat.
     */
    public final void runPauseState() {
        if(this.cycleStartTime == 0L) {
            this.stopTransitionAnims();
            this.startTransition();
            this.cycleStartTime = SystemClock.uptimeMillis();
        }

    }

    /**
     * Blocks direct advances until the stop callback, then dissolves slot 0 into slot 1. The
     * overlay is enabled only when the incoming item is a video.
     */
    protected void startTransition() {
        this.canAdvance = false;
        MediaItemDrawable currentDrawable = this.currentDrawables[0];
        MediaItemDrawable nextDrawable = this.currentDrawables[1];
        this.transitionAnim.setData(currentDrawable, nextDrawable, this.getTransitionTime());
        this.transitionAnim.start();
        if(this.slideshowOverlay != null) {
            if(nextDrawable.getMediaItem().getType() == MediaType.VIDEO) {
                this.slideshowOverlay.enable();
            } else {
                this.slideshowOverlay.disable();
            }
        }

    }

    private static void setZOrderPositions(MediaItemDrawable lowerDrawable, MediaItemDrawable upperDrawable) {
        float[] lowerDrawablePos = lowerDrawable.getPos();
        float[] upperDrawablePos = upperDrawable.getPos();
        lowerDrawable.setPos(lowerDrawablePos[0], lowerDrawablePos[1], 0.02F);
        upperDrawable.setPos(upperDrawablePos[0], upperDrawablePos[1], -0.02F);
    }

    /**
     * Any value other than MEDIUM or FAST falls back to the SLOW period of 8000 ms.
     */
    public void setSpeed(SlideSpeed slideSpeed) {
        switch(slideSpeed) {
        case SLOW:
            this.cycleTime = 8000L;
            break;
        case MEDIUM:
            this.cycleTime = 6000L;
            break;
        case FAST:
            this.cycleTime = 4000L;
            break;
        default:
            this.cycleTime = 8000L;
        }

    }

    /**
     * Jumps straight to primaryItemIndex by replacing slot 1 and dissolving into it. The index is
     * used as given, so it must be valid for the reloaded collection.
     */
    public final void invalidateData(int primaryItemIndex) {
        this.screenSaverManager.reloadData();
        this.nextIndex = primaryItemIndex;
        this.currentDrawables[1] = this.initItem(collection.get(this.nextIndex));
        this.transitionToNextImage();
    }

    /**
     * Dissolve length in ms, read by both startAnimation and startTransition; subclasses can
     * override it.
     */
    protected long getTransitionTime() {
        return 600L;
    }

    /**
     * During a dissolve the step is queued: the running animation is shortened to 1 ms, and
     * directionOfNext is already +1 when the stop callback picks the following index. Otherwise
     * slot 1 already holds the forward item, unless the last move was backward, in which case it
     * is rebuilt.
     */
    protected final void next() {
        if(!this.canAdvance) {
            this.directionOfNext = 1;
            this.advanceAfterTransition = true;
            this.updateCycleStartTime();
            this.transitionAnim.setDuration(1L);
        } else {
            super.next();
            this.stopTransitionAnims();
            if(this.directionOfNext != 1) {
                this.directionOfNext = 1;
                this.setupImagesForAdvance(this.directionOfNext);
            }

            this.updateCycleStartTime();
        }

    }

    /**
     * Mirrors next with direction -1. Slot 1 is rebuilt only when the direction changes, because
     * after a backward step the listener has already loaded the previous item.
     */
    protected final void previous() {
        if(!this.canAdvance) {
            this.directionOfNext = -1;
            this.advanceAfterTransition = true;
            this.updateCycleStartTime();
            this.transitionAnim.setDuration(1L);
        } else {
            super.previous();
            this.stopTransitionAnims();
            if(this.directionOfNext != -1) {
                this.directionOfNext = -1;
                this.setupImagesForAdvance(this.directionOfNext);
            }

            this.updateCycleStartTime();
        }

    }

    /**
     * Forces a prompt transition. In state 0 the start is back-dated by cycleTime, and since
     * runAutoState needs strictly more time, the first poll a millisecond later qualifies. In
     * state 1 the value 0 is the request runPauseState looks for. Other states leave the clock as
     * it is.
     */
    private void updateCycleStartTime() {
        switch(this.state) {
        case 0:
            this.cycleStartTime = SystemClock.uptimeMillis() - this.cycleTime;
            break;
        case 1:
            this.cycleStartTime = 0L;
        }

    }

    protected void stopTransitionAnims() {
        if(!this.transitionAnim.isStopped()) {
            this.transitionAnim.stop();
        }

    }

    /**
     * Replaces slot 1 with the neighbour of currentIndex at alpha 0, with its texture requested.
     * Example: with 4 items, currentIndex 0 and direction -1, nextIndex becomes 3.
     */
    private void setupImagesForAdvance(int snapsToAdvance) {
        this.nextIndex = this.advanceIndexAndCycle(this.currentIndex, snapsToAdvance);
        MediaItemDrawable drawable = this.initItem(collection.get(this.nextIndex));
        scaleMediaItemToFit(drawable, this.clientArea);
        drawable.requestForTexture();
        drawable.setAlpha(0.0F);
        this.currentDrawables[1] = drawable;
    }

    /**
     * Java's % keeps the dividend's sign, so -1 % 5 is -1; adding b gives 4. b must not be zero.
     */
    private static int positiveModulus(int a, int b) {
        int modulus = a % b;
        if(modulus < 0) {
            modulus += b;
        }

        return modulus;
    }

    protected final boolean handleKeyDown(int keyCode) {
        boolean didHandleEvent = true;
        int topIndex;
        int bottomIndex;
        MediaItem seekableMediaItem;
        switch(keyCode) {
        case 85: // KEYCODE_MEDIA_PLAY_PAUSE
            // Slot 0 counts as the top image only at alpha 0.7 or more. Below that, slot 1 is
            // checked first and slot 0 is the fallback.
            if(this.currentDrawables[0].getAlpha() < 0.7F) {
                topIndex = 1;
                bottomIndex = 0;
            } else {
                topIndex = 0;
                bottomIndex = 1;
            }

            seekableMediaItem = this.currentDrawables[topIndex].getMediaItem();
            if(seekableMediaItem == null || seekableMediaItem.getType() != MediaType.VIDEO) {
                seekableMediaItem = this.currentDrawables[bottomIndex].getMediaItem();
            }

            if(seekableMediaItem != null && seekableMediaItem.getType() == MediaType.VIDEO) {
                this.screenSaverManager.launchVideoPlayback(seekableMediaItem);
                break;
            }
            // No video on screen: let the base class handle the key
        default:
            didHandleEvent = super.handleKeyDown(keyCode);
        }

        return didHandleEvent;
    }

    public static enum TransitionReason {
        WAIT_FOR_LOADING_ELAPSED,
        NORMAL_CYCLE_TIME_ELAPSED;

        private TransitionReason() {
        }
    }

    protected final class TransitionListener implements AnimationListener {
        protected TransitionListener() {
        }

        /**
         * Gives every dissolve a known start: slot 1 moves to z 0.02 with alpha 0, and slot 0
         * moves to -0.02 with alpha 1.
         */
        public final void onStart() {
            DissolveScreenSaver.setZOrderPositions(DissolveScreenSaver.this.currentDrawables[1], DissolveScreenSaver.this.currentDrawables[0]);
            DissolveScreenSaver.this.currentDrawables[1].setAlpha(0.0F);
            DissolveScreenSaver.this.currentDrawables[0].setAlpha(1.0F);
        }

        public final void onStop() {
            // compareAndSet clears the changed flag, so the data reloads once per change, and only
            // when the cycle reaches index 0.
            if(DissolveScreenSaver.this.nextIndex == 0 && DissolveScreenSaver.this.contentChanged.compareAndSet(true, false)) {
                DissolveScreenSaver.this.screenSaverManager.reloadData();
            }

            if(DissolveScreenSaver.this.collectionSize > 0) {
                DissolveScreenSaver.this.currentIndex = DissolveScreenSaver.this.nextIndex;
                // Example: 3 items, nextIndex 2 and direction +1. currentIndex becomes 2 and
                // nextIndex wraps to 0.
                DissolveScreenSaver.this.nextIndex = DissolveScreenSaver.this.advanceIndexAndCycle(DissolveScreenSaver.this.nextIndex, DissolveScreenSaver.this.directionOfNext);

                // If nextIndex is out of range for the collection, the callback returns before any
                // swap, and the slots, the clock and canAdvance stay as they were.
                try {
                    MediaItemDrawable drawable = DissolveScreenSaver.this.initItem(DissolveScreenSaver.this.collection.get(DissolveScreenSaver.this.nextIndex));
                    DissolveScreenSaver.scaleMediaItemToFit(drawable, DissolveScreenSaver.this.clientArea);
                    drawable.onVisible();
                    drawable.setAlpha(0.0F);
                    // The outgoing image is hidden before its slot is overwritten, and slot 1
                    // moves down to become the current image.
                    DissolveScreenSaver.this.currentDrawables[0].onHidden();
                    DissolveScreenSaver.this.currentDrawables[0] = DissolveScreenSaver.this.currentDrawables[1];
                    DissolveScreenSaver.this.currentDrawables[1] = drawable;
                } catch (IndexOutOfBoundsException e) {
                    return;
                }

                DissolveScreenSaver.setZOrderPositions(DissolveScreenSaver.this.currentDrawables[0], DissolveScreenSaver.this.currentDrawables[1]);
                DissolveScreenSaver.this.currentDrawables[0].setAlpha(1.0F);
                // A queued advance keeps canAdvance false and fast-forwards the clock, so the next
                // poll dissolves again. Only an ordinary finish reopens direct advances.
                if(DissolveScreenSaver.this.advanceAfterTransition) {
                    DissolveScreenSaver.this.advanceAfterTransition = false;
                    DissolveScreenSaver.this.updateCycleStartTime();
                } else {
                    DissolveScreenSaver.this.cycleStartTime = SystemClock.uptimeMillis();
                    DissolveScreenSaver.this.canAdvance = true;
                }

            }
        }
    }
}
