package com.amazon.bueller.photos.screensaver;

import com.amazon.gallery.foundation.gfx.GfxRenderer;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;
import com.amazon.gallery.framework.gallery.view.multiselect.MultiSelectKind;

/**
 * A Placeholder implementation of MediaItemDrawable.
 * Used as a blank drawable until a MediaItemDrawable is actually created.
 */
public final class MediaItemDrawablePlaceholder extends MediaItemDrawable {

    /** The placeholder singleton. */
    private static final MediaItemDrawablePlaceholder placeHolder = new MediaItemDrawablePlaceholder();

    /**
     * @return Placeholder MediaItemDrawable.
     */
    public static MediaItemDrawable getPlaceholder() {
        // Every caller gets the same shared instance, so it must not be changed or used to hold
        // per-item state.
        return placeHolder;
    }

    /**
     * Private constructor ensures singleton.
     */
    private MediaItemDrawablePlaceholder() {
        // The placeholder is built with all-null arguments. Only the overridden methods here are
        // sure to be safe to call on it.
        super(null, null, null, null);
    }

    @Override
    public final MultiSelectKind getKind() {
        // Placeholders can never be selected in multi-select.
        return MultiSelectKind.NOT_ALLOWED;
    }

    /**
     * No-op for PlaceHolder image.
     *
     * @param gfx The Gfx Renderer
     */
    @Override
    public final void draw(final GfxRenderer gfx) {
        // No-op
    }

    /**
     * No-op for PlaceHolder image.
     *
     * @param forceReload If the image should invalidate the texture
     */
    @Override
    public final void requestForTexture(final boolean forceReload) {
        // No-op
    }
}
