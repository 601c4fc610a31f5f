/*
 * Builds a horizontal row of circle indicators joined by line images from a StepInfo. setProgress
 * clears the row and rebuilds it in the order circle, line, circle and so on, choosing each
 * drawable by comparing its position with the current step. It hides the whole view when there are
 * fewer than two steps. Every constructor runs init to read the line padding, which
 * addLineForPosition applies on both sides of each line.
 */
package com.amazon.bueller.photos.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amazon.bueller.photos.R;

import lombok.Data;

/**
 * Row of step indicators joined by lines showing progress through a multi-step flow.
 */
public class StepProgressView extends LinearLayout {

    public int linePadding;

    public StepProgressView(Context context) {
        super(context);
        init();
    }

    public StepProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StepProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public StepProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        linePadding = getContext().getResources().getDimensionPixelSize(R.dimen.takeover_step_progress_line_padding);
    }

    /**
     * Call this after picking an appropriate StepInfo object from a TakeoverStep.
     * Example:
     * setProgress(TakeoverStep.DOWNLOAD_APP.getStepProgressInfo())
     */
    public void setProgress(StepInfo stepInfo) {
        // Rebuilding from scratch means repeated calls never accumulate stale views.
        removeAllViews();
        // A total of one or fewer, including zero or negative values, shows nothing.
        if (stepInfo.getTotalSteps() <= 1) {
            setVisibility(View.GONE);
            return;
        }
        addStepIndicatorForPosition(1, stepInfo.getCurrentStep(), stepInfo.isMarkCurrentStepComplete());
        for (int i = 2; i <= stepInfo.getTotalSteps(); i++) {
            addLineForPosition(i, stepInfo.getCurrentStep());
            addStepIndicatorForPosition(i, stepInfo.getCurrentStep(), stepInfo.isMarkCurrentStepComplete());
        }
        setVisibility(View.VISIBLE);
    }

    /**
     * Earlier positions get the complete circle. The current position gets the highlight circle,
     * or the complete circle when markCurrent is true. Later positions get the grey circle.
     */
    public final void addStepIndicatorForPosition(int pos, int currStep, boolean markCurrent) {
        int indicatorResId = R.drawable.progress_complete_circle;
        if (pos >= currStep) {
            if (pos == currStep) {
                if (!markCurrent) {
                    indicatorResId = R.drawable.progress_highlight_circle;
                }
            } else {
                indicatorResId = R.drawable.progress_grey_circle;
            }
        }
        ImageView indicator = new ImageView(getContext());
        indicator.setImageResource(indicatorResId);
        addView(indicator);
    }

    public final void addLineForPosition(int pos, int currStep) {
        // The line leading into position pos is highlighted once the current step has reached pos,
        // so the line just before the current step's circle is highlighted too.
        int lineResId = pos <= currStep ? R.drawable.progress_highlight_line : R.drawable.progress_grey_line;
        ImageView lineView = new ImageView(getContext());
        lineView.setImageResource(lineResId);
        lineView.setPadding(linePadding, 0, linePadding, 0);
        addView(lineView);
    }

    @Data
    public static class StepInfo {

        public final int currentStep;
        public final int totalSteps;
        public final boolean markCurrentStepComplete;
    }
}
