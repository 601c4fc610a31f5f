package com.amazon.gallery.framework.slideshow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.amazon.bueller.photos.R;

/**
 * Control Class for controlling the speed of a slide show.
 */
public class SpeedControlView extends ControlView
                              implements View.OnClickListener {

    /**
     * These are the drawables we want to use for the speed of the slideshow.
     */
    public static final int[] speedDrawables = {R.drawable.f_ic_speed_0_5_default_dark_18dp,
                                                R.drawable.f_ic_speed_2_0_default_dark_18dp,
                                                R.drawable.f_ic_speed_3_0_default_dark_18dp};

    /**
     * The view that shows the icon of the slideshow speed button.
     */
    public ImageView icon;

    public SpeedControlView(Context context) {
        super(context);
    }

    public SpeedControlView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SpeedControlView(Context context, AttributeSet attributeSet, int defaultStyleAttr) {
        super(context, attributeSet, defaultStyleAttr);
    }

    /**
     * Initializes the view by setting the onClick listener and making it focusable.
     */
    @Override
    public void init() {
        super.init();
        setOnClickListener(this);
        setFocusable(true);
    }

    /**
     * Adds the icon view and activates the currently selected item.
     */
    @Override
    public void populateViews() {
        icon = new ImageView(getContext());

        addView(icon);
        activate(controlAdapter.getSelectedItem());
    }

    @Override
    public void activate(int newPosition) {
        // Keeps child 0, the icon, and removes the label for the previous speed.
        removeViews(1, getChildCount() - 1);

        // Positions past the end of the icon list reuse the last icon.
        icon.setImageResource(speedDrawables[Math.min(newPosition,
                                                      speedDrawables.length - 1)]);

        View newView = controlAdapter.onCreateView(this, newPosition);

        if (newView != null) {
            addView(newView);

            newView.setClickable(false);
            newView.setFocusable(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicking cycles to the next speed and wraps to 0 after the last item.
        int newPos = activatedPosition >= controlAdapter.getItemCount() - 1 ? 0 : activatedPosition + 1;

        controlAdapter.onItemSelected(newPos);
    }
}
