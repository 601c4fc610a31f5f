/*
 * Tombstone layout that drives one shimmer overlay shared through FocusedShimmerView.getInstance.
 * It starts the shimmer when it becomes selected, or when it regains window focus while selected,
 * and stops it on deselection or focus loss. It also paints the shimmer over its own children in
 * draw. Because every view shares the one shimmer, stopping is gated on this view being the
 * shimmer's current parent.
 */
package com.amazon.bueller.photos.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.amazon.tv.view.FocusedShimmerGradient;
import com.amazon.tv.view.FocusedShimmerView;

public class PhotosTombstoneView extends LinearLayout
{

    public PhotosTombstoneView(Context context)
    {
        super(context);
    }

    public PhotosTombstoneView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PhotosTombstoneView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    /**
     * Lays out the shared shimmer over this view and plays it
     * when the view is selected and its window has focus.
     */
    public final void setupAndPlayAnimation() {

        FocusedShimmerView shimmer = FocusedShimmerView.getInstance(getContext());
        if(isSelected() && hasWindowFocus()){
            // Fits the shimmer to this view's own bounds before playing it.
            shimmer.attemptLayout(0,0,getWidth(), getHeight()); 
            shimmer.setupAndPlayAnimation(this,330.0F,27.0F,450.0F);
        }
        invalidate();

    }   

    /**
     * Simple method to stop an animation if it is playing
     */
    private void stopAnimation() {
        FocusedShimmerView shimmer = FocusedShimmerView.getInstance(getContext());
        // Another tombstone may have taken the shared shimmer, and stopping it here would cut off
        // that view's animation.
        if(shimmer.getParentView()==this) {
            shimmer.stopAnimation();
        }
    }

    @Override
    public void setSelected(boolean selected)
    {
        //If selection has changed as a result
        //of this method call, then we call some animation methods.
        boolean wasSelected = isSelected();
        super.setSelected(selected);

        //The previous state is kept before calling super, so it can be
        //compared with the new one.
        if (!wasSelected && selected) {
            setupAndPlayAnimation();
        } else if(wasSelected && !selected) {
            stopAnimation();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

        if(hasFocus && isSelected()) {
            setupAndPlayAnimation();
        } else {
            // Runs on any focus loss and also when the view is unselected; stopAnimation is a
            // no-op unless this view owns the shimmer.
            stopAnimation();
        }
    }

    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);
        FocusedShimmerView shimmer = FocusedShimmerView.getInstance(getContext());
        if(isSelected() && hasWindowFocus() && FocusedShimmerGradient.isEnabled()) {
            shimmer.draw(canvas);
            // Invalidating from draw keeps frames coming, so the shimmer animates for as long as
            // the view stays selected and focused and the gradient is enabled.
            invalidate();
        } 
    }
}
