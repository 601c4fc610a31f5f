/*
 * A plain view that fills its whole drawing area with a loading decoration, built once in the
 * constructor and redrawn on every draw pass.
 */
package com.amazon.bueller.photos.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.amazon.bueller.launcher.ui.ScreenType;
import com.amazon.bueller.launcher.ui.carousel.decorations.LoadingDecoration;

/**
 * LoadingCoverPhoto to show while we wait for content to load.
 */
public class LoadingCoverPhoto extends View {

    private final LoadingDecoration loadingDecoration;

    public LoadingCoverPhoto(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadingDecoration = new LoadingDecoration(context);
        // The screen type is static, so constructing any of these views changes it for all code
        // that reads it.
        ScreenType.setCurrentScreenType(ScreenType.ScreenTypes.PHOTOS);
        loadingDecoration.setItemData();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // A fresh rectangle receives the view's drawing bounds, scroll offset included, each draw
        // pass.
        final Rect rect = new Rect();
        this.getDrawingRect(rect);
        loadingDecoration.draw(canvas, rect);
    }
}
