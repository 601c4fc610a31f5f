/*
 * Lists the user's places as a grid. createPresenter wires a SearchableContentCollectionPresenter
 * to a LocationRepository, built from the app component's location metadata store provider, the
 * injected search key store and the auth manager. createContentView builds the grid with the
 * injected image loader, so both injected fields must be set before the parent calls these factory
 * methods. Selecting a place opens its details screen. A slideshow request is answered with a
 * filter on that place's location id. The feature counts as toggled off only when the places state
 * reports SETTING_DISABLED.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.provider.search.LocationRepository;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureDisabledReason;
import com.amazon.gallery.framework.ui.base.presenter.SearchableContentCollectionPresenter;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.view.AbstractTvBaseView;
import com.amazon.gallery.framework.ui.view.ContentEmptyView;
import com.amazon.gallery.framework.ui.view.PlacesEmptyViewConfiguration;
import com.amazon.gallery.framework.ui.view.PlacesGridSearchableContentView;
import com.amazon.gallery.framework.ui.view.TvSearchableContentEmptyView;
import com.amazon.gallery.framework.ui.view.event.PlaceSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.SearchableContentSlideshowSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEvent;
import com.amazon.gallery.thor.dagger.TvActivityComponent;
import com.nytimes.android.external.store3.base.impl.Store;

import java.util.List;

/**
 * {@link com.amazon.bueller.photos.activity.SearchableContentActivity} implementation for displaying
 * a list of {@link GalleryLocation}
 */
public class PlacesActivity extends SearchableContentActivity<GalleryLocation> {
    /**
     * Set by PlacesActivity_MembersInjector and handed to the LocationRepository, so it must be
     * filled before createPresenter runs in SearchableContentActivity.onCreate.
     */
    public Store<SearchKeyResponse, StoreSearchKey> searchKeyStore;
    /**
     * Read only by createContentView; a null here reaches the grid view's constructor unchecked.
     */
    public ImageLoader<GalleryLocation> locationImageLoader;

    /**
     * Kept so setDefaultFocusedPosition can reach the grid. It stays null until createContentView
     * runs.
     */
    public PlacesGridSearchableContentView contentView;

    @Override
    public SearchableContentCollectionPresenter<GalleryLocation> createPresenter() {
        return new SearchableContentCollectionPresenter<>(
                new LocationRepository(GalleryApplication.getTvAppComponent().getLocationMetadataStoreProvider(),
                        searchKeyStore,
                        GalleryApplication.getTvAppComponent().getAuthManager())
        );
    }

    @Override
    public AbstractTvBaseView<List<GalleryLocation>> createContentView() {
        contentView = new PlacesGridSearchableContentView(this, locationImageLoader);
        return contentView;
    }

    @Override
    public CharSequence getTopNavBarTitle() {
        return getResources().getString(R.string.adrive_gallery_firetv_places_nav_title);
    }

    @Override
    public ViewContext getViewContext() {
        return ViewContext.PLACES;
    }

    @Override
    public boolean isFeatureToggledOff() {
        // Any other disabled reason leaves the feature counted as on. Only a setting-based opt-out
        // makes loadContent show the OPT_OUT empty state.
        final AccountFeatureDisabledReason reason = imageRecFeaturesManager.getPlacesFeatureState().getReason();
        return AccountFeatureDisabledReason.SETTING_DISABLED == reason;
    }

    @Override
    public void handleEvent(ViewEvent event) {
        switch (event.getName()) {
            case PLACE_SELECTED:
                handlePlaceSelectedEvent((PlaceSelectedEvent) event);
                break;
            default:
                // Every event other than a place selection goes to
                // SearchableContentActivity.handleEvent, which is where slideshow selections are
                // handled.
                super.handleEvent(event);
        }
    }

    @Override
    public SearchConfiguration getSearchConfiguration(SearchableContentSlideshowSelectedEvent<GalleryLocation> event) {
        SearchConfiguration.Builder builder = new SearchConfiguration.Builder();
        // The slideshow is filtered to the single location id of the place that raised the event.
        builder.withLocationIds(event.getSearchableContent().getLocationId());

        return builder.build();
    }

    @Override
    public void setDefaultFocusedPosition(int position) {
        // A call before createContentView is dropped silently, because the grid does not exist
        // yet.
        if (contentView != null) {
            contentView.setDefaultFocusPosition(position);
        }
    }

    @Override
    public ContentEmptyView<List<GalleryLocation>> createEmptyView() {
        // loadContent in the parent casts the empty view to TvSearchableContentEmptyView, so
        // returning any other type here would fail that cast.
        return new TvSearchableContentEmptyView<>(getViewContext(), new PlacesEmptyViewConfiguration());
    }

    @Override
    public void injectThis(TvActivityComponent component) {
        // Only this class is injected; the parent's injectThis is not called here.
        component.inject(this);
    }

    /**
     * handles place selected event
     */
    public final void handlePlaceSelectedEvent(PlaceSelectedEvent event) {
        startActivity(FTVIntentUtil.getPlaceDetailsActivityIntent(event.getGalleryLocation(), ""));
    }
}
