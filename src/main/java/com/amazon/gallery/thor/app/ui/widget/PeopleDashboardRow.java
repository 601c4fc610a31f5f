/*
 * Shows a dashboard row of face clusters. A SearchableContentCollectionPresenter reads faces from
 * a FacesRepository and feeds the inner PeopleRowContentView. The repository is built from the
 * given metadata stores, the search store, the authentication manager and the image-recognition
 * features manager. That view wraps its tiles in a ViewAllAdapter and keeps an info panel in step
 * with loading. The panel shows a loading message on start and is hidden when data arrives. Empty
 * results or errors show an empty-state message, and empty results show a setting-disabled message
 * instead when the people feature is toggled off. Selecting a face sends a PeopleSelectedEvent to
 * the view's event listener.
 */
package com.amazon.gallery.thor.app.ui.widget;

import android.content.Context;
import android.view.View;

import androidx.core.util.Pair;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.FacesRepository;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewDataAdapter;
import com.amazon.gallery.framework.ui.base.presenter.SearchableContentCollectionPresenter;
import com.amazon.gallery.framework.ui.view.AbstractGridContentView;
import com.amazon.gallery.framework.ui.view.AbstractGridSearchableContentView;
import com.amazon.gallery.framework.ui.view.DashboardRowInfoViewManager;
import com.amazon.gallery.framework.ui.view.event.PeopleSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeatureState;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeaturesManager;
import com.amazon.gallery.thor.dagger.TvAppComponent;
import com.nytimes.android.external.store3.base.impl.Store;

import java.util.ArrayList;
import java.util.List;

public class PeopleDashboardRow extends SearchableContentDashboardRow<GalleryFace> {
    public final SearchableContentCollectionPresenter<GalleryFace> presenter;
    public final PeopleRowContentView contentView;
    public final ImageLoader<GalleryFace> imageLoader;
    public final ImageRecFeaturesManager imageRecFeaturesManager;

    public PeopleDashboardRow(Context context, ImageLoader<GalleryFace> imageLoader, DashboardInfo dashboardInfo,
                              AggregationMetadataStoreProvider aggregationMetadataStoreProvider,
                              HeroImageMetadataStoreProvider heroImageMetadataStoreProvider,
                              Store<SearchKeyResponse, StoreSearchKey> searchGalleryCenterStore,
                              AuthenticationManager authenticationManager) {
        super(context, dashboardInfo,
                context.getResources().getString(R.string.adrive_gallery_dashboard_people_title));

        // Set before the content view is built; createGridAdapter reads this field to build the
        // tile adapter.
        this.imageLoader = imageLoader;

        // Fetched before the presenter is built, because both the repository and onDataEmpty use
        // it.
        imageRecFeaturesManager = GalleryApplication.getTvAppComponent().getImageRecFeaturesManager();

        presenter = new SearchableContentCollectionPresenter<GalleryFace>(
                new FacesRepository(
                        aggregationMetadataStoreProvider,
                        heroImageMetadataStoreProvider,
                        searchGalleryCenterStore,
                        authenticationManager,
                        imageRecFeaturesManager));

        contentView = new PeopleRowContentView(context);
        contentView.setViewStateListener(this);
        presenter.attach(contentView);
    }

    @Override
    public SearchableContentCollectionPresenter<GalleryFace> getPresenter() {
        return presenter;
    }

    @Override
    public AbstractGridContentView<GalleryFace, List<GalleryFace>> getContentView() {
        return contentView;
    }

    @Override
    public Pair<Integer, Integer> getViewAllThumbnailRes() {
        return new Pair<>(R.drawable.view_all_thumbnail_people_start, R.drawable.view_all_thumbnail_people_end);
    }

    @Override
    public RowType getRowType() {
        return RowType.People;
    }

    public class PeopleRowContentView extends SearchableContentRowContentView {
        /**
         * Owns the info view that getChildViews adds to the row's children.
         */
        public DashboardRowInfoViewManager dashboardRowInfoViewManager;

        public PeopleRowContentView(Context context) {
            super(context);
            dashboardRowInfoViewManager = new DashboardRowInfoViewManager(context);
        }

        @Override
        public void injectThis(TvAppComponent component) {
            component.inject(this);
        }

        @Override
        public RecyclerViewDataAdapter<List<GalleryFace>> createGridAdapter(Context context) {
            // Face tiles get the row's imageLoader and are wrapped with a count of 6 and this
            // row's people thumbnail pair.
            return new ViewAllAdapter<>(this, new PeopleRowAdapter(imageLoader),
                    6, getViewAllThumbnailRes());
        }

        @Override
        public void notifyItemSelected(GalleryFace item, int position) {
            ViewEventListener listener = getEventListener();
            if (listener != null) {
                listener.onViewEvent(new PeopleSelectedEvent(item));
            }
        }

        @Override
        public List<View> getChildViews() {
            // Copies the base list before adding the info view, so the list returned by the base
            // class is left unchanged.
            List<View> children = new ArrayList<>(super.getChildViews());
            children.add(dashboardRowInfoViewManager.getInfoView());
            return children;
        }

        @Override
        public void onDataLoaded(List<GalleryFace> result) {
            // The panel is hidden before base handling, so the loading message from onLoadStarted
            // does not stay once faces arrive.
            dashboardRowInfoViewManager.hideInfo();
            super.onDataLoaded(result);
        }

        @Override
        public void onDataEmpty(List<GalleryFace> result) {
            // Looks up the people feature state, ignoring face clustering. If that feature is
            // toggled off, the panel says the setting is disabled; otherwise it shows the plain
            // empty text.
            ImageRecFeatureState imageRecFeatureState =
                    imageRecFeaturesManager.getPeopleFeatureStateIgnoringFaceClustering();

            if (imageRecFeaturesManager.isTagSpecificFeatureToggledOff(imageRecFeatureState)) {
                dashboardRowInfoViewManager.showInfo(
                        R.string.adrive_gallery_main_text_people_image_recognition_setting_disabled);
            } else {
                dashboardRowInfoViewManager.showInfo(R.string.adrive_gallery_dashboard_people_empty_text);
            }

            super.onDataEmpty(result);
        }

        @Override
        public void onLoadError(Throwable error) {
            // Errors show the same empty text as an empty result, without checking the feature
            // state.
            dashboardRowInfoViewManager.showInfo(R.string.adrive_gallery_dashboard_people_empty_text);
            super.onLoadError(error);
        }

        @Override
        public SearchView getSearchView() {
            return SearchView.PeopleRow;
        }

        @Override
        public String getComponent() {
            return "PeopleRowContentView";
        }

        @Override
        public void onLoadStarted() {
            // Shows the loading message, which onDataLoaded hides and the empty or error paths
            // replace.
            dashboardRowInfoViewManager.showInfo(R.string.adrive_gallery_loading_state_main_text);
            super.onLoadStarted();
        }

        public class PeopleRowAdapter extends SearchableContentGridAdapter {
            public PeopleRowAdapter(ImageLoader<GalleryFace> imageLoader) {
                super(imageLoader);
            }

            @Override
            public PeopleRowViewHolder createViewHolder(View view) {
                return new PeopleRowViewHolder(view);
            }
        }

        public class PeopleRowViewHolder extends SearchableContentRowViewHolder {

            public PeopleRowViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            public String getName(GalleryFace face) {
                // Named clusters show their cluster name; unnamed ones show the localized
                // unknown-face string.
                return (face.isNamed()) ? face.getClusterName() :
                        itemView.getResources().getString(R.string.adrive_gallery_faces_unknown_face);
            }
        }
    }
}
