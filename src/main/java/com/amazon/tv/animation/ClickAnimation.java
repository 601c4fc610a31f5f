/*
 * Gives a view a press effect: it plays a bounce animation loaded from resources and fades an
 * optional nine-patch background in and then out. Starting the view animation fires
 * onAnimationStart, which begins the "down" fade. A Timer then switches it to the "up" fade after
 * the down duration. The view must forward its onDraw here so the background is painted, and the
 * listener is told once the bounce animation ends.
 */
package com.amazon.tv.animation;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.amazon.tv.uilibrary.R;

import java.util.Timer;
import java.util.TimerTask;

public class ClickAnimation {

    public interface Listener {

        public void onClickFinished(View view);

    }

    public final View mView;
    public final android.view.animation.Animation mAnimation;
    public final int mDownDuration;
    public final int mUpDuration;

    /**
     * 0 means idle, 1 means the background is fading in, and -1 means it is fading out; start
     * refuses while it is nonzero.
     */
    public int mDirection = 0;
    /**
     * Start time of the current fade, in wall-clock milliseconds.
     */
    public long mStart = 0;
    public long mDuration = 0;

    public Listener mListener = null;

    public NinePatchDrawable mBackground = null;
    public final Rect mClipBounds = new Rect();

    /**
     * Drives the phases from the view animation's own callbacks, so the timing follows the
     * animation that was actually started.
     */
    public final android.view.animation.Animation.AnimationListener mAnimationListener =
    new android.view.animation.Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(android.view.animation.Animation animation) {
            // Clears the direction first, so onDraw stops painting the background and start can
            // accept a new click.
            mDirection = 0;
            // Posting defers the listener to a later pass of the view's message queue instead of
            // calling it from inside the animation callback.
            mView.post(new Runnable() {

                @Override
                public void run() {
                    onFinished();
                }

            });
        }

        @Override
        public void onAnimationRepeat(android.view.animation.Animation animation) {
        }

        @Override
        public void onAnimationStart(android.view.animation.Animation animation) {
            onStartDown();
        }
    };

    public ClickAnimation(View view, AttributeSet attrs) {
        final Context context = view.getContext();
        final Resources res = view.getResources();

        mView = view;
        mAnimation = AnimationUtils.loadAnimation(context, R.anim.click_bounce_animation);
        mDownDuration = res.getInteger(R.integer.click_down_duration_ms);
        mUpDuration = res.getInteger(R.integer.click_up_duration_ms);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClickAnimation);
        // A missing attribute yields -1, which setClickBackgroundResourceId treats as "no
        // background".
        setClickBackgroundResourceId(
                a.getResourceId(R.styleable.ClickAnimation_click_background,
                -1/*invalid*/));
        a.recycle();
    }

    public void setClickBackground(NinePatchDrawable background) {
        mBackground = background;
    }

    public void setClickBackgroundResourceId(int resourceId) {
        // Only positive ids are loaded; the resource must be a nine-patch or the cast fails.
        if (resourceId > 0) {
            setClickBackground((NinePatchDrawable) mView.getResources().getDrawable(resourceId));
        } else {
            setClickBackground(null);
        }
    }

    public boolean start(Listener listener) {
        if (mDirection != 0) {
            return false;
        }
        mListener = listener;
        if (mAnimation != null) {
            // Reset lets the same loaded animation be replayed on every click.
            mAnimation.reset();
            mAnimation.setAnimationListener(mAnimationListener);
            mView.startAnimation(mAnimation);
            return true;
        }
        return false;
    }

    public void onDraw(Canvas canvas) {
        if (mBackground != null && mDirection != 0) {
            final float totalDuration = mDuration;
            // Elapsed time is capped at the phase duration, so progress stops at 1.
            final float elapsedTime = Math.min(System.currentTimeMillis() - mStart, mDuration);
            float progress = elapsedTime / totalDuration;
            if (mDirection < 0) {
                // In the up phase progress runs backwards, so the background fades out along the
                // same curve; for example, 50 ms into a 200 ms up phase gives 1 - 0.25 = 0.75.
                progress = 1 - progress;
            }
            final float value = mAnimation.getInterpolator().getInterpolation(progress);
            // Scales the curve value to a paint alpha; a value of 0.5 gives 127.
            int alpha = (int) (255 * value);
            if (alpha > 0) {
                mBackground.setAlpha(alpha);
                // The background is stretched over the canvas clip, so it covers whatever area is
                // being redrawn.
                canvas.getClipBounds(mClipBounds);
                mBackground.setBounds(mClipBounds);
                mBackground.draw(canvas);
            }
            // keep redrawing until finished
            mView.invalidate();
        }
    }

    public final void onStartDown() {
        mDirection = 1;
        mDuration = mDownDuration;
        mStart = System.currentTimeMillis();

        // A new one-shot timer is made for each click and cancels itself after it fires; onStartUp
        // runs on that timer's thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                onStartUp();
                timer.cancel();
            }
        }, mDuration);
    }

    public final void onStartUp() {
        mDirection = -1;
        mDuration = mUpDuration;
        mStart = System.currentTimeMillis();
    }

    public final void onFinished() {
        if (mListener != null) {
            mListener.onClickFinished(mView);
        }
    }

}
