/*
 * Transition with no animation. setData only prepares the target drawable the way the animated
 * transition does, and beginTransition runs the completion callback at once on the calling thread.
 */
package com.amazon.gallery.framework.gallery.view.transitions;

import com.amazon.gallery.foundation.gfx.DrawableList;
import com.amazon.gallery.foundation.gfx.GfxRenderer;
import com.amazon.gallery.foundation.ui.layout.Layout;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;

public final class NoOpTransition implements NavigationTransition {
    private final GfxRenderer gfxRenderer;
    private final Layout fromLayout;
    private final Layout toLayout;

    public NoOpTransition(GfxRenderer gfxRenderer, Layout fromLayout, Layout toLayout) {
        this.gfxRenderer = gfxRenderer;
        this.fromLayout = fromLayout;
        this.toLayout = toLayout;
    }

    @Override
    public final void beginTransition(Runnable onComplete) {
        // onComplete must be non-null here, whereas the animated transition skips a null callback.
        onComplete.run();
    }

    @Override
    public final void setData(GfxRenderer gfxRenderer, MediaItemDrawable selectedItem, MediaItemDrawable targetItem, DrawableList startingList, DrawableList endingList) {
        targetItem.setEnableBrightnesAnim();
        targetItem.requestForTexture();
    }
}
