/*
 * Plays only the first part of another interpolator's curve, stretched over the whole animation
 * and rescaled so it still ends at 1.
 */
package com.amazon.gallery.framework.slideshow;

import android.animation.TimeInterpolator;

public class SubsetInterpolator implements TimeInterpolator {
    public TimeInterpolator originalInterpolator;
    public float percentWanted;
    public float maxOutput;

    public SubsetInterpolator(TimeInterpolator originalInterpolator, float percentWanted) {
        this.originalInterpolator = originalInterpolator;
        this.percentWanted = percentWanted;
        this.maxOutput = originalInterpolator.getInterpolation(percentWanted);
    }

    /**
     * getInterpolation divides by maxOutput, so maxOutput is recomputed whenever percentWanted
     * changes.
     */
    public void updatePercentWanted(float percentWanted) {
        if (this.percentWanted != percentWanted) {
            this.percentWanted = percentWanted;
            this.maxOutput = originalInterpolator.getInterpolation(percentWanted);
        }
    }

    @Override
    public float getInterpolation(float input) {
        // With a linear curve and percentWanted 0.5, input 0.5 gives 0.25 / 0.5 = 0.5.
        return originalInterpolator.getInterpolation(input * percentWanted) / maxOutput;
    }
}
