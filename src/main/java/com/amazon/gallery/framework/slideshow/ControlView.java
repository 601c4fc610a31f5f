/*
 * Horizontal row of buttons built from a ControlAdapter, with at most one child marked activated
 * to show the selection. setAdapter clears the row, asks the adapter for a view per position and
 * activates the adapter's selected item; setActivated later moves the activation. Focus wraps
 * around between the first and last buttons.
 */
package com.amazon.gallery.framework.slideshow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.amazon.bueller.photos.R;

public class ControlView extends LinearLayout {

    public interface ControlAdapter {

        public int getItemCount();

        public View onCreateView(ViewGroup parent, int position);

        public int getSelectedItem();

        public void onItemSelected(int position);
    }

    public ControlAdapter controlAdapter;

    /**
     * Last position passed to setActivated; populateViews does not update it.
     */
    public int activatedPosition;

    public ControlView(Context context) {
        super(context);
        init();
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Sets selected button.
     *
     * @param activatedPosition position of button to activate.
     */
    public final void setActivated(int activatedPosition) {
        // setAdapter must be called first; with no adapter this throws rather than silently
        // activating nothing.
        if(controlAdapter == null) {
            throw new IllegalStateException("ControlView must have an adapter prior to activation.");
        }

        activate(activatedPosition);
        this.activatedPosition = activatedPosition;
    }

    public void setAdapter(ControlAdapter controlAdapter) {
        // Old children are removed even when the new adapter is null, which leaves the row empty.
        removeAllViews();
        this.controlAdapter = controlAdapter;

        if(controlAdapter != null) {
            populateViews();
        }
    }

    public void populateViews() {
        LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        int padding = (int) getContext().getResources().getDimension(R.dimen.slideshow_button_padding);

        // Every child is added with this one params object, so each gets the same end margin,
        // converted to whole pixels by the cast above.
        layoutParams.setMarginEnd(padding);

        View view;
        View firstView = null;
        View lastView = null;
        for (int i = 0; i < controlAdapter.getItemCount(); i++) {
            view = controlAdapter.onCreateView(this, i);
            // Null views are skipped, so child indices can drift from adapter positions, and
            // activate works on child indices.
            if(view != null) {
                addView(view, layoutParams);

                if(firstView == null) {
                    firstView = view;
                }

                lastView = view;
            }
        }

        // With two or more buttons, moving left from the first goes to the last and moving right
        // from the last goes to the first; these links use the views' ids.
        if (firstView != null && lastView != firstView) {
            firstView.setNextFocusLeftId(lastView.getId());
            lastView.setNextFocusRightId(firstView.getId());
        }

        activate(controlAdapter.getSelectedItem());
        //selection may not result in any item being set as activated
    }

    /**
     * Only the child at position is activated and the rest are cleared; a position outside the
     * child range clears them all.
     */
    public void activate(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setActivated(i == position);
        }
    }

}
