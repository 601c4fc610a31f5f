/*
 * Switches a view to a hardware layer for the length of an animation when attached as its
 * listener, then restores the layer type the view had when this listener was created.
 */
package com.amazon.gallery.framework.slideshow;

import android.animation.Animator;
import android.view.View;

/**
 * This is a convenience helper class for executing animations while under hardware accelerated mode.
 */
public class WithLayerCompat implements Animator.AnimatorListener {

    public View mView;
    /**
     * Read at construction, not at animation start, so a layer type set between construction and
     * the end of the animation is overwritten.
     */
    public int mOriginalLayerType;

    public WithLayerCompat(View view) {
        mView = view;
        mOriginalLayerType = mView.getLayerType();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        mView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Renders the layer immediately, so the first animated frame does not have to build it.
        mView.buildLayer();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        mView.setLayerType(mOriginalLayerType, null);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel restores the layer type just as end does, so an interrupted animation does not
        // leave the view on a hardware layer.
        mView.setLayerType(mOriginalLayerType, null);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
