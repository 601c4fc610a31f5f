/*
 * Draws a shimmer effect over this text while the view is selected and its window has focus, using
 * one FocusedShimmerView shared through getInstance. Selection and focus changes start the shimmer
 * by sizing it to this view and playing it, or stop it. Each draw paints the shared shimmer over
 * the text.
 */
package com.amazon.bueller.launcher.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.amazon.bueller.launcher.ui.graphics.FocusedShimmerGradient;

public class TombstoneView extends FontableTextView {

    public TombstoneView(Context context) {
        super(context);
    }

    public TombstoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TombstoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setupAndPlayAnimation() {
        FocusedShimmerGradient.checkEnabled();
        final FocusedShimmerView fsv = FocusedShimmerView.getInstance(getContext());

        // Only a selected, focused view takes over the shared shimmer; invalidate below runs
        // either way.
        if (isSelected() && hasWindowFocus()) {
            fsv.attemptLayout(0, 0, getWidth(), getHeight());
            fsv.setupAndPlayAnimation(this, 330, 27, 450);
        }

        invalidate();
    }

    public final void stopAnimation() {
        final FocusedShimmerView fsv = FocusedShimmerView.getInstance(getContext());

        // Only stop the shared shimmer if it is currently attached to this view
        if (fsv.getParentView() == this) {
            fsv.stopAnimation();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        final boolean wasSelected = this.isSelected();
        super.setSelected(selected);


        // Comparing with the prior state means repeated setSelected(true) calls do not restart the
        // animation.
        if (!wasSelected && selected) {
            setupAndPlayAnimation();
        } else if (wasSelected && !selected) {
            stopAnimation();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (hasWindowFocus && isSelected()) {
            setupAndPlayAnimation();
        } else {
            // The ownership check in stopAnimation leaves another view's shimmer running.
            stopAnimation();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        final FocusedShimmerView fsv = FocusedShimmerView.getInstance(getContext());
        if (isSelected() && hasWindowFocus() && FocusedShimmerGradient.isEnabled()) {
            fsv.draw(canvas);
            // Invalidating inside draw requests the next frame, so drawing repeats until a
            // condition above fails.
            invalidate();
        }
    }
}
