/*
 * show and hide each cancel the running animator first; start then takes the subclass's animator
 * and duration, records it in runningAnimator and attaches a listener that clears that record when
 * it ends and, for a hide that was not cancelled, sets the view gone.
 */
package com.amazon.gallery.framework.kindle.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Shows and hides a view with an animation: the view is made visible before it is shown, and gone
 * once its hiding ends. A new show or hide cancels the one running. The animations fade by
 * default; subclasses give their own.
 */
public class VisibilityAnimator {
    public View view;
    public ValueAnimator runningAnimator;

    public void setView(View view) {
        cancel();
        this.view = view;
    }

    public void show() {
        if (view == null) {
            return;
        }
        cancel();
        view.setVisibility(View.VISIBLE);
        start(getShowAnimator(), false);
    }

    public void hide() {
        // A view that is already invisible or gone is not animated, so hiding twice starts no
        // second fade.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        cancel();
        start(getHideAnimator(), true);
    }

    public ValueAnimator getShowAnimator() {
        return ObjectAnimator.ofFloat(view, "alpha", 1f);
    }

    public ValueAnimator getHideAnimator() {
        return ObjectAnimator.ofFloat(view, "alpha", 0f);
    }

    public long getDuration() {
        return 200L;
    }

    private void start(final ValueAnimator animator, final boolean goneAtEnd) {
        animator.setDuration(getDuration());
        animator.addListener(new AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel too; this flag keeps a
            // cancelled hide from setting the view gone under the show that replaced it.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The record may already hold a newer animator, which must stay.
                if (runningAnimator == animator) {
                    runningAnimator = null;
                }
                if (goneAtEnd && !cancelled) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        runningAnimator = animator;
        animator.start();
    }

    private void cancel() {
        if (runningAnimator != null) {
            final ValueAnimator animator = runningAnimator;
            runningAnimator = null;
            animator.cancel();
        }
    }
}
