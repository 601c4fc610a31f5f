/*
 * Builds the dashboard row of places. The constructor wires a LocationRepository into a
 * SearchableContentCollectionPresenter and attaches the inner PlacesRowContentView to it, so the
 * presenter drives that view's load callbacks. The content view shows each location by its name
 * through PlacesRowAdapter and PlacesRowViewHolder, wrapped in a ViewAllAdapter that also receives
 * this row's start and end thumbnails. Around each load the view toggles an extra info view: a
 * loading text when a load starts, an empty text on no data or an error, and nothing once items
 * arrive. Selecting a place sends a PlaceSelectedEvent to the view's event listener.
 */
package com.amazon.gallery.thor.app.ui.widget;

import android.content.Context;
import android.view.View;

import androidx.core.util.Pair;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.LocationRepository;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewDataAdapter;
import com.amazon.gallery.framework.ui.base.presenter.SearchableContentCollectionPresenter;
import com.amazon.gallery.framework.ui.view.AbstractGridContentView;
import com.amazon.gallery.framework.ui.view.DashboardRowInfoViewManager;
import com.amazon.gallery.framework.ui.view.event.PlaceSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.thor.dagger.TvAppComponent;
import com.nytimes.android.external.store3.base.impl.Store;

import java.util.ArrayList;
import java.util.List;

public class PlacesDashboardRow extends SearchableContentDashboardRow<GalleryLocation> {

    /**
     * Read by PlacesRowContentView.createGridAdapter through the outer instance, so it is assigned
     * before the content view is created in the constructor.
     */
    public final ImageLoader<GalleryLocation> imageLoader;
    public PlacesRowContentView contentView;
    public SearchableContentCollectionPresenter<GalleryLocation> presenter;

    public PlacesDashboardRow(Context context,
                              ImageLoader<GalleryLocation> imageLoader,
                              DashboardInfo dashboardInfo,
                              AuthenticationManager authenticationManager,
                              LocationMetadataStoreProvider mLocationStoreProvider,
                              Store<SearchKeyResponse, StoreSearchKey> searchKeyStore) {
        super(context,
                dashboardInfo,
                context.getResources().getString(R.string.adrive_gallery_dashboard_places_title));

        this.imageLoader = imageLoader;

        // The presenter is built with this repository alone, so the location metadata store, the
        // search key store and the authentication manager are its only data inputs.
        LocationRepository tagsRepository = new LocationRepository(mLocationStoreProvider,
                searchKeyStore, authenticationManager);
        this.presenter = new SearchableContentCollectionPresenter<>(tagsRepository);

        contentView = new PlacesRowContentView(context);
        // The row registers as the view's state listener before the presenter is attached, so the
        // presenter only ever sees a view that already reports its state back to this row.
        contentView.setViewStateListener(this);

        presenter.attach(contentView);
    }

    @Override
    public SearchableContentCollectionPresenter<GalleryLocation> getPresenter() {
        return presenter;
    }

    @Override
    public AbstractGridContentView<GalleryLocation, List<GalleryLocation>> getContentView() {
        return contentView;
    }

    @Override
    public Pair<Integer, Integer> getViewAllThumbnailRes() {
        // The start and end drawables of the view-all tile; a new Pair is built on every call,
        // including the one made from createGridAdapter.
        return new Pair<>(R.drawable.view_all_thumbnail_places_start, R.drawable.view_all_thumbnail_places_end);
    }

    @Override
    public RowType getRowType() {
        return RowType.Places;
    }

    public class PlacesRowContentView extends SearchableContentRowContentView {

        public DashboardRowInfoViewManager dashboardRowInfoViewManager;

        public PlacesRowContentView(Context context) {
            super(context);
            dashboardRowInfoViewManager = new DashboardRowInfoViewManager(context);
        }

        @Override
        public void injectThis(TvAppComponent component) {
            component.inject(this);
        }

        @Override
        public RecyclerViewDataAdapter<List<GalleryLocation>> createGridAdapter(Context context) {
            // The row adapter is wrapped so the ViewAllAdapter can manage the view-all tile; the 6
            // matches the limit that SearchableContentDashboardRow.loadData passes to the
            // presenter.
            return new ViewAllAdapter<>(this,
                    new PlacesRowAdapter(PlacesDashboardRow.this.imageLoader), 6, PlacesDashboardRow.this.getViewAllThumbnailRes());
        }

        @Override
        public void notifyItemSelected(GalleryLocation item, int position) {
            // With no listener set, the selection is dropped.
            ViewEventListener eventListener = getEventListener();
            if (eventListener != null) {
                eventListener.onViewEvent(new PlaceSelectedEvent(item));
            }
        }

        @Override
        public List<View> getChildViews() {
            // The parent's list is copied before the info view is appended, so the list the parent
            // returned is left unchanged and the info view always comes last.
            ArrayList<View> childViews = new ArrayList<>( super.getChildViews() );
            childViews.add(dashboardRowInfoViewManager.getInfoView());
            return childViews;
        }

        @Override
        public void onDataLoaded(List<GalleryLocation> items) {
            // The info text is hidden before the parent shows the items; the parent then starts
            // the delayed request for the full item count.
            dashboardRowInfoViewManager.hideInfo();
            super.onDataLoaded(items);
        }

        @Override
        public void onDataEmpty(List<GalleryLocation> items) {
            // Empty results show the same empty-state text as a failed load in onLoadError.
            dashboardRowInfoViewManager.showInfo(R.string.adrive_gallery_dashboard_places_empty_text);
            super.onDataEmpty(items);
        }

        @Override
        public void onLoadError(Throwable exception) {
            dashboardRowInfoViewManager.showInfo(R.string.adrive_gallery_dashboard_places_empty_text);
            super.onLoadError(exception);
        }

        @Override
        public SearchView getSearchView() {
            return SearchView.PlacesRow;
        }

        @Override
        public void onLoadStarted() {
            // The loading text is shown until onDataLoaded hides it or onDataEmpty or onLoadError
            // replaces it.
            dashboardRowInfoViewManager.showInfo(R.string.adrive_gallery_loading_state_main_text);
            super.onLoadStarted();
        }

        @Override
        public String getComponent() {
            // A fixed label naming this view, independent of the class name at run time.
            return "PlacesRowContentView";
        }

        public class PlacesRowAdapter extends SearchableContentGridAdapter {

            public PlacesRowAdapter(ImageLoader<GalleryLocation> imageLoader) {
                super(imageLoader);
            }

            @Override
            public SearchableContentGridViewHolder createViewHolder(View rootView) {
                return new PlacesRowViewHolder(rootView);
            }
        }

        public class PlacesRowViewHolder extends SearchableContentRowViewHolder {

            public PlacesRowViewHolder(View view) {
                super(view);
            }

            @Override
            public String getName(GalleryLocation item) {
                // Places are labelled with their location name; the holder reads nothing else from
                // the item here.
                return item.getLocationName();
            }
        }
    }
}
