/*
 * Maps progress from two steps, each 0 to 100, onto one 0 to 100 scale. Part ONE fills the first
 * ratio of the range, and part TWO fills the rest after an offset of 100 × ratio. The stored total
 * only ever grows.
 */
package com.amazon.bueller.photos.cds;

public final class TwoPartProgress {

    public enum Part {
        ONE,
        TWO
    }

    private final double ratio;
    /**
     * Holds the combined value. It starts at 0 and never decreases.
     */
    int currentProgress;
/**
     * Construct a TwoPartProgress
     *
     * @param ratio A value between 0 and 1. The first half of the progress bar should take up this
     * much of the total
     */
    public TwoPartProgress(double ratio)
    {
        currentProgress = 0;
        this.ratio = ratio;
    }

    /**
     * Update the progress
     * @param percentage The progress of the current half, between 0 and 100.
     * @param progressPart Which part the progress is being updated for
     */
    public final void update(double percentage, Part progressPart)
    {
        int newProgressAmount = 0;
        switch(progressPart)
        {
            case ONE:
                // With ratio 0.25, a part ONE value of 100 gives 25.
                newProgressAmount = (int) (percentage * ratio);
                break;
            case TWO:
                final int previousPartAmount = 100;
                newProgressAmount = (int) (percentage * (1.0 - ratio));
                // With ratio 0.25 and part TWO at 50: (int)(50 × 0.75) = 37, then 37 + 25 = 62.
                newProgressAmount = (int) (newProgressAmount + (previousPartAmount * ratio));
                break;
            default:
                break;
        }
                // We only want to update the tally if it's an increase
        final int delta = newProgressAmount - currentProgress;
        // A smaller result, such as a late part ONE update after part TWO has started, is ignored.
        if (delta > 0) {
            currentProgress += delta;
        }
    }
}
