package com.amazon.gallery.framework.gallery.slideshow;

import com.amazon.gallery.foundation.gfx.RenderDecision;
import com.amazon.gallery.framework.gallery.EmptyMediaItemDrawable;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;
import com.amazon.gallery.framework.gallery.MediaItemDrawableList;

import java.util.ArrayList;
import java.util.List;

/**
 * Slideshow variant of the MediaItemDrawableList<p>
 * Maintains a delayed commit of images to see.<p>
 * The data structure of drawables is as such the front image is always the zeroth element array.<p>
 * During a transition or image wrap the front image is moved to the back effectively turning a stack of images into
 * a quasi-queue.
 */
public final class SlideshowDrawableList extends MediaItemDrawableList {
    private static final String TAG = MediaItemDrawableList.class.getName();

    public final MediaItemDrawable getFrontItem() {
        // Returns an empty drawable instead of null when the list is empty.
        return !drawables.isEmpty() ? drawables.get(0) : new EmptyMediaItemDrawable();
    }

    /**
     * Only use for slideshow.
     * Needed for default stacked transition
     * <br>Copies the drawable cache into the drawables array.
     * @param startIndex Starting index.
     */

    public final void commit(int startIndex) {
        List<MediaItemDrawable> createdDrawables = new ArrayList<MediaItemDrawable>();
        for (int i = 0; i < drawablesBuffer.size(); i++) {
            // With 5 buffer slots and start 3, the order is 3, 4, 0, 1, 2.
            if (drawablesBuffer.get((startIndex + i) % drawablesBuffer.size()) != null) {
                createdDrawables.add(drawablesBuffer.get((startIndex + i) % drawablesBuffer.size()));
            }
        }

        drawables = createdDrawables;
        // Asks for a redraw because the visible list was replaced.
        RenderDecision.needsRender();
    }

}
