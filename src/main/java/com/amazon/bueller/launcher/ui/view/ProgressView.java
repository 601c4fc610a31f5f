/*
 * A progress bar made of two inflated children whose layout weights split 100 between the filled
 * part and the filler.
 */
package com.amazon.bueller.launcher.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amazon.bueller.launcher.R;

public class ProgressView extends LinearLayout {

    private ImageView mProgressBar;
    private View mProgressBarFiller;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        mProgressBar = (ImageView) findViewById(R.id.progress_bar);
        mProgressBarFiller = findViewById(R.id.progress_filler);
    }

    /**
     * Needs onFinishInflate to have found both children; progress is meant as 0 to 100, e.g. 30
     * gives weights 30 and 70, so the bar takes 30 percent of the space the weights share.
     */
    public void setProgress(int progress) {
        LayoutParams lp = (LayoutParams)mProgressBar.getLayoutParams();
        lp.weight = progress;
        mProgressBar.setLayoutParams(lp);
        lp = (LayoutParams)mProgressBarFiller.getLayoutParams();
        lp.weight = 100 - progress;
        mProgressBarFiller.setLayoutParams(lp);
    }
}
