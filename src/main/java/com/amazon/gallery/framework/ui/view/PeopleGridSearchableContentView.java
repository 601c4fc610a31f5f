/*
 * Shows face clusters as a grid for the People tab's searchable content. The constructor builds a
 * PeopleGridAdapter from the given image loader and attaches it to the recycler view itself. Focus
 * on an item is ignored, while selecting one sends a PeopleSelectedEvent carrying the face to the
 * current event listener. Each view holder labels its face with the cluster name, or with a
 * localized unknown-face string when the cluster has no name.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.ui.view.event.PeopleSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.thor.dagger.TvAppComponent;

public class PeopleGridSearchableContentView extends AbstractGridSearchableContentView<GalleryFace> {

    /**
     * Defaults to a three-column grid.
     */
    public PeopleGridSearchableContentView(@NonNull Context context, @NonNull ImageLoader<GalleryFace> imageLoader) {
        this(context, imageLoader, 3);
    }

    public PeopleGridSearchableContentView(@NonNull Context context, @NonNull ImageLoader<GalleryFace> imageLoader,
                                           int numColumns) {
        super(context, new AbstractGridContentView.GridConfig(numColumns));
        // The adapter is created here from the image loader and set on the recycler view, so the
        // grid is usable as soon as construction ends.
        adapter = new PeopleGridAdapter(imageLoader);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void injectThis(TvAppComponent tvAppComponent) {
        tvAppComponent.inject(this);
    }

    @Override
    public SearchView getSearchView() {
        return SearchView.PeopleTab;
    }

    @Override
    public void notifyItemFocused(GalleryFace item) {
        // do nothing
    }

    @Override
    public void notifyItemSelected(GalleryFace item, int position) {
        ViewEventListener viewEventHandler = getEventListener();

        // With no listener registered the selection is dropped.
        if (viewEventHandler != null) {
            viewEventHandler.onViewEvent(new PeopleSelectedEvent(item));
        }
    }

    @Override
    public PeopleGridAdapter createGridAdapter(Context context) {
        // Returns null; this view's adapter is built in the constructor instead.
        return null;
    }

    @Override
    public String getComponent() {
        // Fixed component name for this view.
        return "PeopleGridSearchableContentView";
    }

    /**
     * Inner, non-static class, so each adapter is tied to the outer view instance.
     */
    public class PeopleGridAdapter extends AbstractGridSearchableContentView<GalleryFace>.SearchableContentGridAdapter {

        public PeopleGridAdapter(ImageLoader<GalleryFace> thumbnailLoader) {
            super(thumbnailLoader);
        }

        @Override
        public PeopleGridViewHolder createViewHolder(View view) {
            return new PeopleGridViewHolder(view);
        }
    }

    public class PeopleGridViewHolder
            extends AbstractGridSearchableContentView<GalleryFace>.SearchableContentGridViewHolder {

        public PeopleGridViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public String getName(GalleryFace item) {
            // Unnamed clusters show the localized unknown-face string instead of a cluster name.
            return item.isNamed() ? item.getClusterName() :
                    itemView.getResources().getString(R.string.adrive_gallery_faces_unknown_face);
        }

    }
}
