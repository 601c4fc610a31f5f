/*
 * Runs an automatic, looping mosaic slideshow by sliding a cyclic recycler view sideways on a
 * timer. The scheduler's runnable calls arrowScroll, which normalizes the view's translation,
 * measures how far to move from item edges in the mosaic layout manager, animates the translation,
 * and then schedules the next advance. Touches, keys and adapter clicks are routed to slideshow
 * gesture and key listeners. The factory must run before the lifecycle callbacks, because
 * onCreateView, onActivityCreated and the scroll methods use the scheduler and loading-state
 * handler that initSlideshow creates.
 */
package com.amazon.gallery.framework.kindle.fragment.slideshow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.touch.EnhancedGestureDetector;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.InvalidateDataEvent;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.gallery.widget.GridLoadingStateHandler;
import com.amazon.gallery.framework.gallery.widget.ItemViewFactory;
import com.amazon.gallery.framework.kindle.recyclerview.CyclicRecyclerView;
import com.amazon.gallery.framework.kindle.recyclerview.RecyclerAdapter;
import com.amazon.gallery.framework.kindle.widget.BadgeableItemViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.preferences.SlideSpeed;
import com.amazon.gallery.framework.slideshow.DissolveSlideshowViewPager;
import com.amazon.gallery.framework.slideshow.Slideshow;
import com.amazon.gallery.framework.slideshow.SlideshowContext;
import com.amazon.gallery.framework.slideshow.SlideshowGestureListener;
import com.amazon.gallery.framework.slideshow.SlideshowKeyListener;
import com.amazon.gallery.framework.slideshow.SlideshowScheduler;
import com.amazon.gallery.thor.app.activity.ContentConfigurationHolder;

import java.util.concurrent.TimeUnit;

/**
 * Fragment which shows Mosaic slideshow
 */
public class SlideshowMosaicFragment extends CyclicMosaicFragment implements Slideshow {

    public static final String TAG = SlideshowMosaicFragment.class.getName();

    /**
     * Slides last as long as the dissolve pager's fade, so both slideshow styles animate at the
     * same pace.
     */
    public static final long ANIMATION_DURATION = DissolveSlideshowViewPager.FADE_DURATION;
    public static final long DISPLAY_SPEED_SLOW_MS   = TimeUnit.SECONDS.toMillis(10);
    public static final long DISPLAY_SPEED_MEDIUM_MS = TimeUnit.SECONDS.toMillis(7);
    public static final long DISPLAY_SPEED_FAST_MS   = TimeUnit.SECONDS.toMillis(5);

    public SlideshowContext slideshowContext;
    public SlideshowKeyListener mKeyListener;
    public SlideshowScheduler scheduler;

    public EnhancedGestureDetector mGestureDetector;
    /**
     * Starts at the superclass default and is overwritten by onScroll, so auto-advance keeps going
     * in the direction of the last manual or automatic scroll.
     */
    public Direction direction = SlideshowMosaicFragment.DEFAULT_DIRECTION;
    /**
     * Delay between automatic advances; setSpeed replaces it, and onScroll reads it each time it
     * schedules the next advance.
     */
    public long intervalMs = DISPLAY_SPEED_MEDIUM_MS;

    /**
     * Read once in onActivityCreated to decide whether auto-advance starts on its own; set through
     * playPostCreate(boolean) before that point.
     */
    public boolean playPostCreate = true;

    public GridLoadingStateHandler loadingStateHandler;
    public PausableDisposableObserver<InvalidateDataEvent> invalidateDataEventObserver;

    /**
     * Sets the context first, then builds the scheduler and loading handler; a fragment made any
     * other way leaves both null.
     */
    public static SlideshowMosaicFragment newInstance(final SlideshowContext context) {
        final SlideshowMosaicFragment fragment = new SlideshowMosaicFragment();
        fragment.setSlideshowContext(context);
        fragment.initSlideshow();
        return fragment;
    }

    public void setSlideshowContext(final SlideshowContext slideshowContext) {
        this.slideshowContext = slideshowContext;
        setContext(this.slideshowContext.getContext());
    }

    public void initSlideshow() {
        setShouldSetupHeader(false);
        scheduler = new SlideshowScheduler(
                new Runnable() {
                    @Override
                    public void run() {
                        // Timer ticks that arrive while the fragment is paused or stopped are
                        // dropped rather than moving a hidden view.
                        if (isResumed()) {
                            arrowScroll(direction);
                            GLogger.i(TAG, "Auto scroll in %s", direction.name());
                        }
                    }
                });
        this.loadingStateHandler = new GridLoadingStateHandler();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The subscription is built through newIfDisposed from the current field, and the
        // lifecycle drives it afterwards: resumed in onResume, paused in onPause, disposed in
        // onDestroy.
        invalidateDataEventObserver = PausableDisposableObserver
                .newIfDisposed(invalidateDataEventObserver,
                        () -> globalBusHelper.subscribe(InvalidateDataEvent.class, this::onInvalidateDataEvent));
        mGestureDetector = new EnhancedGestureDetector(getContext(), new SlideshowGestureListener(this, mScreenModeManager));
        mKeyListener = new SlideshowKeyListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The loading indicator is taken from the inflated layout so that the handler can update
        // it after each finished scroll.
        loadingStateHandler.setLoadingView(view.findViewById(R.id.chrome_activity_indicator));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (playPostCreate) {
            scheduler.startAutoAdvance(intervalMs);
        }

        // Returning true consumes every touch, so the recycler never scrolls itself; all movement
        // comes from arrowScroll, and taps and flings reach the gesture detector.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });
        mRecyclerView.setOnKeyListener(mKeyListener);
    }

    @Override
    public RecyclerAdapter setupAdapter(BaseAdapter baseAdapter, ItemViewFactory<MediaItem> itemViewFactory, BadgeableItemViewFactory<MediaItem> badgeableItemViewFactory) {
        RecyclerAdapter adapter = super.setupAdapter(baseAdapter, itemViewFactory, badgeableItemViewFactory);
        // Gives the item factory the same loading handler that arrowScroll notifies, so item
        // loading state and scroll completion are tracked together.
        itemViewFactory.setGridStatus(loadingStateHandler);
        return adapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        invalidateDataEventObserver.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        invalidateDataEventObserver.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        invalidateDataEventObserver.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer when the view goes away, so the runnable cannot animate a recycler that
        // no longer exists.
        scheduler.stopAutoAdvance();
    }

    @Override
    public void init() {
        super.init();
        // Assumes the host context implements ContentConfigurationHolder; any other context fails
        // on this cast.
        contentConfiguration = ((ContentConfigurationHolder) getContext()).getMediaContentConfiguration();
        if (contentConfiguration == null) {
            GLogger.i(TAG, "Content configuration is null");
            handleContentConfigurationLost();
        }

    }
    public void handleContentConfigurationLost() {
        // With no activity to close, the missing configuration is raised as an exception;
        // otherwise the host activity is finished.
        if (getActivity() == null) {
            throw new IllegalArgumentException("contentConfiguration cannot be null");
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void setSpeed(SlideSpeed speed) {
        // Maps the speed to 10 s, 7 s or 5 s. Any other value falls back to 7 s, and the new
        // interval applies from the next scheduled advance.
        switch (speed) {
            case SLOW:
                intervalMs = DISPLAY_SPEED_SLOW_MS;
                break;
            case MEDIUM:
                intervalMs = DISPLAY_SPEED_MEDIUM_MS;
                break;
            case FAST:
                intervalMs = DISPLAY_SPEED_FAST_MS;
                break;
            default:
                intervalMs = DISPLAY_SPEED_MEDIUM_MS;
        }
    }

    public void restart() {
        resetScroll();
    }

    @Override
    public void restart(int position) {
        // The position is ignored, and the mosaic always resets its scroll.
        restart();
    }

    @Override
    public void play(boolean direction) {
        if (direction) {
            // Starting passes 0 as the delay rather than intervalMs; false stops the timer.
            scheduler.startAutoAdvance(0);
        } else {
            scheduler.stopAutoAdvance();
        }
    }

    @Override
    public void playPostCreate(boolean playPostCreate) {
        this.playPostCreate = playPostCreate;
    }

    @Override
    public boolean isPlaying() {
        return scheduler.isAutoAdvancing();
    }

    @Override
    public void exit() {
        slideshowContext.close();
    }

    @Override
    public boolean playVideo() {
        return false;
    }

    @Override
    public void setSoundEffectsEnabled(boolean isEnabled) {

    }

    @Override
    public void next(Direction direction) {
        arrowScroll(direction);
    }

    @Override
    public void rotate(float degrees) {
        // Rotation is applied only when the recycler is the cyclic type; otherwise the call does
        // nothing.
        if (mRecyclerView instanceof CyclicRecyclerView) {
            ((CyclicRecyclerView) mRecyclerView).rotateEachViewBy(degrees);
        }
    }

    @Override
    public void addScrollFullScreenListener() {

    }

    @Override
    public void setupAdapterListeners() {
        //forward clicks back to the gesture listener
        mAdapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null event is passed because the click has no MotionEvent, so the
                    // listener's tap handling must not read it.
                    mGestureDetector.getListener().onSingleTapUp(null);
                }
            });
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mosaic_slideshow;
    }

    public void onInvalidateDataEvent(InvalidateDataEvent event) {
        onDataInvalidated(event.isHardReset());
    }

    /**
     * First normalizes translation for this direction, then animates by the computed offset, then
     * records the direction and reschedules. Both animation end and cancel re-normalize, which
     * turns the final translation back into real scroll.
     */
    public boolean arrowScroll(final Direction direction) {
        prepareViewPositionForScroll(direction);
        final int desiredScrollPosition = findDesiredScrollPosition(direction);
        mRecyclerView.animate()
                .translationXBy(desiredScrollPosition)
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        resetPosition();
                        // Only a finished slide reports to the loading handler; a cancelled one
                        // just restores its position.
                        loadingStateHandler.onScrollFinished(mRecyclerView);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        resetPosition();
                    }

                    private void resetPosition() {
                        prepareViewPositionForScroll(direction);
                    }
                }).start();
        // Runs right after the animation starts, not when it ends, so the next advance is timed
        // from the start of this slide.
        onScroll(direction);
        return true;
    }

    /**
     * Moves any translation into real scroll so the content stays where it is on screen. RIGHT
     * rests at translation 0, and LEFT rests at -width/2, which leaves half a width to the left to
     * slide into. Example: RIGHT with translation -300 gives scrollBy(300) and translation 0.
     */
    public final void prepareViewPositionForScroll(Direction direction) {
        int currentTranslationX = (int)mRecyclerView.getTranslationX();
        int desiredPosition = direction == Direction.RIGHT ? 0 : -mRecyclerView.getWidth()/2;

        if (currentTranslationX != desiredPosition) {
            mRecyclerView.scrollBy(-(currentTranslationX - desiredPosition), 0);
            mRecyclerView.setTranslationX(desiredPosition);
            int scrollBy = -(currentTranslationX - desiredPosition);
            String message = "direction: " + direction + " currentTranslationX: " + currentTranslationX + " desiredPosition: " + desiredPosition + " scrollBy: " + scrollBy;
        } else {
            String message = "direction: " + direction + " currentTranslationX: " + currentTranslationX;
        }
    }

    /**
     * Returns a translation delta: negative moves content left, positive moves it right. It stays
     * 0 when no matching item is found, and arrowScroll still animates and reschedules in that
     * case.
     */
    public final int findDesiredScrollPosition(Direction direction) {
        int desiredScrollPosition = 0;
        if (direction == Direction.RIGHT) {
            // for right scroll we want to bring successive item to the right into view
            // this is designed to mimic a user pressing the right arrow

            View lastCompletelyVisibleItemInFirstHalf = mosaicLayoutManager.findLastCompletelyVisibleItemInFirstHalf();
            if (lastCompletelyVisibleItemInFirstHalf != null) {
                // Moves the last fully visible item of the first half just off the left edge.
                // Example: a right edge of 400 gives a delta of -400.
                desiredScrollPosition = -getRightHelper(lastCompletelyVisibleItemInFirstHalf);
            } else {

                View lastPartiallyVisibleItem = mosaicLayoutManager.findLastVisibleItemInFirstHalf();
                if (lastPartiallyVisibleItem != null) {
                    // For a partly visible item, a left edge below 0 means it is already cut off
                    // at the left, so its right edge is used; otherwise its left edge is used.
                    desiredScrollPosition = -(getLeftHelper(lastPartiallyVisibleItem) < 0 ? getRightHelper(lastPartiallyVisibleItem) : getLeftHelper(lastPartiallyVisibleItem));
                }
            }

        } else {
            // for left key scroll we want to bring the first item off the screen to the left out of view
            // this is designed to mimic a user pressing the left arrow

            View firstCompletelyVisibleItemInSecondHalf = mosaicLayoutManager.findFirstCompletelyVisibleItemInSecondHalf();
            if (firstCompletelyVisibleItemInSecondHalf != null) {
                // Moves this item's left edge to the view's right edge. Example: a width of 1000
                // and a left edge of 700 give +300.
                desiredScrollPosition = mRecyclerView.getWidth() - getLeftHelper(firstCompletelyVisibleItemInSecondHalf);
            } else {

                View firstPartiallyVisibleItem = mosaicLayoutManager.findFirstVisibleItemInSecondHalf();
                if (firstPartiallyVisibleItem != null) {
                    // If the item ends inside the view, its right edge is aligned with the view's
                    // right edge; otherwise its left edge is used, as above.
                    desiredScrollPosition = getRightHelper(firstPartiallyVisibleItem) <= mRecyclerView.getWidth() ?
                            mRecyclerView.getWidth() - getRightHelper(firstPartiallyVisibleItem) :
                            mRecyclerView.getWidth() - getLeftHelper(firstPartiallyVisibleItem);
                }
            }
        }
        String message = "direction: " + direction + " desiredScrollPosition: " + desiredScrollPosition;

        return desiredScrollPosition;
    }

    public final int getLeftHelper(View view) {
        // Decorated edges include item decorations, so the offsets account for the spacing between
        // mosaic tiles.
        return mosaicLayoutManager.getDecoratedLeft(view);
    }

    public final int getRightHelper(View view) {
        return mosaicLayoutManager.getDecoratedRight(view);
    }

    public final void onScroll(Direction direction) {
        this.direction = direction;
        scheduler.scheduleNextAdvance(intervalMs);
    }

    @Override
    public boolean isEmptyViewSupported() {
        // Empty-view support and its display are handled by the slideshow context; this fragment
        // only toggles the recycler's visibility.
        return slideshowContext.hasEmptyView();
    }

    @Override
    public void hideEmptyView() {
        mRecyclerView.setVisibility(View.VISIBLE);
        slideshowContext.hideEmptyView();
    }

    @Override
    public void showEmptyView() {
        // GONE rather than INVISIBLE, so the recycler takes no space while the context's empty
        // view is shown.
        mRecyclerView.setVisibility(View.GONE);
        slideshowContext.showEmptyView();
    }
}
