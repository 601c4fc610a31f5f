/*
 * Drives click feedback on a view. start plays a bounce animation loaded from resources, and its
 * listener runs a down phase and then an up phase, each timed from resource durations. While a
 * phase runs, onDraw paints an optional nine-patch background whose alpha follows the animation's
 * interpolator, rising during the down phase and falling during the up phase, and keeps
 * invalidating the view. When the animation ends, the direction returns to 0 and the listener's
 * onClickFinished is posted to the view's message queue.
 */
package com.amazon.bueller.launcher.ui.animation;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.amazon.bueller.launcher.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Encapsulation of a click animation.
 */
public final class ClickAnimation {

  public interface Listener {
    public void onClickFinished();
  }

  final View mView;

  private final android.view.animation.Animation mAnimation;

  final int mDownDuration;

  final int mUpDuration;

  // Transient state
  int mDirection = 0;
  /**
   * mDirection is 1 for the down phase, -1 for the up phase and 0 when idle; mStart and mDuration
   * time the current phase in milliseconds.
   */
  long mStart = 0;
  long mDuration = 0;
  Listener mListener = null;

  public NinePatchDrawable mBackground = null;

  /**
   * Creates a new animation for click feedback.
   */
  public ClickAnimation(final View v, final AttributeSet ats) {
    final Context context = v.getContext();
    final Resources r = v.getResources();

    mView = v;
    mAnimation = AnimationUtils.loadAnimation(context, R.anim.click_bounce_animation);
    mDownDuration = r.getInteger(R.integer.click_down_duration_ms);
    mUpDuration = r.getInteger(R.integer.click_up_duration_ms);

    TypedArray tat = context.obtainStyledAttributes(ats, R.styleable.ClickAnimation);
    int id = tat.getResourceId(R.styleable.ClickAnimation_click_background, -1);
    // getResourceId returns -1 when the attribute is absent, so only a set click_background
    // attribute loads a background.
    if (id > 0) {
      mBackground = (NinePatchDrawable) mView.getResources().getDrawable(id);
    } else {
      mBackground = null;
    }
    tat.recycle();
  }

  /**
   * Starts the animation and listens for the completion.
   */
  public boolean start(final Listener listener) {
    // A click already in progress (nonzero direction) is not restarted and returns false, as does
    // a null animation.
    if (mDirection == 0) {
      mListener = listener;

      if (mAnimation != null) {
        mAnimation.reset();
        mAnimation.setAnimationListener(mAnimationListener);
        mView.startAnimation(mAnimation);
        return true;
      }
    }
    return false;
  }

  public void onDraw(final Canvas canvas) {
    if (mBackground != null) {
      if (mDirection != 0) {
        // Progress is the elapsed fraction of the phase, clamped at 1: with mDuration 200 and 50
        // ms elapsed it is 0.25 in the down phase and 0.75 in the up phase.
        float dampedProgress = Math.min(System.currentTimeMillis() - mStart, mDuration);
        float progress = dampedProgress / mDuration;
        if (mDirection < 0) {
          progress = 1.0f - progress;
        }
        float interpolation = mAnimation.getInterpolator().getInterpolation(progress);
        // The interpolation is scaled to 0–255, and nothing is drawn at alpha 0.
        int alpha = (int) (255 * interpolation);
        if (alpha > 0) {
          mBackground.setAlpha(alpha);
          mBackground.setBounds(canvas.getClipBounds());
          mBackground.draw(canvas);
        }
        // Invalidating on every draw keeps onDraw running while a phase is active, which is what
        // advances the fade.
        mView.invalidate();
      }
    }
  }

  private final android.view.animation.Animation.AnimationListener mAnimationListener =
      new android.view.animation.Animation.AnimationListener() {
        @Override
        public void onAnimationStart(final android.view.animation.Animation anima) {
          mDirection = 1;

          mDuration = mDownDuration;
          mStart = System.currentTimeMillis();

          // Once the down duration has elapsed, start the "up" part.
          final Timer timer = new Timer();
          // The timer fires once after mDownDuration, switches to the up phase with a fresh start
          // time, and then cancels itself.
          timer.schedule(new TimerTask() {
            @Override
            public void run() {
              mDirection = -1;

              mDuration = mUpDuration;
              mStart = System.currentTimeMillis();
              timer.cancel();
            }
          }, mDuration);
        }

        @Override
        public void onAnimationEnd(final android.view.animation.Animation anima) {
          mDirection = 0;
          // Posting defers the callback to the view's queue instead of calling it from inside the
          // animation callback.
          mView.post(new Runnable() {
            @Override public void run() {
              if (mListener != null) {
                mListener.onClickFinished();
              }
            }
          });
        }

        @Override
        public void onAnimationRepeat(final android.view.animation.Animation anima) {
        }
      };

}
