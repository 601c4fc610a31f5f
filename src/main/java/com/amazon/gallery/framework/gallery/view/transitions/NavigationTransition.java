/*
 * Contract for moves between layouts: setData supplies both drawables and both lists, and the
 * animated implementations need it before beginTransition is called with a completion callback.
 */
package com.amazon.gallery.framework.gallery.view.transitions;

import com.amazon.gallery.foundation.gfx.DrawableList;
import com.amazon.gallery.foundation.gfx.GfxRenderer;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;

public interface NavigationTransition {
    void beginTransition(final Runnable onComplete);
    void setData(GfxRenderer gfxRenderer, MediaItemDrawable selectedItem, MediaItemDrawable targetItem, DrawableList startingList, DrawableList endingList);
}
