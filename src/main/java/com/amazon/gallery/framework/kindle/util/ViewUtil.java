/*
 * Animation helpers for views. Alpha fades in and out use ViewPropertyAnimator, and the shorter
 * overloads fill in no listener and no hardware layer. Color tweens run a ValueAnimator with
 * ArgbEvaluator and apply each frame's color to every given view. The color helpers take their
 * start color from the first view only.
 */
package com.amazon.gallery.framework.kindle.util;

import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

public class ViewUtil {

    public static void animateVisible(View v, long duration) {
        animateVisible(v, duration, null);
    }

    public static void animateVisible(View v, long duration, AnimatorListenerAdapter listener) {
        animateVisible(v, duration, listener, false);
    }

    public static void animateVisible(View v, long duration, AnimatorListenerAdapter listener, boolean useHwLayer) {
        // Only alpha is animated and visibility is left alone, so a view that is GONE or INVISIBLE
        // stays hidden. Passing a null listener clears any listener set by an earlier call.
        ViewPropertyAnimator animation = v.animate().alpha(1).setDuration(duration).setListener(listener);
        if (useHwLayer) {
            animation.withLayer();
        }
    }

    public static void animateGone(View v, long duration) {
        animateGone(v, duration, null);
    }

    public static void animateGone(View v, long duration, AnimatorListenerAdapter listener) {
        animateGone(v, duration, listener, false);
    }

    public static void animateGone(View v, long duration, AnimatorListenerAdapter listener, boolean useHwLayer) {
        // Fading to alpha 0 does not change visibility, so the view keeps its place in layout and
        // can still receive touches.
        ViewPropertyAnimator animation = v.animate().alpha(0).setDuration(duration).setListener(listener);
        if (useHwLayer) {
            animation.withLayer();
        }
    }

    public static void animateBackgroundColor(final int endColor, final View... views) {
        // Assumed we always use a ColorDrawable for background
        final int startColor = ((ColorDrawable) views[0].getBackground()).getColor();

        animateColor(endColor, startColor, animation -> {
            // Each frame sets the same color on every view, so views that started with other
            // colors jump to the first view's color on the first frame.
            for (View view : views) {
                view.setBackgroundColor(((int) animation.getAnimatedValue()));
            }
        });
    }

    public static void animateTextColor(final int endColor, final TextView... views) {
        final int startColor = views[0].getCurrentTextColor();

        animateColor(endColor, startColor, animation -> {
            for (TextView view : views) {
                view.setTextColor((int) animation.getAnimatedValue());
            }
        });
    }

    public static void animateColor(int endColor,
                                    int startColor,
                                    ValueAnimator.AnimatorUpdateListener updateListener) {
        // The parameters arrive as end then start but are passed to ofObject as start then end. No
        // duration is set, so ValueAnimator's default applies.
        ValueAnimator animation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        animation.addUpdateListener(updateListener);
        animation.start();
    }
}
