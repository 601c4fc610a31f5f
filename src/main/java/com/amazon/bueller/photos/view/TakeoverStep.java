/*
 * Maps each step of a two-step flow to the StepInfo that StepProgressView.setProgress draws.
 */
package com.amazon.bueller.photos.view;

public enum TakeoverStep {
    DOWNLOAD_APP {
        @Override
        public StepProgressView.StepInfo getStepProgressInfo() {
            // Step 1 of 2: the first circle is highlighted, and the line and second circle are
            // grey.
            return new StepProgressView.StepInfo(1, 2, false);
        }
    },
    SETUP_SCREENSAVER {
        @Override
        public StepProgressView.StepInfo getStepProgressInfo() {
            // Step 2 of 2: the first circle is complete, and the line and second circle are
            // highlighted.
            return new StepProgressView.StepInfo(2, 2, false);
        }
    };

    public abstract StepProgressView.StepInfo getStepProgressInfo();
}
