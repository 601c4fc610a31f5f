/*
 * Shows locations as a searchable grid of cells, three columns unless a count is given. The
 * constructor builds the grid config, then creates its own PlacesGridAdapter around the image
 * loader and attaches it to the recycler view. Each cell's holder labels it with the location
 * name. Selecting a cell sends a PlaceSelectedEvent to the view's listener if one is set, and
 * focus changes are ignored.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;
import android.view.View;

import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.ui.view.event.PlaceSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.thor.dagger.TvAppComponent;

public class PlacesGridSearchableContentView extends AbstractGridSearchableContentView<GalleryLocation> {

    public class PlacesGridAdapter extends SearchableContentGridAdapter {

        PlacesGridAdapter(ImageLoader<GalleryLocation> imageLoader) {
            super(imageLoader);
        }

        @Override
        public PlacesGridViewHolder createViewHolder(View view) {
            return new PlacesGridViewHolder(view);
        }
    }

    public class PlacesGridViewHolder extends SearchableContentGridViewHolder {

        PlacesGridViewHolder(View itemView) {
            super(itemView);

        }

        @Override
        public String getName(GalleryLocation item) {
            // The label comes straight from the location's name, with no fallback for a missing
            // name.
            return item.getLocationName();
        }
    }

    public PlacesGridSearchableContentView(Context context, ImageLoader<GalleryLocation> imageLoader) {
        // Delegates with a default of three columns.
        this(context, imageLoader, 3);
    }

    public PlacesGridSearchableContentView(Context context,
                                           ImageLoader<GalleryLocation> imageLoader, int numColumns) {
        super(context, new GridConfig(numColumns));

        // The adapter is created here, after the superclass constructor has returned, and not
        // through createGridAdapter.
        adapter = new PlacesGridAdapter(imageLoader);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public String getComponent() {
        return PlacesGridSearchableContentView.class.getSimpleName();
    }

    @Override
    public void injectThis(TvAppComponent component) {
        component.inject(this);
    }

    @Override
    public SearchView getSearchView() {
        return SearchView.PlacesTab;
    }

    @Override
    public PlacesGridAdapter createGridAdapter(Context context) {
        // Returns null because this view builds and attaches its adapter in the constructor.
        return null;
    }

    @Override
    public void notifyItemFocused(GalleryLocation gridContentItem) {
    }

    @Override
    public void notifyItemSelected(GalleryLocation gridContentItem, int itemIndex) {
        ViewEventListener viewEventListener = getEventListener();
        // With no listener attached, the selection is dropped and no event is built.
        if (viewEventListener != null) {
            PlaceSelectedEvent event = new PlaceSelectedEvent(gridContentItem);
            viewEventListener.onViewEvent(event);
        }
    }
}
