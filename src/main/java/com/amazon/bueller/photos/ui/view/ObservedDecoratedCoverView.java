/*
 * Cover view that calls an optional listener after each draw, letting other code know when a frame
 * of this cover has been rendered. It otherwise behaves like the parent cover view.
 */
package com.amazon.bueller.photos.ui.view;

import android.content.Context;
import android.graphics.Canvas;

import com.amazon.bueller.photos.ui.DrawListener;
import com.amazon.tv.carousel.CoverItemProvider;
import com.amazon.tv.carousel.MissingImageFactory;
import com.amazon.tv.carousel.view.DecoratedCoverView;
import com.amazon.tv.sics.ImageManager;

public final class ObservedDecoratedCoverView extends DecoratedCoverView {

    /**
     * While this is null, draws happen without any notification.
     */
    private DrawListener drawListener;

    public ObservedDecoratedCoverView(final Context context,
                                final ImageManager imageManager,
                                final CoverItemProvider<?> coverItemProvider,
                                final MissingImageFactory imageFactory,
                                final int defStyle) {
        super(context, imageManager, coverItemProvider, imageFactory, defStyle);
    }

    public ObservedDecoratedCoverView(final Context context,
                                final ImageManager imageManager,
                                final CoverItemProvider<?> coverItemProvider,
                                final MissingImageFactory imageFactory) {
        super(context, imageManager, coverItemProvider, imageFactory);
    }

    public ObservedDecoratedCoverView(final Context context,
                                final ImageManager imageManager,
                                final CoverItemProvider<?> coverItemProvider) {
        super(context, imageManager, coverItemProvider);
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (drawListener != null) {
            // The listener is called after the parent has finished drawing, so it fires only once
            // the cover's content has been drawn.
            drawListener.notifyDraw();
        }
    }

    public final void setDrawListener(final DrawListener drawListener) {
        // Replaces any earlier listener; passing null stops the notifications.
        this.drawListener = drawListener;
    }
}
