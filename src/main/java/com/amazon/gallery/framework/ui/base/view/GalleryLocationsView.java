/*
 * Shows the user's photo locations as a searchable collection. Loading and display come from the
 * base collection view, and this class adds only a locations-specific empty state.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.view.ViewGroup;

import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.ui.adapter.GalleryLocationAdapter;
import com.amazon.gallery.framework.ui.base.presenter.SearchableContentCollectionPresenter;
import com.amazon.gallery.framework.ui.empty.LocationsEmptyView;
import com.amazon.gallery.framework.ui.empty.SearchableContentEmptyViewImpl;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

public class GalleryLocationsView extends SearchableContentCollectionView<GalleryLocation> {
    public GalleryLocationsView(NetworkConnectivity networkConnectivity,
    		SearchableContentCollectionPresenter<GalleryLocation> presenter,
    		GalleryLocationAdapter adapter,
            AccountStateManager accountStateManager,
            GalleryActivity galleryActivity,
            GalleryUploadManager galleryUploadManager,
            SelectionTracker<GalleryLocation> selectionTracker) {
        // Null goes where the faces view passes its context bar, so no context bar is supplied to
        // the base for locations.
        super(presenter, adapter, null, networkConnectivity, accountStateManager, galleryActivity, galleryUploadManager, selectionTracker);
    }

    @Override
    public SearchableContentEmptyViewImpl getEmptyViewFromRoot(ViewGroup viewRoot) {
        // The empty view is built from the root's context with the upload manager, the same way
        // the faces view builds its own.
        return new LocationsEmptyView(viewRoot.getContext(), this, uploadManager);
    }

}
