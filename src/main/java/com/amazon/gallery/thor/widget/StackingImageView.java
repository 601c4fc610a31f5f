package com.amazon.gallery.thor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Draws a few small images on top of each other, each shifted sideways from the one before, e.g.
 * the icons of the reactions a post received. The first image lies at the bottom of the stack.
 */
public class StackingImageView extends FrameLayout {
    /**
     * Size of one image, in dp.
     */
    public static final int IMAGE_SIZE_DP = 18;
    /**
     * How far each image is shifted from the one before it, in dp.
     */
    public static final int IMAGE_SHIFT_DP = 12;

    public final int imageSize;
    public final int imageShift;

    public StackingImageView(final Context context) {
        this(context, null);
    }

    public StackingImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StackingImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageSize = dpToPx(IMAGE_SIZE_DP);
        imageShift = dpToPx(IMAGE_SHIFT_DP);
    }

    /**
     * Replaces the stack with the given drawable resources, in order; null entries are skipped.
     */
    public void setImages(final Integer[] imageResIds) {
        removeAllViews();
        if (imageResIds == null) {
            return;
        }
        int position = 0;
        for (final Integer imageResId : imageResIds) {
            if (imageResId == null) {
                continue;
            }
            final ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(imageResId);
            final LayoutParams params = new LayoutParams(imageSize, imageSize, Gravity.START | Gravity.CENTER_VERTICAL);
            params.setMarginStart(position * imageShift);
            addView(imageView, params);
            position++;
        }
    }

    public final int dpToPx(final int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
