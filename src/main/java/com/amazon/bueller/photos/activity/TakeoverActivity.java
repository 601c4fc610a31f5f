package com.amazon.bueller.photos.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.view.StepProgressView;
import com.amazon.bueller.photos.view.TakeoverStep;

/**
 * Base of the full-screen takeover flow that walks the user through getting the app and setting
 * up the screensaver. Each screen names its step; once its content is set, the step progress
 * view in that content shows where the user is in the flow.
 */
public abstract class TakeoverActivity extends FragmentActivity {

    public abstract TakeoverStep getTakeoverStep();

    @Override
    public void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final StepProgressView stepProgressView = findStepProgressView(getWindow().getDecorView());
        if (stepProgressView != null) {
            stepProgressView.setProgress(getTakeoverStep().getStepProgressInfo());
        }
    }

    /**
     * @return the first StepProgressView in the view tree under view, or null when it has none
     */
    public static StepProgressView findStepProgressView(final View view) {
        if (view instanceof StepProgressView) {
            return (StepProgressView) view;
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                final StepProgressView found = findStepProgressView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
