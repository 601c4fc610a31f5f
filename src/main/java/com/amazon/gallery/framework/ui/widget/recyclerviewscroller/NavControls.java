/*
 * Owns the scroller's views. It inflates the container into the parent, fills the handle and
 * section frames with layouts the scroller picks for the current State, and slides the whole
 * container in and out horizontally. Hiding is posted on the container with a delay, and callers
 * cancel a pending hide before showing again. The isShowing field follows show and hide calls.
 * Section binding runs on the main thread and is posted there when the update comes from another
 * thread.
 */
package com.amazon.gallery.framework.ui.widget.recyclerviewscroller;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.ui.VisibilityAnimator;

/**
 * Maintains a state of the Navigation Controls UI, shown to the user while scrolling.
 */
public class NavControls {
    /**
     * The inflated container; it is both the target of the slide animations and the view that
     * queues delayed hides.
     */
    public View navControlsView;

    public FrameLayout handleFrame;
    public FrameLayout sectionFrame;

    public View handleView;
    public View sectionView;

    /**
     * Set by showNavControls and hideNavControlsRunnable when they are called, not when an
     * animation ends.
     */
    public boolean isShowing = false;
    public State currentState = State.Normal;
    public NavVisibilityAnimator visibilityAnimator;
    /**
     * Kept as one instance so that removeCallbacks in cancelNavHide matches the runnable given to
     * postDelayed.
     */
    public Runnable hideNavRunnable;
    public RecyclerViewScroller recyclerViewScroller;

    public NavControls(ViewGroup parentView, RecyclerViewScroller recyclerViewScroller) {
        this.recyclerViewScroller = recyclerViewScroller;

        // The parent is emptied first, so building controls again on the same parent does not
        // stack layouts.
        parentView.removeAllViews();
        navControlsView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.recycler_view_scroller, parentView);
        handleFrame = (FrameLayout) navControlsView.findViewById(R.id.handle_frame);
        sectionFrame = (FrameLayout) navControlsView.findViewById(R.id.indicator_frame);

        visibilityAnimator = new NavVisibilityAnimator();
        navControlsView.setVisibility(View.GONE);
        visibilityAnimator.setView(navControlsView);

        hideNavRunnable = () -> hideNavControlsRunnable();
        setControlsState(State.Normal);
    }

    /**
     * Replaces the contents of both frames, so handleView and sectionView refer to new views after
     * each call.
     */
    public void setControlsState(State newState) {
        this.currentState = newState;
        inflateViewsForCurrentState();
    }

    public int getHandleHeight() {
        return handleView.getHeight();
    }

    public float getHandleYPos() {
        return handleView.getY();
    }

    public View getHandleFrame() {
        return handleFrame;
    }

    public View getSectionFrame() {
        return sectionFrame;
    }

    public void showNavControls() {
        visibilityAnimator.show();
        isShowing = true;
    }

    public void cancelNavHide() {
        navControlsView.removeCallbacks(hideNavRunnable);
    }

    /**
     * Each call queues one more run; cancelNavHide removes every queued run of the same runnable.
     */
    public void hideNavControls(int delayMs) {
        navControlsView.postDelayed(hideNavRunnable, delayMs);
    }

    public final void hideNavControlsRunnable() {
         visibilityAnimator.hide();
        isShowing = false;
    }

    /**
     * Translation moves the handle and section views together without changing their layout
     * position.
     */
    public void setNavVertOffset(float newYPos) {
        handleView.setTranslationY(newYPos);
        if (sectionView != null) {
            sectionView.setTranslationY(newYPos);
        }
    }

    public void updateSectionIndicatorForAdapterPosition(int position) {
        SectionIndicator sectionIndicator = recyclerViewScroller.getSectionIndicator();

        // Without a section view or an indicator there is nothing to bind. Negative positions,
        // such as the -1 returned for an empty list, are dropped too.
        if (sectionView == null || sectionIndicator == null){
            return;
        }

        if (position < 0){
            return;
        }

        final SectionIndicator.Section section = sectionIndicator.getSectionForAdapterPosition(position);

        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            // if we're already on the main thread we can just update immediately
            sectionIndicator.bindSection(sectionView, section);
        } else {
            // otherwise, post to main thread
            sectionView.post(() -> sectionIndicator.bindSection(sectionView, section));
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Both frames are emptied before inflating, so each holds only the layouts for the current
     * state.
     */
    public final void inflateViewsForCurrentState() {
        LayoutInflater layoutInflater = LayoutInflater.from(navControlsView.getContext());

        handleFrame.removeAllViews();
        sectionFrame.removeAllViews();

        handleView = layoutInflater.inflate(recyclerViewScroller.getHandleLayoutResId(currentState), handleFrame);

        SectionIndicator sectionIndicator = recyclerViewScroller.getSectionIndicator();
        if (sectionIndicator != null) {
            sectionView = sectionIndicator.getSectionIndicatorViewForState(currentState, layoutInflater, sectionFrame);
        }
    }

    public enum State {
        Normal, Dragging
    }

    /**
     * Hiding slides the container right by its own width, and showing slides it back to 0; both
     * take 300 ms.
     */
    public class NavVisibilityAnimator extends VisibilityAnimator {
        private NavVisibilityAnimator() {}

        @Override
        public ValueAnimator getHideAnimator() {
            int width = navControlsView.getWidth();
            // A width of 0 means the view has no layout yet. Without measuring, the hide animation
            // would translate by 0 and the controls would stay on screen.
            if (width == 0) {
                // not laid out yet, so measure the view to get its width
                navControlsView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                width = navControlsView.getMeasuredWidth();
            }
            return ObjectAnimator.ofFloat(navControlsView, "translationX", width);
        }

        @Override
        public ValueAnimator getShowAnimator() {
            return ObjectAnimator.ofFloat(navControlsView, "translationX", 0);
        }

        @Override
        public long getDuration() { return 300l; }
    }
}
