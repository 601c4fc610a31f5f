package com.amazon.gallery.framework.slideshow;

import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.widget.GalleryViewPager;
import com.amazon.gallery.framework.gallery.widget.holder.SlideshowViewHolder;
import com.amazon.gallery.framework.preferences.SlideSpeed;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * The {@link SlideshowViewPager} provides basic support for image animations according to the provided swipe positions
 * from its supplied {@link AbstractSlideshowPagerAdapter} by overriding {@link #transformPage(android.view.View, float)}}.
 */
public abstract class SlideshowViewPager extends GalleryViewPager implements ViewPager.PageTransformer {
    public static final String TAG = SlideshowViewPager.class.getName();

    public static final long ROTATE_DURATION_MS = TimeUnit.SECONDS.toMillis(2);
    public static final long SKIP_DURATION_MS = TimeUnit.SECONDS.toMillis(1);

    public AbstractSlideshowPagerAdapter slideshowPagerAdapter;
    public SlideshowAnimationListener slideshowAnimationListener;
    public SlideshowScheduler scheduler;

    public int lastPosition = -1;
    public int skipCount;
    public boolean scrollFromScheduler;

    /**
     * The direction used for auto scrolling.
     */
    public Slideshow.Direction direction = Slideshow.DEFAULT_DIRECTION;

    public long intervalMs;
    public long lastTransitionTime = 0;

    public float rotationDegrees = 0;

    public boolean isScrollFromDataSetChange;

    public int lastAnimated = -1;

    public interface SlideshowAnimationListener {
        void animationStart(int pos1, int pos2, boolean isImageLoadingForP1, boolean isImageLoadingForP2);
    }

    public SlideshowViewPager(Context context) {
        super(context);

        init();
    }

    public SlideshowViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        init();
    }

    @SuppressWarnings("Convert2Lambda")
    public final void init() {
        scheduler = new SlideshowScheduler(new Runnable() {
            @Override
            public void run() {
                if (isShown()) {
                    arrowScroll(direction, true);

                    GLogger.i(TAG, "Auto scroll in %s", direction.name());
                }
            }
        });

        // Page changes take no scroll time; the page transformer handles the visuals
        setScrollSpeed(0);

        addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                SlideshowViewPager.this.onPageSelected(position);
            }
        });

        setPageTransformer(false, this);

        addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The first layout may have no children yet; the listener stays attached until
                // there is a page to animate, then removes itself.
                if (getChildCount() > 0) {
                    startAnimation(-1, getCurrentItem());

                    removeOnLayoutChangeListener(this);
                }
            }
        });
    }

    /**
     * Handle this class's loop the view mechanism first before handing off to
     * {@link ViewPager#arrowScroll(int)}
     *
     * @param direction
     *        Specifies which direction the user requested to move in.
     * @return true if the move was performed
     */
    @Override
    public boolean arrowScroll(int direction) {
        boolean didMove = super.arrowScroll(direction);

        // ViewPager's own arrow scroll stops at the ends; wrapping happens here only when it did
        // not move, so the slideshow loops both ways.
        if (!didMove && getAdapter() != null) {
            if (direction == FOCUS_LEFT || direction == FOCUS_BACKWARD) {
                if (getCurrentItem() == 0) {
                    // An empty adapter never reaches here, because the current item 0 is not equal
                    // to count - 1 = -1 in the forward branch, and in the backward branch it would
                    // pass -1 to ViewPager.
                    setCurrentItem(getAdapter().getCount() - 1, true);

                    didMove = true;
                }
            } else if (direction == FOCUS_RIGHT || direction == FOCUS_FORWARD) {
                if (getCurrentItem() == getAdapter().getCount() - 1) {
                    setCurrentItem(0, true);

                    didMove = true;
                }
            }

            if (didMove) {
                playSoundEffect(SoundEffectConstants.getContantForFocusDirection(direction));
            }
        }

        return didMove;
    }

    /**
     * Takes {@link AbstractSlideshowPagerAdapter} as its argument. Throws {@link IllegalArgumentException}
     * if otherwise.
     *
     * @param adapter
     *        Adapter to set.
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Null is accepted to detach the adapter; any other type must be the slideshow adapter
        // because the pager calls its methods directly.
        if (adapter != null && !(adapter instanceof AbstractSlideshowPagerAdapter)) {
            throw new IllegalArgumentException(PagerAdapter.class.getSimpleName()
                                               + " must be of type "
                                               + AbstractSlideshowPagerAdapter.class.getSimpleName());
        }

        AbstractSlideshowPagerAdapter oldAdapter = slideshowPagerAdapter;

        slideshowPagerAdapter = (AbstractSlideshowPagerAdapter)adapter;

        super.setAdapter(adapter);

        // The old adapter is torn down only after the new one is installed.
        if (oldAdapter != null) {
            oldAdapter.performDestruction();
        }
    }

    /**
     * Called every time a {@link ViewPager} child is swiped to a new position. Cancels the
     * pager's own translation so the pages stay in place.
     *
     * @param view
     *          Child of the object that is currently being swiped to another position.
     * @param position
     *         Position of view with respect to the center of the {@link ViewPager}.
     */
    @Override
    public void transformPage(View view, float position) {
        // Cancelling the built-in offset keeps every page stacked at the same spot, so only the
        // subclass animations show the change.
        view.setTranslationX(view.getWidth() * -position);
    }

    @Override
    public void setCurrentItem(int item) {
        // A refused move is retried after the one-second skip delay only when it was refused for a
        // loading image; a move refused by the 275 ms gap is simply dropped.
        if (!canTransition(item)) {
            if (getSkipCount() > 0) {
                scheduleNextAdvanceForSkip();
            }

            return;
        }

        updateLastTransitionTime();

        // The adapter's destruction step runs before the page changes, which would not happen if
        // the move were refused.
        if (slideshowPagerAdapter != null) {
            slideshowPagerAdapter.performDestruction();
        }

        super.setCurrentItem(item);
        // Every accepted page change restarts the auto-advance countdown from the full interval.
        scheduler.scheduleNextAdvance(intervalMs);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Same gating as the one-argument form, so every entry point goes through canTransition.
        if (!canTransition(item)) {
            if (getSkipCount() > 0) {
                scheduleNextAdvanceForSkip();
            }

            return;
        }

        updateLastTransitionTime();

        if (slideshowPagerAdapter != null) {
            slideshowPagerAdapter.performDestruction();
        }

        super.setCurrentItem(item, smoothScroll);
        scheduler.scheduleNextAdvance(intervalMs);
    }

    @Override
    public void onViewAdded(View child) {
        // Pages created later take on the total rotation, so all pages stay aligned.
        if (rotationDegrees != 0) {
            child.setRotation(rotationDegrees);
        }

        super.onViewAdded(child);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A one-shot listener restarts the animation on the current page after the new
        // configuration is laid out, once the views have their new sizes.
        addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Passing -1 as the left page means no outgoing view, since getIndex reports -1
                // for no page and such children are skipped.
                startAnimation(-1, getCurrentItem());

                removeOnLayoutChangeListener(this);
            }
        });
    }

    public abstract void setSpeed(SlideSpeed speed);

    public abstract void startOldImageViewAnimation(AnimationData data);

    public abstract void startOldOverlayViewAnimation(AnimationData data);

    public abstract void startNewImageViewAnimation(AnimationData data);

    public abstract void startNewOverlayViewAnimation(AnimationData data);

    /**
     * @return the previous page animated so that if the onLayoutChangeListener
     * was not triggered yet (due to layout creation) the method startAnimation
     * can refer to the correct page normally shown on screen before layout
     * change.
     */
    private int getPreviousAnimatedPage() {
        return lastAnimated;
    }

    /**
     * Starts the scheduler for auto advancing pages with pre-set interval.
     */
    public void startAutoScroll() {
        startAutoScroll(intervalMs);
    }

    /**
     * Starts the scheduler for auto advancing pages with specified interval.
     *
     * @param delay Interval for auto advancing pages.
     */
    public void startAutoScroll(long delay) {
        scheduler.startAutoAdvance(delay);
    }

    /**
     * Stops auto advancing pages.
     */
    public void stopAutoScroll() {
        scheduler.stopAutoAdvance();
    }

    public boolean isAutoScrolling() {
        return scheduler.isAutoAdvancing();
    }

    public boolean isScrollFromScheduler() {
        return scrollFromScheduler;
    }

    public Slideshow.Direction getDirection() {
        return direction;
    }

    /**
     * Sets the direction used for auto scrolling.
     *
     * @param direction Auto scroll direction.
     */
    public void setDirection(Slideshow.Direction direction) {
        this.direction = direction;
    }

    /**
     * Rotate each view by given degrees.
     *
     * @param rotationDegrees
     *        The amount to rotate the views by
     */
    public void rotateEachViewBy(float rotationDegrees) {
        this.rotationDegrees += rotationDegrees;
        int currentPos = getCurrentItem();

        for (int i = 0; i < getChildCount(); ++i) {
            View v = getChildAt(i);

            // The visible page rotates smoothly to the running total, while off-screen pages jump
            // straight to it.
            if (slideshowPagerAdapter.getIndex(v) == currentPos) {
                v.animate()
                        .rotation(this.rotationDegrees)
                        .setDuration(ROTATE_DURATION_MS)
                        .start();
            } else {
                v.setRotation(this.rotationDegrees);
            }
        }
    }

    /**
     * Scrolls {@link SlideshowViewPager} to next page depending on direction
     * passed as param.
     *
     * @param direction Direction in which the view should be scrolled.
     * @param scheduled Boolean to denote whether scroll is initiated by scheduler or not - true if scroll is
     *                  initiated by scheduler - false otherwise.
     */
    public void arrowScroll(Slideshow.Direction direction, boolean scheduled) {
        isScrollFromDataSetChange = false;
        this.scrollFromScheduler = scheduled;

        // Any direction other than RIGHT scrolls left.
        arrowScroll(direction == Slideshow.Direction.RIGHT ? FOCUS_RIGHT : FOCUS_LEFT);
    }

    /**
     * Handles when a slideshow page is selected and determines in which
     * direction slideshow pages are scrolling.
     * Adds a content description to automatically tag images to allow for automated testing
     * @param position The page position that is chosen.
     */
    public void onPageSelected(int position) {
        // The first selection does not change the direction because there is no previous page to
        // compare against.
        if (lastPosition != -1) {
            // the direction is set each time a move is done
            int lastPage = getAdapter().getCount() - 1;

            // Wrap checks come first, since last→first would otherwise read as a move to the left.
            if (position == 0 && lastPosition == lastPage) {
                // case we change from the last page to the first one
                direction = Slideshow.Direction.RIGHT;
            } else if (position == lastPage && lastPosition == 0) {
                // case we scroll pages backward
                direction = Slideshow.Direction.LEFT;
            } else if (position > lastPosition) {
                direction = Slideshow.Direction.RIGHT;
            } else if (position < lastPosition) {
                direction = Slideshow.Direction.LEFT;
            } else {
                direction = Slideshow.DEFAULT_DIRECTION;
            }
        }

        lastPosition = position;

        // After a data set change the visible child is rebound in place instead of running a
        // transition.
        if (!isScrollFromDataSetChange) {
            startAnimation(position);
        } else {
            // we don't animate when onDataSetChanged occurred
            // we update the current view
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);

                if (slideshowPagerAdapter.getIndex(child) == lastAnimated) {
                    slideshowPagerAdapter.bindView(position, child);
                }
            }
        }
    }

    public void startAnimation(int posToRight) {
        startAnimation(getPreviousAnimatedPage(), posToRight);
    }

    /**
     * Retrieves the pages of interest (selected and previously selected) and animate them.
     * @param posToLeft Page on the left that animates.
     * @param posToRight Page on the right that animates.
     */
    public void startAnimation(int posToLeft, int posToRight) {
        View viewLeft = null;
        View viewRight = null;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int pos = slideshowPagerAdapter.getIndex(child);
            slideshowPagerAdapter.getImageView(child);

            if (pos != -1) {
                // Each position claims only the first matching child; other indexed children are
                // hidden so only the two animating pages show.
                if (viewRight == null && pos == posToRight) {
                    viewRight = child;
                    viewRight.setVisibility(View.VISIBLE);
                } else if (viewLeft == null && pos == posToLeft) {
                    viewLeft = child;
                    viewLeft.setVisibility(View.VISIBLE);
                } else {
                    child.setVisibility(View.GONE);
                }
            }
        }


        AnimationData animationData = createAnimationData(viewLeft, viewRight);

        addContentDescriptionForAutomation(viewLeft, viewRight);

        if (slideshowAnimationListener != null) {
            slideshowAnimationListener.animationStart(posToLeft,
                                                      posToRight,
                                                      isImageLoading(posToLeft),
                                                      isImageLoading(posToRight));
        }

        GLogger.i(TAG, "Starting animation from %d to %d, data: %s", posToLeft, posToRight, animationData);

        startAnimation(animationData);

        // Recorded after the animation starts, so the next one uses this page as the outgoing
        // side.
        lastAnimated = posToRight;
    }

    public final void addContentDescriptionForAutomation(View viewLeft, View viewRight) {
        if (viewLeft != null) {
            slideshowPagerAdapter.addContentDescriptionForAutomation(viewLeft);
        }

        if (viewRight != null) {
            slideshowPagerAdapter.addContentDescriptionForAutomation(viewRight);
        }
    }

    public boolean isImageLoading(int currentPos) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);

            if (currentPos == slideshowPagerAdapter.getIndex(v)) {
                return slideshowPagerAdapter.isImageLoading(v);
            }
        }

        return false;
    }

    public int getSkipCount() {
        return skipCount;
    }

    public void incrementSkipCount() {
        ++skipCount;
    }

    public void resetSkipCount() {
        skipCount = 0;
    }

    public void scheduleNextAdvanceForSkip() {
        scheduler.scheduleNextAdvance(SKIP_DURATION_MS);
    }

    public long getMaxSkipCount() {
        // Allows roughly two intervals of one-second skips; e.g. a 5000 ms interval gives
        // 2*5000/1000 = 10 skips, while an interval under a second gives 2*interval/interval = 2.
        return 2 * intervalMs / Math.min(intervalMs, SlideshowViewPager.SKIP_DURATION_MS);
    }

    public AnimationData createAnimationData(View viewLeft, View viewRight) {
        AnimationData data = new AnimationData();

        setupAnimationData(data, viewLeft, viewRight);

        return data;
    }

    /**
     * Fills in the image and overlay views of both animating pages and the size of the new image.
     * @param data Data that will be modified for further use.
     * @param viewLeft View on the left that animates.
     * @param viewRight View on the right that animates.
     */
    public void setupAnimationData(AnimationData data, View viewLeft, View viewRight) {
        if (viewLeft != null) {
            data.oldImageView = slideshowPagerAdapter.getImageView(viewLeft);
            data.oldOverlayView = getOverlayView(viewLeft);
        }

        if (viewRight != null) {
            data.newImageView = slideshowPagerAdapter.getImageView(viewRight);
            data.newOverlayView = getOverlayView(viewRight);


            Dimension dimens = slideshowPagerAdapter.getDimension(viewRight);
            if (dimens != null) {
                data.imageWidth = dimens.getWidth();
                data.imageHeight = dimens.getHeight();
            }
        }
    }

    public final View getOverlayView(View containerView) {
        SlideshowViewHolder holder = (SlideshowViewHolder) containerView.getTag();
        return holder == null ? null : holder.getOverlayView();
    }

    public final boolean canTransition(int currentPos) {
        // Transitions closer than 275 ms to the previous one are refused, whatever their source;
        // only scheduler-driven moves are also held back while the target image loads.
        boolean delayPassed = SystemClock.uptimeMillis() - lastTransitionTime >= 275L;

        if (!delayPassed) {
            return false;
        }

        boolean isNextImageLoading = isScrollFromScheduler() && isImageLoading(currentPos);

        // Once the skip count passes the maximum, the move goes ahead even if the image is still
        // loading, so a slow image cannot stall the slideshow.
        if (isNextImageLoading && getSkipCount() <= getMaxSkipCount()) {
            GLogger.w(TAG, "Skipping transition as screensaver next image is still loading.");

            incrementSkipCount();

            return false;
        }

        // Any allowed transition clears the skip count, so the skip budget applies per move.
        resetSkipCount();

        return true;
    }

    public void updateLastTransitionTime() {
        lastTransitionTime = SystemClock.uptimeMillis();
    }

    /**
     * Use reflection to get the ViewPager's scroller and change the time for animation duration
     * This is necessary since we want to set a specific speed on the scroller, so we change it with setDuration
     * @param duration the amount of time for the animation
     */
    private void setScrollSpeed(int duration) {
        // Swaps ViewPager's private scroller by reflection; if the field is missing, the error is
        // logged and the default scroll speed stays.
        try {
            final String fieldName = "mScroller";
            Field scroller = ViewPager.class.getDeclaredField(fieldName);
            scroller.setAccessible(true);
            final FixedSpeedScroller scroll = new FixedSpeedScroller(getContext());
            scroll.setDuration(duration);
            scroller.set(this, scroll);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            GLogger.ex(TAG, "Unable to set scroll speed on view pager", e);
        }
    }

    /**
     * Function call for percolating dataset changes updates
     */
    public void onDataSetChanged() {
        isScrollFromDataSetChange = true;
    }

    public final void startAnimation(AnimationData animationData) {
        startOldImageViewAnimation(animationData);

        startOldOverlayViewAnimation(animationData);

        startNewImageViewAnimation(animationData);

        startNewOverlayViewAnimation(animationData);
    }

    public void setSlideshowAnimationListener(SlideshowAnimationListener slideshowAnimationListener) {
        this.slideshowAnimationListener = slideshowAnimationListener;
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // Key events are always ignored, so keyboard and D-pad input does not move pages.
        return false;
    }

    /**
     * Used to store views and bitmap width and height which are
     * used to animate slideshow pictures.
     */
    public static class AnimationData {
        public View oldImageView;
        public View newImageView;
        public View oldOverlayView;
        public View newOverlayView;
        public int imageWidth;
        public int imageHeight;

        public StringBuilder getAnimationDataString() {
            return new StringBuilder("oldImageView=")
                    .append(oldImageView)
                    .append(", newImageView=")
                    .append(newImageView)
                    .append(", imageWidth=")
                    .append(imageWidth)
                    .append(", imageHeight=")
                    .append(imageHeight);
        }

        @Override
        public String toString() {
            return getAnimationDataString()
                    .insert(0, "AnimationData{")
                    .append("}")
                    .toString();
        }

        public View getOldImageView() {
            return oldImageView;
        }

        public View getNewImageView() {
            return newImageView;
        }

        public View getOldOverlayView() {
            return oldOverlayView;
        }

        public View getNewOverlayView() {
            return newOverlayView;
        }

        public int getImageWidth() {
            return imageWidth;
        }

        public int getImageHeight() {
            return imageHeight;
        }
    }
}
