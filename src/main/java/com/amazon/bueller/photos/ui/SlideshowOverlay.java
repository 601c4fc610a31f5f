/*
 * Manages a full-window overlay view that is inflated once, added over the window's existing
 * content and then shown or hidden with fade animations. setupOverlay must run before enable or
 * disable, because both read overlayView's visibility. Both methods check visibility on the
 * calling thread and post the actual change to the UI thread through runOnUiThread.
 */
package com.amazon.bueller.photos.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.amazon.bueller.photos.R;

/**
 * An overlay screen which can be enabled and disabled at will.
 */
public final class SlideshowOverlay
{
    /** Animation to fade in the view. */
    Animation fadeInAnimation;
    /** Animation to fade out the view. */
    Animation fadeOutAnimation;

    /** The inflated view object for the slideshow overlay layout. */
    protected View overlayView;

    /** Whether the overlayView object has been inflated and added yet. */
    protected boolean overlayCreated = false;

    /** The Activity object which owns this helper. Used to run stuff on the UI thread and inflate our layout. */
    protected Activity activity;

    public SlideshowOverlay(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Loads the fade animations, inflates our slideshow overlay layout once and adds it on top of
     * whatever's in the window's content now, then hides the overlay.
     */
    public final void setupOverlay(Window setupWindow)
    {
        // Both animations are loaded again on every setupOverlay call, even when the view already
        // exists.
        fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.slideshow_overlay_show);
        fadeOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.slideshow_overlay_hide);

        // The overlayCreated flag stops repeated calls from adding a second copy of the layout to
        // the window.
        if (!overlayCreated)
        {
            LayoutInflater inflater = LayoutInflater.from(activity);
            overlayView = inflater.inflate(R.layout.slideshow_overlay, null);
            // addContentView places the view above the content the window already has, filling it
            // in both directions, so the overlay covers whatever is on screen at this point.
            setupWindow.addContentView(overlayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            overlayCreated = true;
        }
        // The overlay starts hidden, and disable posts its change only if the view is not already
        // GONE.
        disable();
    }

    /**
     * Shows the overlay with a fade-in animation.
     */
    public final void enable()
    {
        // Skips the post when the view is already visible, so the fade-in is not restarted.
        if (overlayView.getVisibility() != View.VISIBLE)
        {
            activity.runOnUiThread(enableAction);
        }
    }

    private Runnable enableAction = new Runnable()
    {
        @Override
        public final void run()
        {
            overlayView.setVisibility(View.VISIBLE);
            overlayView.startAnimation(fadeInAnimation);
        }
    };

    /**
     * Disables (i.e., un-shows) the view, so that the screen returns to how it was before.
     */
    public final void disable()
    {
        if (overlayView.getVisibility() != View.GONE)
        {
            activity.runOnUiThread(disableAction);
        }
    }

    private Runnable disableAction = new Runnable()
    {
        @Override
        public final void run()
        {
            overlayView.setVisibility(View.GONE);
            overlayView.startAnimation(fadeOutAnimation);
        }
    };
}
