/*
 * Builds a two-layer fade that starts running as soon as it is constructed.
 */
package com.amazon.gallery.framework.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/**
 * Cross-fades from the drawable shown before to a newly loaded bitmap.
 */
public class GlideTransitionDrawable extends TransitionDrawable {

    public GlideTransitionDrawable(final Context context, final Bitmap bitmap, final Drawable previous) {
        super(new Drawable[] {previous, new BitmapDrawable(context.getResources(), bitmap)});
        // Without cross-fade the old layer stays opaque under the new one instead of fading out.
        setCrossFadeEnabled(true);
        // The duration is the platform's short animation time, in milliseconds.
        startTransition(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
    }
}
