/*
 * Turns single-finger touches on a view into vertical drag and fling gestures, reported to an
 * OnSwipeListener. onTouch first feeds each event to a GestureDetectorCompat, whose onFling
 * handles quick swipes of more than 200 pixels. Other down, move and up events drag the view
 * vertically and then animate it back. The view's X and Y read at construction are the rest
 * position every animation returns to. Subclasses override getScale and isValidScale to switch
 * gestures off, for example while an image is zoomed.
 */
package com.amazon.gallery.framework.ui.singleview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.GestureDetectorCompat;

public class TouchSwipeDetector extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    public final GestureDetectorCompat gestureDetector;
    public final OnSwipeListener onSwipeListener;
    /**
     * Screen height in pixels, used as the distance the swipe-up animation travels so the view
     * leaves the screen entirely.
     */
    public final int deviceHeight;
    public final View view;

    /**
     * Rest position captured in the constructor. Drags are measured from it and animations return
     * to it.
     */
    public float viewStartY;
    public float viewStartX;

    /**
     * Recorded on ACTION_DOWN. Only the Y value is read later.
     */
    public float lastTouchX;
    public float lastTouchY;

    /**
     * Set by the owner and passed unchanged to every listener call. Both stay 0 until set.
     */
    public int viewWidth;
    public int viewHeight;

    public TouchSwipeDetector(Context context, OnSwipeListener onSwipeListener, View view) {
        this.onSwipeListener = onSwipeListener;
        this.gestureDetector = new GestureDetectorCompat(context, this);
        this.view = view;
        this.deviceHeight = context.getResources().getDisplayMetrics().heightPixels;
        this.viewStartY = view.getY();
        this.viewStartX = view.getX();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false for multitouch, a rejected scale or a missing listener leaves the event
        // for other handlers. This check also ensures onFling never runs with a null listener.
        if (event.getPointerCount() > 1 || !isValidScale(getScale())
                || onSwipeListener == null ) {
            return false;
        }

        // A fling consumes the event, so its ACTION_UP skips the switch below and its bounce-back.
        if (this.gestureDetector.onTouchEvent(event)) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                this.lastTouchX = x;
                this.lastTouchY = y;
                this.onSwipeListener.onSwipeStarted(this.viewWidth, this.viewHeight);
                break;
            case MotionEvent.ACTION_MOVE:
                // event.getY is relative to the view, which moves with the finger, so this is the
                // step since the last event. For example, down at y=100 and a finger 10px lower
                // gives yMove=10. After the view shifts by 10, the same finger position reads 100
                // again.
                float yMove = event.getY() - lastTouchY;
                float yPos = view.getY();

                view.setY(yPos + yMove);
                // yDiff is positive when the view has been dragged upward. xDiff stays 0 unless
                // something else moves the view horizontally.
                float yDiff = this.viewStartY - view.getY();
                float xDiff = this.viewStartX - view.getX();
                this.onSwipeListener.onSwipeMoved(xDiff, yDiff, this.viewWidth,
                        this.viewHeight);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Lifting the finger or cancelling always snaps the view back to its rest position
                // before the end of the swipe is reported.
                triggerBounceBackAnimation(view);
                this.onSwipeListener.onSwipeEnded(this.viewWidth, this.viewHeight);
                break;
            // Other actions are consumed without doing anything.
            default:
                return true;
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 != null && e2 != null) {
            float differenceY = e2.getRawY() - e1.getRawY();
            if (Math.abs(differenceY) > 200) {
                if (differenceY > 0) {
                    this.onSwipeListener.onSwipeDown(viewWidth, viewHeight);
                    this.triggerBounceBackAnimation(this.view);
                    this.onSwipeListener.onSwipeEnded(viewWidth, viewHeight);
                } else {
                    // When the action is allowed, the view flies off and the listener's
                    // end-of-swipe and onSwipeUp calls come later from the animation callbacks.
                    // Otherwise onSwipeUp is reported at once and the view bounces back.
                    if (this.onSwipeListener.isActionAllowed()) {
                        this.triggerSwipeUpAnimation(this.view);
                    } else {
                        this.onSwipeListener.onSwipeUp(viewWidth, viewHeight);
                        this.triggerBounceBackAnimation(this.view);
                        this.onSwipeListener.onSwipeEnded(viewWidth, viewHeight);
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    /**
     * Slides the view up by one screen height in 100 ms. At the end it hides the view, moves it
     * back to its rest position, reports the end of the swipe, and starts the reappear animation.
     */
    public final void triggerSwipeUpAnimation(final View view) {
        view.animate().translationY(-this.deviceHeight).setDuration(100)
                .setInterpolator(new AccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(0f);
                view.setX(viewStartX);
                view.setY(viewStartY);
                onSwipeListener.onSwipeEnded(viewWidth, viewHeight);
                triggerReappearAnimation(view);
            }
        });
    }

    /**
     * Grows the view from 0.4 scale and zero alpha back to full over 500 ms. onSwipeUp is reported
     * only after the view is fully back.
     */
    public final void triggerReappearAnimation(final View view) {
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(500).setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        view.setScaleX(0.4f);
                        view.setScaleY(0.4f);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                        onSwipeListener.onSwipeUp(viewWidth, viewHeight);
                    }
                });
    }

    /**
     * No duration is set, so the animator's default is used. Scale is reset to 1 when the
     * animation starts.
     */
    public final void triggerBounceBackAnimation(final View view) {
        view.animate().x(viewStartX).y(viewStartY)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                    }
                });
    }

    /**
     * Default scale is 1. PhotoFragment's detector overrides this to return the fragment's current
     * zoom.
     */
    public float getScale() {
        return 1.0f;
    }

    /**
     * Accepts every scale by default, so gestures are never disabled by zoom.
     */
    public boolean isValidScale(float scale) {
        return true;
    }

    public interface OnSwipeListener {
        // Called when the view has been swiped upwards.
        void onSwipeUp(int viewWidth, int viewHeight);
        /**
         * Called by a downward fling, before the view bounces back.
         */
        void onSwipeDown(int viewWidth, int viewHeight);

        /**
         * Chooses what happens on an upward fling: the fly-off animation when true, an immediate
         * onSwipeUp and bounce-back when false.
         */
        boolean isActionAllowed();
        // Called each time the view is dragged
        void onSwipeMoved(float xMove, float yMove, int viewWidth, int viewHeight);
        // Called whenever the user touches the view
        void onSwipeStarted(int viewWidth, int viewHeight);
        // Called when the user stops touching the view
        void onSwipeEnded(int viewWidth, int viewHeight);
    }
}
