/*
 * Shows one message texture, built from an inflated layout, that scrolls upward across the client
 * area. The view, texture and drawable are static: every instance shares them, and initDrawable
 * must run before the message is drawn. Each poll, runAutoState moves the drawable, re-checks the
 * media items after invalidateData, and adds the drawable to the draw list only once
 * displayEmptyMessage has been called.
 */
package com.amazon.bueller.photos.screensaver;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.Matrix;
import android.util.Log;
import android.view.View;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.gfx.AbstractDrawable;
import com.amazon.gallery.foundation.gfx.FillTextureException;
import com.amazon.gallery.foundation.gfx.ImageDrawable;
import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.gfx.Texture;
import com.amazon.gallery.foundation.gfx.ViewTextureResource;
import com.amazon.gallery.foundation.gfx.ViewTextureSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class EmptyScreenSaver extends InteractiveScreenSaver {
    private static final String TAG = EmptyScreenSaver.class.getName();
    /**
     * These statics are created lazily by initDrawable, shared across instances, and never reset
     * by onStop.
     */
    private static View displayView = null;
    private static ViewTextureResource displayResource = null;
    private static final ViewTextureSource viewTextureSource = new ViewTextureSource();
    private static EmptyImageDrawable displayDrawable = new EmptyImageDrawable();
    private static Texture displayTexture = null;
    private final PointF translation = new PointF();
    private final PointF scale = new PointF();
    /**
     * How far y moves per poll. It is negative, so the message travels toward clientArea.top.
     */
    private static float speed = -1.0F;
    protected ArrayList<ImageDrawable> drawables = new ArrayList<>();
    private final AtomicBoolean startDisplayingMessage = new AtomicBoolean(false);
    private AtomicBoolean isDataInvalid = new AtomicBoolean(false);
    /**
     * The message's x, y and z. runAutoState changes y on every poll, and onStart resets x and y
     * to 0.
     */
    private float[] position = new float[]{800.0F, 600.0F, 0.0F};

    public final List<? extends AbstractDrawable> getDrawables() {
        return this.drawables;
    }

    /**
     * Measures the view within 800 by 800 and lays it out at its measured size, so the texture
     * gets real pixel dimensions. Each piece is built only while it is still null, so repeated
     * calls reuse it. A failed fill is logged, and displayTexture stays null.
     */
    public static void initDrawable(Context ctx) {
        if(displayView == null) {
            displayView = View.inflate(ctx, R.layout.ss_empty_message, null);
            int specWidth = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST);
            int specHeight = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST);
            displayView.measure(specWidth, specHeight);
            displayView.layout(0, 0, displayView.getMeasuredWidth(), displayView.getMeasuredHeight());
            if(displayResource == null) {
                displayResource = new ViewTextureResource(displayView, "EMPTY:SS_TEXTURE");
            }
        }

        if(displayTexture == null) {
            try {
                displayTexture = viewTextureSource.fillTexture(displayResource, displayView.getMeasuredWidth(), displayView.getMeasuredHeight()).texture;
                displayTexture.setFilterStyle(9729, 9729);
                displayTexture.setTextureWrappingMode(33071);
                displayTexture.loadTexture();
            } catch (FillTextureException e) {
                Log.e("LoadDefaultTextures", "FillTextureException ", e);
            }
        }

        // The shared drawable is configured only while its texture is unloaded, and it is sized to
        // the texture.
        if(displayTexture != null && displayDrawable.isTextureUnloaded()) {
            displayDrawable.setScaleMode(ScaleMode.SCALE_TO_FIT);
            displayDrawable.setDimensions(displayTexture.getWidth(), displayTexture.getHeight());
            displayDrawable.setAlphaEnabled(true);
            displayDrawable.setTexture(displayTexture);
        }

    }

    public final void runAutoState() {
        this.position[1] += speed;
        // Once the message has scrolled off the top, restart it at the bottom at a random x
        if(this.position[1] < this.clientArea.top - displayDrawable.getHeight()) {
            this.position[1] = this.clientArea.bottom;
            // x falls between the drawable's width and the area width minus that width. With an
            // area 1920 wide and a drawable 400 wide, x lies in [400, 1520).
            this.position[0] = displayDrawable.getWidth() + (float)Math.random() * (this.clientArea.width() - 2.0F * displayDrawable.getWidth());
        }

        displayDrawable.setPos(this.position[0], this.position[1], this.position[2]);
        // compareAndSet consumes the flag, so each invalidation triggers one check.
        if(this.isDataInvalid.compareAndSet(true, false)) {
            this.screenSaverManager.checkMediaItemsAndStartScreenSaver();
        }

        // The list stays empty until displayEmptyMessage is called, and the isEmpty test keeps the
        // shared drawable from being added twice.
        if(this.startDisplayingMessage.get() && this.drawables.isEmpty()) {
            this.drawables.add(displayDrawable);
        }

    }

    public final void displayEmptyMessage() {
        this.startDisplayingMessage.set(true);
    }

    public final void invalidateData(int primaryItemIndex) {
        this.isDataInvalid.set(true);
    }

    public final void setup(RectF clientArea) {
        super.setup(clientArea);
        this.translation.set(0.0F, 0.0F);
        this.scale.set(1.0F, 1.0F);
        Matrix.setIdentityM(this.matrix, 0);
        Matrix.scaleM(this.matrix, 0, this.scale.x, -this.scale.y, 1.0F);
    }

    public final int getCurrentImageIndex() {
        return 0;
    }

    public final int getCurrentVisibleImageIndex() {
        return 0;
    }

    public final String getCurrentVisibleImageId() {
        throw new UnsupportedOperationException();
    }

    /**
     * Content changes are ignored; invalidateData is the only data signal this class acts on.
     */
    public final void markContentChanged() {
    }

    public final void onStart() {
        super.onStart();
        // Clearing the list hides the message until displayEmptyMessage is called again.
        this.drawables.clear();
        this.position[0] = 0.0F;
        this.position[1] = 0.0F;
    }

    public final void onStop() {
        super.onStop();
        this.startDisplayingMessage.set(false);
    }

    private static final class EmptyImageDrawable extends ImageDrawable {
        private EmptyImageDrawable() {
            this.doVerticalFlip();
        }

        public final boolean isTextureFinal() {
            return true;
        }
    }
}
