/*
 * Base for slideshow animations. It holds the drawable list, current index, buffer size, speed and
 * screen rectangle that subclasses read in their updates, and it preloads a window of images on a
 * background thread. Callers supply data through setData, which clamps the buffer size and starts
 * the first preload. Subclasses check imagesLoaded and needUpdate to decide when to show images or
 * refit them.
 */
package com.amazon.gallery.framework.gallery.slideshow;

import android.graphics.RectF;

import com.amazon.gallery.foundation.anim.AbstractAnim;
import com.amazon.gallery.foundation.utils.math.MathUtils;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;

public abstract class SlideshowAnimation extends AbstractAnim {
    protected long speed;
    protected SlideshowDrawableList drawables;
    protected int currentIndex;
    protected int bufferSize;
    protected volatile boolean imagesLoaded;
    protected boolean needUpdate;
    protected RectF screenSize;
    private final Object preloadLock = new Object();
    private int preloadGeneration;

    public SlideshowAnimation() {
        super(Integer.MAX_VALUE);
        screenSize = new RectF();
    }

    @Override
    public final void onStart() {
    }

    @Override
    public void onStop() {
    }

    public void onPause() {
        pause();
    }

    public void onResume() {
        resume();
    }

    protected final void loadImageBuffer(final int startIndex) {
        final int generation;
        synchronized (preloadLock) {
            imagesLoaded = false;
            // Each call raises the generation under the lock, so a preload thread from an earlier
            // call that finishes late cannot set imagesLoaded for the newer window.
            generation = ++preloadGeneration;
        }
        final Thread preloader = new Thread(new Runnable() {

            @Override
            public final void run() {
                for (int i = 0; i < bufferSize; i++) {
                    // Indices wrap around the list: a start of 8 with 10 items and a buffer of 4
                    // touches items 8, 9, 0 and 1.
                    drawables.getItem((startIndex + i) % drawables.getItemCount());
                }
                synchronized (preloadLock) {
                    if (generation == preloadGeneration) {
                        imagesLoaded = true;
                    }
                }
            }
        });
        preloader.start();
    }

    public void setData(int startingIndex, SlideshowDrawableList data, int bufferSize_) {
        currentIndex = startingIndex;
        drawables = data;
        // The buffer never exceeds the item count; for example, 5 items with a request of 14 gives
        // 5.
        bufferSize = Math.min(drawables.getItemCount(), bufferSize_);
        loadImageBuffer(currentIndex);
    }

    public final void setDrawableToScreen(MediaItemDrawable drawable) {
        RectF scaledImage = MathUtils.scaleToFit(drawable.getContentWidth(), drawable.getContentHeight(),
                screenSize);
        drawable.setRect(scaledImage);
    }

    public void setScreenSize(int width, int height) {
        screenSize.set(0f, 0f, width, height);
        needUpdate = true;
    }

    public void setSpeed(long speed_) {
        this.speed = speed_;
    }
}
