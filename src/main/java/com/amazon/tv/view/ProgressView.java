/*
 * Shows progress as two weighted children of a LinearLayout, a bar and a filler. Their weights
 * always add up to 2000, so the bar's share of the space follows the value passed to setProgress.
 */
package com.amazon.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.amazon.tv.uilibrary.R;

public class ProgressView extends LinearLayout {
    private View mProgressBar;
    private View mProgressBarFiller;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        // Both children are looked up once after inflation, so setProgress needs a layout
        // containing both ids.
        this.mProgressBar = findViewById(R.id.progress_bar);
        this.mProgressBarFiller = findViewById(R.id.progress_filler);
    }

    public void setProgress(float percentage) {
        LayoutParams progressBarLayoutParams = (LayoutParams) this.mProgressBar.getLayoutParams();
        // A value of 100 gives the bar all 2000; e.g. 25 gives 500 against a filler of 1500, a
        // quarter of the space.
        progressBarLayoutParams.weight = 20.0f * percentage;
        this.mProgressBar.setLayoutParams(progressBarLayoutParams);
        LayoutParams progressBarFillerLayoutParams = (LayoutParams) this.mProgressBarFiller.getLayoutParams();
        progressBarFillerLayoutParams.weight = 2000.0f - progressBarLayoutParams.weight;
        this.mProgressBarFiller.setLayoutParams(progressBarFillerLayoutParams);
    }
}
