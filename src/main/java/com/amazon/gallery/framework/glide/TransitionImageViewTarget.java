package com.amazon.gallery.framework.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Custom ImageViewTarget used to produce a fade-in effect when replacing an
 * existing image in an ImageView.<br/>
 * <br/>
 * Since both the new bitmap and the old drawable are already at hand, this
 * target simply fades out the old drawable and fades in the new one.
 */
public class TransitionImageViewTarget extends BitmapImageViewTarget {
    /**
     * Needed to build the GlideTransitionDrawable.
     */
    public final Context context;
    public ImageView view;

    public TransitionImageViewTarget(Context context, ImageView view) {
        super(view);
        this.context = context;
        this.view = view;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // if we have an image, transition now.
        Drawable drawable = view.getDrawable();
        // With no current image, there is nothing to fade from, so the default target sets the
        // bitmap directly.
        if (drawable != null) {
            // Fades from the old drawable to the new bitmap, ignoring Glide's own transition.
            GlideTransitionDrawable transitionDrawable = new GlideTransitionDrawable(context, bitmap, drawable);
            view.setImageDrawable(transitionDrawable);
        } else {
            super.onResourceReady(bitmap, transition);
        }
    }
}
