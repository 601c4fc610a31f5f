/*
 * Supplies the empty-album row used as an adapter header. Each holder inflates the empty overlay
 * layout and hands its root to the shared ContentEmptyView to set up. The same ContentEmptyView is
 * therefore initialised again for every holder created. Binding and detach do nothing.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.ui.adapter.HeaderView;
import com.amazon.gallery.framework.ui.empty.ContentEmptyView;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

public class AlbumEmptyStateView implements HeaderView {

    public final Activity activity;
    public final ContentEmptyView contentEmptyView;

    public AlbumEmptyStateView(GalleryActivity activity, ContentEmptyView contentEmptyView) {
        this.activity = activity;
        this.contentEmptyView = contentEmptyView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup viewGroup) {
        View emptyOverlayView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tag_empty_overlay, viewGroup, false);
        // The holder is an inner class that needs the enclosing instance to reach
        // contentEmptyView, which this.new makes explicit.
        return this.new AlbumEmptyStateHolder(emptyOverlayView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder headerHolder) {
    }

    @Override
    public RecyclerView.ViewHolder onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        return null;
    }

    public class AlbumEmptyStateHolder extends RecyclerView.ViewHolder {

        public AlbumEmptyStateHolder(View view) {
            super(view);
            // The cast requires the inflated overlay root to be a ViewGroup.
            contentEmptyView.init((ViewGroup) view);
        }
    }
}
