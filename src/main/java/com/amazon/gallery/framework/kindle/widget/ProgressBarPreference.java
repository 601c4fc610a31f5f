/*
 * Extends a platform Preference row: onCreateView stacks the standard row, a horizontal progress
 * bar and a second text line in a vertical layout, and onBindView copies the stored progress,
 * maximum, secondary title and color onto them. Each setter stores its value and calls
 * notifyChanged, so the list rebinds the row and the new values appear.
 */
package com.amazon.gallery.framework.kindle.widget;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Preference row with a bar under its title and summary that shows how much of something is
 * used (such as the cloud storage), and an optional second title below the bar.
 */
public class ProgressBarPreference extends Preference {
    public int progress;
    /**
     * The default of 100 lets progress read as a percentage; setProgress(30, 120) instead fills
     * the bar a quarter.
     */
    public int max = 100;
    public CharSequence secondaryTitle;
    /**
     * Boxed so null can mean no color was set, leaving the text view's default color.
     */
    public Integer secondaryTitleColor;

    public ProgressBarPreference(final Context context) {
        super(context);
    }

    public ProgressBarPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBarPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(final int progress, final int max) {
        this.progress = progress;
        this.max = max;
        notifyChanged();
    }

    public void setSecondaryTitle(final CharSequence secondaryTitle) {
        this.secondaryTitle = secondaryTitle;
        notifyChanged();
    }

    public void setSecondaryTitleColor(final int color) {
        this.secondaryTitleColor = color;
        notifyChanged();
    }

    /**
     * The usual preference row, with the bar and the second title added below it.
     */
    @Override
    protected View onCreateView(final ViewGroup parent) {
        final LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(super.onCreateView(parent));
        final ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        // The class objects serve as tags so onBindView finds the bar and the text without view
        // ids; findViewWithTag matches them by equals.
        progressBar.setTag(ProgressBar.class);
        layout.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final TextView secondaryTitleView = new TextView(getContext());
        secondaryTitleView.setTag(TextView.class);
        layout.addView(secondaryTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    protected void onBindView(final View view) {
        super.onBindView(view);
        final ProgressBar progressBar = view.findViewWithTag(ProgressBar.class);
        // Guards against a bound view that lacks the tagged children; that part of the binding is
        // then skipped.
        if (progressBar != null) {
            progressBar.setMax(max);
            progressBar.setProgress(progress);
        }
        final TextView secondaryTitleView = view.findViewWithTag(TextView.class);
        if (secondaryTitleView != null) {
            secondaryTitleView.setText(secondaryTitle);
            // With no secondary title the line is gone, taking no space below the bar.
            secondaryTitleView.setVisibility(secondaryTitle == null ? View.GONE : View.VISIBLE);
            if (secondaryTitleColor != null) {
                secondaryTitleView.setTextColor(secondaryTitleColor);
            }
        }
    }
}
