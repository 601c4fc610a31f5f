/*
 * Shows search results as a paged three-column photo grid fed with Cursor pages. After each page
 * loads, the superclass handles the data first. The view then clears the current page load
 * direction and reports the adapter's item count in a NumItemsFoundEvent. Its adapter wraps a
 * photo grid view factory in a badge-aware factory.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;
import android.database.Cursor;

import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.BadgeableItemViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.PagedAdapterDelegate;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewDataAdapter;
import com.amazon.gallery.framework.ui.view.event.NumItemsFoundEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.thor.dagger.TvAppComponent;

public class SearchResultsGridPhotoContentView extends PagedGridPhotoContentView<Cursor> {

    public SearchResultsGridPhotoContentView(Context context,
                                             PagedAdapterDelegate.PageBoundaryReachedListener pageBoundaryReachedListener) {
        super(context, new GridConfig(3), pageBoundaryReachedListener);
    }

    @Override
    public void injectThis(TvAppComponent component) {
        component.inject(this);
    }

    @Override
    public void onDataLoaded(Cursor data) {

        super.onDataLoaded(data);

        // Cleared only after the superclass has processed the data, so the direction lasts only
        // for the load just handled.
        currPageLoadDirection = null;

        // The count is read after super.onDataLoaded has run. If no listener is attached, no count
        // is reported.
        ViewEventListener eventListener = getEventListener();
        if (eventListener != null) {
            eventListener.onViewEvent(new NumItemsFoundEvent(adapter.getItemCount()));
        }
    }

    /**
     * Returns the given cursor unchanged.
     */
    public Cursor getCursor(Cursor data) {
        // Overridden by subclasses as needed.

        return data;
    }

    @Override
    public RecyclerViewDataAdapter createGridAdapter(Context context) {
        final PhotoGridCoverViewFactory photoGridCoverViewFactory = new PhotoGridCoverViewFactory();
        final ViewFactory<MediaItem> viewFactory = new PhotoGridViewFactory(context, photoGridCoverViewFactory, this);
        // BadgeableItemViewFactory wraps the photo view factory so it can decorate each photo cell
        // using PhotoGridBadgeChecker.
        final ViewFactory<MediaItem> badgeableViewFactory
                = new BadgeableItemViewFactory<>(context, viewFactory, new PhotoGridBadgeChecker(false));
        return new PagedPhotoGridAdapter(badgeableViewFactory, this);
    }
}
