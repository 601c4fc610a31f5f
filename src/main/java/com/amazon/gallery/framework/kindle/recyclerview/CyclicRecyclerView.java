package com.amazon.gallery.framework.kindle.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView of a scrolling mosaic slideshow. It is twice as wide as the screen it is given:
 * the slideshow shows one half and moves the other into view, and its items can be turned
 * together.
 */
public class CyclicRecyclerView extends RecyclerView {
    public static final long ROTATE_DURATION_MS = 300;

    public float rotationDegrees;

    public CyclicRecyclerView(final Context context) {
        super(context);
    }

    public CyclicRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CyclicRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthSpec, final int heightSpec) {
        final int width = MeasureSpec.getSize(widthSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(2 * width, MeasureSpec.EXACTLY), heightSpec);
    }

    /**
     * Turns the items on screen by the given angle, and the items laid out later to the same total.
     */
    public void rotateEachViewBy(final float degrees) {
        rotationDegrees += degrees;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().rotation(rotationDegrees).setDuration(ROTATE_DURATION_MS).start();
        }
    }

    @Override
    public void onChildAttachedToWindow(final View child) {
        super.onChildAttachedToWindow(child);
        child.setRotation(rotationDegrees);
    }
}
