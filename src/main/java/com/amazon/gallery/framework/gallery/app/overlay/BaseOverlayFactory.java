/*
 * Builds a composite of flat overlay drawables, one per view-backed texture resource, placed
 * against an asset's on-screen rectangle. Subclasses share the texture source, context, view
 * manager and inflated-view cache, which are injected through the final setters. getOverlay reads
 * only the texture source, so setTextureSource should be called before it.
 */
package com.amazon.gallery.framework.gallery.app.overlay;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import com.amazon.gallery.foundation.gfx.CompositeImageDrawable;
import com.amazon.gallery.foundation.gfx.ImageDrawable;
import com.amazon.gallery.foundation.gfx.OverlayImageDrawable;
import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.gfx.ViewTextureResource;
import com.amazon.gallery.foundation.gfx.ViewTextureSource;
import com.amazon.gallery.framework.gallery.OverlayFactory;
import com.amazon.gallery.framework.gallery.view.ViewManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Base class for overlay factory, containing common functionality
 */
public abstract class BaseOverlayFactory implements OverlayFactory {
    /**
     * Handed to every overlay built in getOverlay along with its resource; null until
     * setTextureSource is called.
     */
    protected ViewTextureSource textureSource;
    protected Context context;
    protected ViewManager viewManager;
    protected Map<String, View> inflatedViewCache;

    /**
     * Each view's layout position, size and alpha are read at call time, so views should already
     * be laid out; an empty collection yields an empty composite.
     */
    public final CompositeImageDrawable getOverlay(RectF assetPosition, Collection<ViewTextureResource> overlayResources) {
        Collection<ImageDrawable> drawables = new ArrayList<>(overlayResources.size());
        for (ViewTextureResource resource : overlayResources) {
            View view = resource.getView();
            // The offset is the view's centre minus half the asset size, e.g. left 10, width 40,
            // asset width 100 gives 10 + 20 - 50 = -20.
            ImageDrawable overlay = new OverlayImageDrawable(view.getLeft() + view.getWidth() / 2 - assetPosition.width()/2,
                    view.getTop() + view.getHeight() / 2 - assetPosition.height()/2 );

            // Alpha blending is switched on only for translucent views, so fully opaque views keep
            // it off.
            if (view.getAlpha() < 1.0) {
                overlay.setAlphaEnabled(true);
                overlay.setAlpha(view.getAlpha());
            }

            overlay.setScaleMode(ScaleMode.NO_RESIZE);
            overlay.doVerticalFlip();

            // Height and width need to be incremented by 1 to account for pixel bleeding
            overlay.setPos((float) Math.ceil(assetPosition.left + assetPosition.width() / 2),
                    (float) Math.ceil(assetPosition.top + assetPosition.height() / 2), 0.1f);
            overlay.setDimensions(view.getWidth() + 1, view.getHeight() + 1);
            overlay.setTextureSources(textureSource, resource);

            drawables.add(overlay);
        }

        return new CompositeImageDrawable(drawables, drawables.size());
    }

    public final void setTextureSource(ViewTextureSource textureSource) {
        this.textureSource = textureSource;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setViewManager(ViewManager viewManager) {
        this.viewManager = viewManager;
    }

    public final void setInflatedViewCache(Map<String, View> inflatedViewCache) {
        this.inflatedViewCache = inflatedViewCache;
    }
}
