/*
 * A cover view that hands its context, image manager and item provider straight to
 * DecoratedCoverView and differs from it only by one setting applied during construction.
 */
package com.amazon.bueller.photos.ui;

import android.content.Context;

import com.amazon.tv.carousel.CoverItemProvider;
import com.amazon.tv.carousel.view.DecoratedCoverView;
import com.amazon.tv.sics.ImageManager;

/**
 * A cover view that turns off dimming for DecoratedCoverView
 */
public final class NonDimmedDecoratedCoverView extends DecoratedCoverView
{
    public NonDimmedDecoratedCoverView(final Context context, final ImageManager imageManager, final CoverItemProvider<?> coverItemProvider)
    {
        super(context, imageManager, coverItemProvider);
        // This runs after the superclass constructor returns, so every instance starts with
        // dimming turned off.
        setDimEnabled(false);
    }
}
