package com.amazon.gallery.framework.gallery.slideshow;

import android.graphics.RectF;

import com.amazon.gallery.foundation.anim.BrightnessTransition;
import com.amazon.gallery.foundation.anim.CompositeAnim;
import com.amazon.gallery.foundation.anim.PositionAnim;
import com.amazon.gallery.foundation.anim.RotationAnim;
import com.amazon.gallery.foundation.anim.ScaleAnim;
import com.amazon.gallery.foundation.anim.TweenType;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.math.MathUtils;
import com.amazon.gallery.framework.gallery.EmptyMediaItemDrawable;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;
import com.amazon.gallery.framework.gallery.activity.SlideshowActivity;

/**
 * <pre>
 * A slideshow transition that cycles through a collection of images:
 *  FLY_IN - The collection of images flies onto the screen.
 *  BRING_TO_FRONT - The front image is moved to the center of the screen, scaled and rotated to fit it, and at the same
 *    time all the other images are shaded.
 *  FOCUS_IMAGE - The focused image is placed in front of the others.
 *  SEND_TO_BACK - The image is moved back to its saved position and the other images are brightened again.
 *  RESET_CYCLE - The next image is selected and the process starts over.
 *  RESET_COLLECTION - Once the whole collection has been shown, unused images are discarded and the next collection
 *    is flown in.
 *
 * Images are loaded in batches, so the next collection can load in the background while the current one is shown.
 *
 */
public final class SlideshowCollectionAnimation extends SlideshowAnimation {
    /**
     * Logs under the activity's name.
     */
    private static final String TAG = SlideshowActivity.class.getName();

    private float[] savedPosition = new float[] {
            0, 0, 0f
    };
    private float[] savedScale = new float[] {
            0, 0, 0f
    };
    private float[] savedRotation = new float[] {
            0, 0, 0f
    };

    // States of the transition; each state moves on to a fixed next state.
    private enum collectionState {
        // FLY_IN is the initial flying a collection of images onto the stage.
        FLY_IN {
            @Override
            collectionState nextState() {
                return BRING_TO_FRONT;
            }
        },
        // BRING_TO_FRONT moves the front image from the back to the center of the screen.
        BRING_TO_FRONT {
            @Override
            boolean isTimeToTransition(long time, long collectionSpeed) {
                // Holds the collection on screen for 2000 ms before the front image comes forward.
                return time > 2000;
            }

            @Override
            collectionState nextState() {
                return FOCUS_IMAGE;
            }
        },
        // FOCUS_IMAGE places the focused image in front of the others.
        FOCUS_IMAGE {
            @Override
            collectionState nextState() {
                return SEND_TO_BACK;
            }
        },
        // SEND_TO_BACK Sends the front image back.
        SEND_TO_BACK {
            @Override
            boolean isTimeToTransition(long time, long collectionSpeed) {
                // The focused image stays for the slideshow speed on top of the 2000 ms already
                // counted, since currentTimeMs is not reset between these states.
                return time > 2000 + collectionSpeed;
            }

            @Override
            collectionState nextState() {
                return RESET_CYCLE;
            }
        },
        // RESET_CYCLE advances to the next image.
        RESET_CYCLE {
            @Override
            collectionState nextState() {
                return FLY_IN;
            }
        },
        // RESET_COLLECTION Clears any no longer used images and reloads the collection.
        RESET_COLLECTION {
            // Entered only from RESET_CYCLE once bufferSize images have been shown.
            @Override
            collectionState nextState() {
                return FLY_IN;
            }
        };

        boolean isTimeToTransition(long time, long collectionSpeed) {
            return true;
        }

        abstract collectionState nextState();
    }

    private final int TRANSITION_IN = 0;
    private final int TRANSITION_OUT = 1;

    private ScaleAnim scaleAnim;
    private RotationAnim rotationAnim;
    private PositionAnim positionAnim;
    // Time in ms spent in the current state.
    private long currentTimeMs;
    // Number of images that are cycled so far.
    private int drawableCount;
    private int startingIndex;
    // The current stage of the transition we are in.
    private collectionState currentCollectionState;
    private BrightnessTransition focusedBrightnessTransition;
    private BrightnessTransition[] collectionBrightnessTransitions;
    // Animation used to fly the collection onto the screen.
    private SlideshowFlyInListTransition flyInListTransition;
    // Composite animations for managing various other animations.
    private CompositeAnim focusedPlacementTransition;
    private CompositeAnim groupBrightnessTransition;
    // The current image in the foreground.
    private MediaItemDrawable focusedDrawable;
    // Whether the collection has to be flown onto the screen again.
    private boolean updateCollection;
    // Whether the next buffer of images has already been requested for this collection.
    private boolean hasLoadedNewCollection;
    // Default collection size for the cycle.
    private final int DEFAULT_COLLECTION_SIZE = 14;

    /**
     * Default Constructor.
     */
    public SlideshowCollectionAnimation() {
        // Initialize piecemeal animation to ultimately use in animations.
        currentTimeMs = 0;
        drawableCount = 0;
        focusedDrawable = new EmptyMediaItemDrawable();
        currentCollectionState = collectionState.FLY_IN;
        flyInListTransition = new SlideshowFlyInListTransition();
        focusedBrightnessTransition = new BrightnessTransition();
        scaleAnim = new ScaleAnim();
        rotationAnim = new RotationAnim();
        positionAnim = new PositionAnim();
        groupBrightnessTransition = new CompositeAnim();
        // Piecemeal animation use in a focused placement transition.
        focusedPlacementTransition = new CompositeAnim();
        focusedPlacementTransition.addAnimation(scaleAnim);
        focusedPlacementTransition.addAnimation(rotationAnim);
        focusedPlacementTransition.addAnimation(positionAnim);
    }

    /**
     * Each state acts only when every transition has finished, so one step runs per idle frame.
     */
    @Override
    public final void onUpdate(long elapsed) {
        // Wait until all running transitions have finished.
        final boolean runningTransitions = focusedPlacementTransition.isRunning() || flyInListTransition.isRunning()
                || focusedBrightnessTransition.isRunning() || groupBrightnessTransition.isRunning();
        if (!runningTransitions) {
            switch (currentCollectionState) {
            // Fly in the images.
            case FLY_IN:
                // Skip to the next state if the images have not been loaded yet.
                if (imagesLoaded && updateCollection) {
                    // Commit only at the start of a collection so the drawables list is rebuilt
                    // from the buffer once per batch.
                    if (drawableCount == 0) {
                        drawables.commit(startingIndex);
                    }
                    initFlyInTransition();
                    currentTimeMs = 0;
                    currentCollectionState = currentCollectionState.nextState();
                } else {
                    // Without loaded images the fly-in is skipped; BRING_TO_FRONT sends it back
                    // here while updateCollection stays true.
                    currentCollectionState = currentCollectionState.nextState();
                }
                break;
            // Bring the current image to front with perspective.
            case BRING_TO_FRONT:
                // If a new collection has been loaded reset.
                if (updateCollection) {
                    currentCollectionState = collectionState.FLY_IN;
                } else {
                    // Move forward after waiting however long was desired.
                    if (currentCollectionState.isTimeToTransition(currentTimeMs, speed)) {
                        // Change rendered drawable to the foreground image.
                        focusedDrawable = drawables.createDrawable(currentIndex);
                        // Shade all the other images.
                        initGroupBrightnessTransition(0);
                        // Move the image forward.
                        initTransition(TRANSITION_IN);
                        currentCollectionState = currentCollectionState.nextState();
                    } else {
                        updateTime(elapsed);
                    }
                }
                break;
            // The foreground image has been put forward, now put the focused drawable in front of the others.
            case FOCUS_IMAGE:
                // Move the previously shown image to the back of the list.
                if (drawableCount > 0) {
                    if (drawables.getDrawables().size() > 1) {
                        // Rotates the previously focused image to the end, keeping index 0 free
                        // for the new focused one.
                        drawables.getDrawables().add(drawables.getDrawables().remove(1));
                    }
                }
                drawables.getDrawables().add(0, focusedDrawable);
                focusedDrawable.setEnableBrightnesAnim();
                setDrawableToScreen(focusedDrawable);
                currentCollectionState = currentCollectionState.nextState();
                break;
            // Send the currently focused drawing to the back.
            case SEND_TO_BACK:
                if (needUpdate) {
                    setDrawableToScreen(focusedDrawable);
                    setDrawableToScreen((MediaItemDrawable) drawables.getItem(currentIndex));
                    needUpdate = false;
                } else if (currentCollectionState.isTimeToTransition(currentTimeMs, speed)) {
                    if (updateCollection) {
                        // Fade the current image out.
                        MediaItemDrawable foregroundMediaItem = drawables.getFrontItem();
                        focusedBrightnessTransition.setData(foregroundMediaItem, 1500, foregroundMediaItem
                                .getTextureBrightness(), 0, TweenType.EASEIN_CUBIC);
                        focusedBrightnessTransition.start();
                    } else {
                        // Drops the focused copy so the front item is again the image whose saved
                        // position TRANSITION_OUT restores.
                        drawables.getDrawables().remove(0);
                        initGroupBrightnessTransition(1);
                        initTransition(TRANSITION_OUT);
                    }
                    currentCollectionState = currentCollectionState.nextState();
                } else {
                    updateTime(elapsed);
                }
                break;
            // Clean up front image and reset time for the next image.
            case RESET_CYCLE:
                // Remove the focused drawable from the front of the drawables list.
                if (drawables.getFrontItem().equals(focusedDrawable) && drawables.getItemCount() > 1) {
                    drawables.getDrawables().remove(0);
                    drawables.getFrontItem().setTextureBrightness(0);
                }
                drawableCount++;

                // Flip the top of the stack back.
                if (drawables.getDrawables().size() > 1) {
                    // Swaps the front item to second place; with one item it just stays put.
                    drawables.getDrawables().add(1, drawables.getDrawables().remove(0));
                } else {
                    drawables.getDrawables().add(drawables.getDrawables().remove(0));
                }

                currentIndex = (currentIndex + 1) % drawables.getItemCount();
                currentTimeMs = 0;
                // Start loading the next buffer once more than half of the current one has been shown.
                if (drawables.getItemCount() > bufferSize) {
                    // Past half the buffer, e.g. 8 of 14 shown, the next batch is requested once
                    // per collection.
                    if (drawableCount > bufferSize / 2 && !hasLoadedNewCollection) {
                        GLogger.i(TAG, "Loading new buffer: ");
                        // Starts after the images still unshown in this batch.
                        loadImageBuffer((currentIndex + (bufferSize - drawableCount)) % drawables.getItemCount());
                        hasLoadedNewCollection = true;
                    }
                }
                if (drawableCount == bufferSize) {
                    MediaItemDrawable foregroundMediaItem = drawables.getFrontItem();
                    focusedBrightnessTransition.setData(foregroundMediaItem, 800, foregroundMediaItem
                            .getTextureBrightness(), 0, TweenType.EASEIN_CUBIC);
                    focusedBrightnessTransition.start();
                    initGroupBrightnessTransition(0);
                    currentCollectionState = collectionState.RESET_COLLECTION;
                } else {
                    currentCollectionState = currentCollectionState.nextState();
                }
                break;
            // Clean up any mediaItem in the collection. Then reset the cycle to the first image.
            case RESET_COLLECTION:
                // When everything fits in one buffer nothing is discarded, so the same images keep
                // cycling.
                if (drawables.getItemCount() != bufferSize) {
                    // Clean up the collection of images.
                    for (int i = 0; i < bufferSize; i++) {
                        // Walks back over the images just shown, wrapping below zero to the end of
                        // the list.
                        int deleteIndex = (currentIndex - (i + 1));
                        if (deleteIndex < 0) {
                            deleteIndex = deleteIndex + drawables.getItemCount();
                        }
                        // Ensure that no assets disappear when there are less than "collection size" number of pictures.
                        if (deleteIndex == (currentIndex - 1 + bufferSize) % drawables.getItemCount()) {
                            break;
                        }
                        drawables.discardItem(deleteIndex);
                    }
                }
                drawableCount = 0;
                startingIndex = currentIndex;
                updateCollection = true;
                currentTimeMs = 0;
                hasLoadedNewCollection = false;
                currentCollectionState = currentCollectionState.nextState();
                break;
            default:
            }
        }
    }

    private void updateTime(long elapsed) {
        // Large frame gaps, such as after a pause, are not counted, so a stall does not skip the
        // hold time.
        if (elapsed < speed) {
            currentTimeMs += elapsed;
        }
    }

    private void initTransition(int transitionType) {
        MediaItemDrawable drawItem = drawables.getFrontItem();
        switch (transitionType) {
        case TRANSITION_IN:
            // Saves the front item's transform so TRANSITION_OUT can restore it.
            for (int i = 0; i < 3; i++) {
                savedRotation[i] = drawItem.getRotation()[i];
                savedPosition[i] = drawItem.getPos()[i];
                savedScale[i] = drawItem.getScale()[i];
            }

            // scale image to screenSize
            RectF scaledMediaRect = MathUtils.scaleToFit(drawItem.getContentWidth(),
                    drawItem.getContentHeight(), screenSize);
            float[] finalRotation = new float[] {
                    0, 0, 0f
            };
            float[] finalPosition = new float[] {
                    screenSize.right / 2, screenSize.bottom / 2, 0f
            };
            // Scale is relative to the mesh size so the image fills the fitted screen rectangle.
            float[] finalScale = new float[] {
                    (scaledMediaRect.right - scaledMediaRect.left) / drawItem.getMeshWidth(),
                    (scaledMediaRect.bottom - scaledMediaRect.top) / drawItem.getMeshHeight(), 0f
            };
            rotationAnim.setData(drawItem, 1500, savedRotation, finalRotation, TweenType.EASEIN_CUBIC);
            scaleAnim.setData(drawItem, 1500, savedScale, finalScale, TweenType.EASEIN_CUBIC);
            positionAnim.setData(drawItem, 1500, savedPosition, finalPosition, TweenType.EASEIN_CUBIC);
            break;
        // Place the drawable back to its saved position.
        case TRANSITION_OUT:
            rotationAnim.setData(drawItem, 1500, drawItem.getRotation(), savedRotation, TweenType.EASEIN_CUBIC);
            scaleAnim.setData(drawItem, 1500, drawItem.getScale(), savedScale, TweenType.EASEIN_CUBIC);
            positionAnim.setData(drawItem, 1500, drawItem.getPos(), savedPosition, TweenType.EASEIN_CUBIC);
            break;
        default:
        }
        focusedPlacementTransition.start();
    }

    private void initGroupBrightnessTransition(float transition) {
        // Starts at 1 because index 0 is the focused image; relies on the list holding no more
        // than bufferSize items.
        for (int i = 1; i < drawables.getDrawables().size(); i++) {
            MediaItemDrawable drawable = drawables.getDrawables().get(i);
            collectionBrightnessTransitions[i].setData(drawable, 1500, drawable.getTextureBrightness(), transition,
                    TweenType.EASEIN_CUBIC);

        }
        groupBrightnessTransition.start();
    }

    private void initFlyInTransition() {
        flyInListTransition.screenSize = screenSize;
        flyInListTransition.drawables = drawables.getDrawables();
        flyInListTransition.start();
        updateCollection = false;
    }

    @Override
    public final void setData(int startingIndex_, SlideshowDrawableList data, int bufferSize_) {
        // The caller's buffer size is ignored; collections are always up to
        // DEFAULT_COLLECTION_SIZE.
        super.setData(startingIndex_, data, DEFAULT_COLLECTION_SIZE);
        // One brightness transition per buffer slot, all added to the group composite.
        collectionBrightnessTransitions = new BrightnessTransition[bufferSize];
        for (int i = 0; i < bufferSize; i++) {
            collectionBrightnessTransitions[i] = new BrightnessTransition();
            groupBrightnessTransition.addAnimation(collectionBrightnessTransitions[i]);
        }

        currentTimeMs = 0;
        drawableCount = 0;
        startingIndex = startingIndex_;
        updateCollection = false;
        currentCollectionState = collectionState.FLY_IN;
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (flyInListTransition.isRunning()) {
            flyInListTransition.stop();
        }
        if (focusedPlacementTransition.isRunning()) {
            focusedPlacementTransition.stop();
        }
    }

    @Override
    public final void setScreenSize(int width, int height) {
        super.setScreenSize(width, height);
        // Request a refresh of the collection for the new screen size, also while sending the image back.
        if (currentCollectionState == collectionState.SEND_TO_BACK) {
            // A second resize during this state keeps the earlier request.
            updateCollection = true;
        } else {
            updateCollection = true;
        }
        // Place the drawables on screen, if the change happens during the idle time of the image.
        if (!isRunning() && !drawables.getDrawables().isEmpty()) {
            // If the focused image is idling on screen, refit the images immediately. Otherwise fly the collection
            // in again.
            if (currentTimeMs <= speed + 2000 && currentTimeMs >= 2000) {
                setDrawableToScreen(focusedDrawable);
                setDrawableToScreen((MediaItemDrawable) drawables.getItem(currentIndex));
            } else if (!drawables.getFrontItem().equals(focusedDrawable) && imagesLoaded) {
                initFlyInTransition();
            }
        }
    }
}
