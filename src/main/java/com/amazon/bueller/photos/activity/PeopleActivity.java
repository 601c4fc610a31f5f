/*
 * Shows the people screen: a grid of face clusters, loaded through a presenter backed by a
 * FacesRepository and drawn by a grid view that fetches face images with the injected image
 * loader. The create methods are overrides that supply the people-specific pieces to the inherited
 * searchable-content activity. Selecting a face opens its details screen, and starting a slideshow
 * builds a search filtered to that face's cluster ID. The same empty-view configuration object
 * goes both to the empty view and to the metrics call made on every resume.
 */
package com.amazon.bueller.photos.activity;

import android.content.Intent;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.metrics.ImageRecMetricsHelper;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.provider.search.FacesRepository;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureDisabledReason;
import com.amazon.gallery.framework.ui.base.presenter.SearchableContentCollectionPresenter;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.view.AbstractTvBaseView;
import com.amazon.gallery.framework.ui.view.ContentEmptyView;
import com.amazon.gallery.framework.ui.view.PeopleEmptyViewConfiguration;
import com.amazon.gallery.framework.ui.view.PeopleGridSearchableContentView;
import com.amazon.gallery.framework.ui.view.TvSearchableContentEmptyView;
import com.amazon.gallery.framework.ui.view.event.PeopleSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.SearchableContentSlideshowSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEvent;
import com.amazon.gallery.thor.dagger.TvActivityComponent;
import com.nytimes.android.external.store3.base.impl.Store;

import java.util.List;

import javax.inject.Inject;

/**
 * Displays the grid of face clusters (people).
 */

public class PeopleActivity extends SearchableContentActivity<GalleryFace> {

    /**
     * Used by createContentView, so it must be injected before the content view is created.
     */
    @Inject
    public ImageLoader<GalleryFace> faceImageLoader;
    /**
     * Passed into the FacesRepository built by createPresenter, so injection must happen before
     * that call.
     */
    @Inject
    public Store<SearchKeyResponse, StoreSearchKey> searchKeyStore;

    /**
     * Set only by createContentView and null until then, which is why setDefaultFocusedPosition
     * checks it.
     */
    public PeopleGridSearchableContentView contentView;
    /**
     * Built when the activity is constructed, from the application component, so that component
     * must already exist at that point.
     */
    public final ImageRecMetricsHelper metricsHelper = new ImageRecMetricsHelper(
            GalleryApplication.getTvAppComponent().getAccountStateManager(),
            GalleryApplication.getTvAppComponent().getProfiler(),
            GalleryApplication.getTvAppComponent().getMinervaMetrics(),
            GalleryApplication.getTvAppComponent().getLogger(),
            GalleryApplication.getTvAppComponent().getImageRecFeaturesManager());
    /**
     * One instance shared by createEmptyView and the onResume metrics call, so both work from the
     * same configuration.
     */
    public final PeopleEmptyViewConfiguration emptyViewConfiguration = new PeopleEmptyViewConfiguration();

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen as shown on every resume, not only on first creation, using the
        // background CDS client.
        metricsHelper.trackPeopleActivityShown(GalleryApplication.getTvAppComponent().getCdsManager().getBackgroundCdsClient(), emptyViewConfiguration);
    }

    @Override
    public SearchableContentCollectionPresenter<GalleryFace> createPresenter() {
        // Each call builds a fresh repository from the two metadata store providers, the injected
        // search-key store, and the auth and feature managers of the application component.
        FacesRepository facesRepository = new FacesRepository(GalleryApplication.getTvAppComponent().getAggregationMetadataStoreProvider(),
                GalleryApplication.getTvAppComponent().getHeroImageMetadataStoreProvider(),
                searchKeyStore, GalleryApplication.getTvAppComponent().getAuthManager(),
                GalleryApplication.getTvAppComponent().getImageRecFeaturesManager());
        return new SearchableContentCollectionPresenter<>(facesRepository);
    }

    @Override
    public AbstractTvBaseView<List<GalleryFace>> createContentView() {
        contentView = new PeopleGridSearchableContentView(this, faceImageLoader);
        return contentView;
    }

    @Override
    public CharSequence getTopNavBarTitle() {
        return getResources().getString(R.string.adrive_gallery_firetv_people_nav_title);
    }

    @Override
    public ViewContext getViewContext() {
        return ViewContext.FACES;
    }

    @Override
    public boolean isFeatureToggledOff() {
        // True only when the people feature is off because of the user's setting; any other
        // disabled reason, or an enabled state, gives false. The state is read while ignoring face
        // clustering, and the features manager is an inherited field.
        return AccountFeatureDisabledReason.SETTING_DISABLED == imageRecFeaturesManager.getPeopleFeatureStateIgnoringFaceClustering().getReason();
    }

    @Override
    public void handleEvent(ViewEvent viewEvent) {
        // Only PEOPLE_SELECTED is handled here; every other event name goes to the inherited
        // handler.
        switch (viewEvent.getName()) {
            case PEOPLE_SELECTED:
                handlePeopleSelectedEvent((PeopleSelectedEvent) viewEvent);
                break;
            default:
                super.handleEvent(viewEvent);
                break;
        }
    }

    @Override
    public SearchConfiguration getSearchConfiguration(SearchableContentSlideshowSelectedEvent<GalleryFace> event) {
        SearchConfiguration.Builder configBuilder = new SearchConfiguration.Builder();
        // Limits the slideshow search to the single cluster of the selected face.
        configBuilder.withFaceClusterIds(event.getSearchableContent().getClusterId());
        return configBuilder.build();
    }

    @Override
    public void setDefaultFocusedPosition(int position) {
        // A call made before createContentView has run finds no view, so the requested position is
        // dropped rather than causing a failure.
        if (contentView != null) {
            contentView.setDefaultFocusPosition(position);
        }
    }

    @Override
    public ContentEmptyView<List<GalleryFace>> createEmptyView() {
        // Uses the shared emptyViewConfiguration together with the FACES context from
        // getViewContext.
        return new TvSearchableContentEmptyView<>(getViewContext(), emptyViewConfiguration);
    }

    @Override
    public void injectThis(TvActivityComponent tvActivityComponent) {
        tvActivityComponent.inject(this);
    }

    public final void handlePeopleSelectedEvent(PeopleSelectedEvent peopleSelectedEvent) {
        // Builds the details intent from the selected face and the localized unknown-face label.
        Intent intent = FTVIntentUtil.getPeopleDetailsActivityIntent(peopleSelectedEvent.getGalleryFace(),
                getString(R.string.adrive_gallery_faces_unknown_face));
        startActivity(intent);
    }
}
