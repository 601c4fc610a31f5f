package com.amazon.gallery.framework.glide;

import android.content.Context;
import android.widget.ImageView;

/**
 * Target for the one image of the single view: the full image fades in over the preview shown
 * before it.
 */
public class SingleImageViewTarget extends TransitionImageViewTarget {

    public SingleImageViewTarget(final Context context, final ImageView view) {
        super(context, view);
    }
}
