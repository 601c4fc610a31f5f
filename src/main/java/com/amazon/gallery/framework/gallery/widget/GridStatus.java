package com.amazon.gallery.framework.gallery.widget;

import com.amazon.gallery.framework.gallery.app.gfx.SceneLoadListener;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;

import java.util.HashSet;
import java.util.Set;

/**
 * Follows the items of a grid that are on screen and tells its listener once all of them have
 * finished loading their images: the scene is loaded. Once invalidated, for instance because the
 * user scrolled away, it tells nothing more.
 *
 * @param <T> type of the grid's items
 */
public class GridStatus<T> {
    public final Set<ItemViewHolder<?>> visibleHolders = new HashSet<>();
    public SceneLoadListener sceneLoadListener;
    public boolean invalidated;

    public synchronized void setSceneLoadListener(final SceneLoadListener sceneLoadListener) {
        this.sceneLoadListener = sceneLoadListener;
        checkSceneLoaded();
    }

    public synchronized void updateVisibility(final ItemViewHolder<?> holder, final boolean visible) {
        if (visible) {
            visibleHolders.add(holder);
        } else {
            visibleHolders.remove(holder);
        }
        checkSceneLoaded();
    }

    /**
     * Called when an item's image has loaded or failed to load.
     */
    public synchronized void onItemLoaded(final ItemViewHolder<?> holder) {
        checkSceneLoaded();
    }

    public synchronized void invalidate() {
        invalidated = true;
    }

    public final void checkSceneLoaded() {
        if (invalidated || sceneLoadListener == null || visibleHolders.isEmpty()) {
            return;
        }
        for (final ItemViewHolder<?> holder : visibleHolders) {
            if (holder.isLoading()) {
                return;
            }
        }
        sceneLoadListener.onSceneLoaded();
    }
}
