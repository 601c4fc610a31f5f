package com.amazon.gallery.framework.gallery.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.framework.gallery.app.gfx.SceneLoadListener;
import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * Shows a loading indicator over a grid until the items on screen have loaded their images, and
 * again after each scroll that brings items still loading into view.
 */
public class GridLoadingStateHandler extends GridStatus<MediaItem> implements SceneLoadListener {
    public View loadingView;

    public GridLoadingStateHandler() {
        setSceneLoadListener(this);
    }

    public void setLoadingView(final View loadingView) {
        this.loadingView = loadingView;
        setLoadingViewVisible(!invalidated);
    }

    @Override
    public void onSceneLoaded() {
        setLoadingViewVisible(false);
    }

    /**
     * A scroll shows a new scene: the indicator stays up until its items have loaded.
     */
    public synchronized void onScrollFinished(final RecyclerView recyclerView) {
        invalidated = false;
        setLoadingViewVisible(true);
        checkSceneLoaded();
    }

    public final void setLoadingViewVisible(final boolean visible) {
        if (loadingView != null) {
            loadingView.post(() -> loadingView.setVisibility(visible ? View.VISIBLE : View.GONE));
        }
    }
}
