/*
 * Alpha animation that repeats forever. init gives it a one-cycle CycleInterpolator, so each
 * repeat returns to the starting alpha before RESTART begins the next pulse.
 */
package com.amazon.bueller.launcher.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;

public class PulseAnimation extends AlphaAnimation {
    public PulseAnimation(Context context, AttributeSet atts) {
        super(context, atts);
        init();
    }

    private PulseAnimation() {
        super(1f, 0.4f);
        init();
    }

    private void init() {
        setInterpolator(new CycleInterpolator(1));
        setRepeatMode(Animation.RESTART);
        setRepeatCount(Animation.INFINITE);
    }
}
