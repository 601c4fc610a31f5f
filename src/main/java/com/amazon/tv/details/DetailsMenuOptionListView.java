/*
 * Marks the current selection through each row's enabled state: onItemSelected enables the newly
 * selected view and disables the one selected before. Focus changes turn the list's activated
 * state on or off.
 */
package com.amazon.tv.details;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.amazon.tv.view.ListViewPlus;

/**
 * A list view that provides list item selection and color changes.
 */
public class DetailsMenuOptionListView extends ListViewPlus {

    private View mPreviouslySelectedView;

    public DetailsMenuOptionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreviouslySelectedView = null;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
            Rect previouslyFocusedRect) {
        // Passes null instead of previouslyFocusedRect, so the superclass gets no hint of where
        // focus came from.
        super.onFocusChanged(gainFocus, direction, null);

        /*
            If we're gaining focus, and window focus has been gained, we activate it,
            otherwise we deactivate it.
         */
        if (gainFocus && hasWindowFocus())
            setActivated(true);
        else
            setActivated(false);
    }

    final void onItemSelected(View view) {

        // Reselecting the same view leaves it enabled; a null view disables the previous one and
        // clears the tracking.
        if (mPreviouslySelectedView != null && mPreviouslySelectedView != view) {
            mPreviouslySelectedView.setEnabled(false);
        }

        if (view != null)
            view.setEnabled(true);

        mPreviouslySelectedView = view;
    }
}
