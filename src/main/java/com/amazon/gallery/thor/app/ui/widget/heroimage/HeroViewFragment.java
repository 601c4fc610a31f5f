/*
 * Hosts one dashboard row's hero view inside a fragment and keeps it alive through the fragment
 * lifecycle. newInstance uses getHeroImageViewForRowType to pick a DashboardRowHeroView subclass
 * and presenter for the row type. It registers the fragment as the view's state listener, so
 * onViewStateChanged shows the view once data is loaded and hides it otherwise. On save, the hero
 * view is destroyed and only the row type goes into the bundle. onCreateView or onResume later
 * rebuild the view from that row type with the injected dependencies, reload its data and show it.
 */
package com.amazon.gallery.thor.app.ui.widget.heroimage;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.ui.base.presenter.GalleryHeroViewPresenter;
import com.amazon.gallery.framework.ui.base.presenter.GroupsHeroViewPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.presenter.PeopleHeroViewPresenter;
import com.amazon.gallery.framework.ui.base.presenter.PlacesHeroViewPresenter;
import com.amazon.gallery.framework.ui.base.presenter.TagHeroViewPresenter;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.view.state.ViewStateListener;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.ui.widget.DashboardRow;
import com.nytimes.android.external.store3.base.impl.Store;

import javax.inject.Inject;

/**
 * Fragment to create and manage the hero view for a single dashboard row
 */

public class HeroViewFragment extends Fragment implements ViewStateListener {

    /**
     * Null until newInstance sets it; onSaveInstanceState destroys it and sets it back to null,
     * and onCreateView or onResume rebuilds it from the saved row type.
     */
    public DashboardRowHeroView heroImageView;
    /**
     * Row this fragment shows, set by newInstance or restored from the ROW_TYPE bundle entry; it
     * is the only state written to the bundle on save.
     */
    public DashboardRow.RowType rowType;

    /**
     * The fields below are filled by the app component's inject call in onCreateView and are read
     * only when the hero view is rebuilt; newInstance takes the same dependencies as arguments
     * instead.
     */
    @Inject
    public Context context;
    @Inject
    public DataManager dataManager;
    @Inject
    public MediaItemDao mediaItemDao;
    @Inject
    public FamilyMembersCache familyMembersCache;
    @Inject
    public CollectionSortHelper collectionSortHelper;
    @Inject
    public AggregationMetadataStoreProvider aggregationMetadataStoreProvider;
    @Inject
    public HeroImageMetadataStoreProvider heroImageMetadataStoreProvider;
    @Inject
    public LocationMetadataStoreProvider locationMetadataStoreProvider;
    @Inject
    public Store<SearchKeyResponse, StoreSearchKey> searchKeyStore;
    @Inject
    public AuthenticationManager authenticationManager;
    @Inject
    public GroupsDAO groupsDAO;

    /**
     * Builds a fragment whose hero view exists from the start, so onCreateView can show it without
     * a saved bundle. The view is not loaded here; loadData must run before it has content, and
     * HeroViewManager.load does that for every fragment it made.
     */
    public static HeroViewFragment newInstance(Context context, DashboardRow.RowType rowType,
                                               DataManager dataManager, MediaItemDao mediaItemDao,
                                               FamilyMembersCache familyMembersCache,
                                               CollectionSortHelper collectionSortHelper,
                                               AggregationMetadataStoreProvider aggregationMetadataStoreProvider,
                                               HeroImageMetadataStoreProvider heroImageMetadataStoreProvider,
                                               LocationMetadataStoreProvider locationMetadataStoreProvider,
                                               Store<SearchKeyResponse, StoreSearchKey> searchKeyStore,
                                               AuthenticationManager authenticationManager, GroupsDAO groupsDAO) {
        HeroViewFragment heroviewFragment = new HeroViewFragment();
        heroviewFragment.rowType = rowType;
        heroviewFragment.heroImageView = getHeroImageViewForRowType(context, rowType, dataManager, mediaItemDao,
                familyMembersCache, collectionSortHelper, aggregationMetadataStoreProvider,
                heroImageMetadataStoreProvider, locationMetadataStoreProvider, searchKeyStore, authenticationManager, groupsDAO);
        // Lets the hero view report its state changes to onViewStateChanged on this fragment.
        heroviewFragment.heroImageView.setViewStateListener(heroviewFragment);

        return heroviewFragment;
    }

    /**
     * Maps a row type to a new hero view with a new presenter. YourPhotos, FamilyPhotos, Videos
     * and Favorites use GalleryHeroViewPresenter, Albums and Folders use TagHeroViewPresenter with
     * different tag types, and People and Places use SearchableContentHeroView with their own
     * presenters. This switch must list the same nine row types as HeroViewManager.hasHeroView, or
     * initialize there reaches the exception below.
     */
    public static DashboardRowHeroView getHeroImageViewForRowType(Context context, DashboardRow.RowType rowType,
                                                                  DataManager dataManager, MediaItemDao mediaItemDao,
                                                                  FamilyMembersCache familyMembersCache,
                                                                  CollectionSortHelper collectionSortHelper,
                                                                  AggregationMetadataStoreProvider aggregationMetadataStoreProvider,
                                                                  HeroImageMetadataStoreProvider heroImageMetadataStoreProvider,
                                                                  LocationMetadataStoreProvider locationMetadataStoreProvider,
                                                                  Store<SearchKeyResponse, StoreSearchKey> searchKeyStore,
                                                                  AuthenticationManager authenticationManager, GroupsDAO groupsDAO) {
        switch (rowType) {
            case YourPhotos:
                return new YourPhotosHeroView(new GalleryHeroViewPresenter(context, dataManager));
            case Groups:
                return new GroupsHeroView(new GroupsHeroViewPresenter(groupsDAO, mediaItemDao));
            case FamilyPhotos:
                return new FamilyVaultHeroView(new GalleryHeroViewPresenter(context, dataManager));
            case Videos:
                // Videos always requests the YOURS content type.
                return new VideosHeroView(MediaItemGalleryPresenter.ContentType.YOURS, new GalleryHeroViewPresenter(context, dataManager));
            case Albums:
                return new TagHeroView(TagType.ALBUM, new TagHeroViewPresenter(context, dataManager, collectionSortHelper));
            case Folders:
                return new TagHeroView(TagType.FOLDER, new TagHeroViewPresenter(context, dataManager, collectionSortHelper));
            case People:
                return new SearchableContentHeroView(new PeopleHeroViewPresenter(context, dataManager, mediaItemDao,
                        familyMembersCache, aggregationMetadataStoreProvider, heroImageMetadataStoreProvider, searchKeyStore,
                        authenticationManager));
            case Places:
                return new SearchableContentHeroView(new PlacesHeroViewPresenter(context, dataManager,
                        mediaItemDao, familyMembersCache, authenticationManager, locationMetadataStoreProvider, searchKeyStore));
            case Favorites:
                return new FavoritesHeroView(new GalleryHeroViewPresenter(context, dataManager));
            default:
                // Reached for any row type outside the nine cases; a null rowType never gets here,
                // because switching on a null enum throws NullPointerException first.
                throw new IllegalArgumentException(String.format(
                        "Cannot find corresponding hero image view for this row type: %s", rowType.toString()));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The hero view is torn down here rather than kept; the null check covers a save after an
        // earlier save already cleared it.
        if (heroImageView != null) {
            heroImageView.destroy();
            heroImageView = null;
        }
        // The row type is saved even when the view was already gone, so a later onCreateView can
        // rebuild it; an enum value is Serializable.
        outState.putSerializable("ROW_TYPE", rowType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection must come first, because rebuildHeroImageView reads the injected dependency
        // fields.
        GalleryApplication.getTvAppComponent().inject(this);

        View fragmentView = inflater.inflate(R.layout.hero_image_layout, container, false);

        if (heroImageView == null) {
            // With no live hero view and no saved row type there is nothing to show, so the
            // fragment removes itself and returns the inflated but empty layout.
            if (savedInstanceState == null || savedInstanceState.get("ROW_TYPE") == null) {
                getActivity().getFragmentManager().beginTransaction().remove(this).commit();
                return fragmentView;
            } else {
                // Example: an Albums fragment saved and then recreated restores Albums here and
                // gets a new TagHeroView with the ALBUM tag type.
                rowType = (DashboardRow.RowType) savedInstanceState.get("ROW_TYPE");
                rebuildHeroImageView();
            }
        }
        // Reached with either the view from newInstance or the one just rebuilt, so heroImageView
        // is set at this point.
        heroImageView.showHeroImageView(fragmentView);
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view survived but the hero view was destroyed by onSaveInstanceState, so it is
        // rebuilt, reloaded and shown again here.
        if (heroImageView == null && rowType != null && getView() != null) {
            // rowType is null only when the fragment was never given a row, so nothing can be
            // rebuilt then.
            rebuildHeroImageView();
            heroImageView.showHeroImageView(getView());
        }
    }

    /**
     * Creates a fresh hero view for the current rowType, using the host activity as the context,
     * and wires this fragment as its listener again. It then starts loading, so the view shows
     * itself through onViewStateChanged when data arrives. rowType must be set and injection must
     * have run first.
     */
    private void rebuildHeroImageView() {
        heroImageView = getHeroImageViewForRowType(getActivity(), rowType, dataManager, mediaItemDao,
                familyMembersCache, collectionSortHelper, aggregationMetadataStoreProvider,
                heroImageMetadataStoreProvider, locationMetadataStoreProvider, searchKeyStore,
                authenticationManager, groupsDAO);
        heroImageView.setViewStateListener(this);
        heroImageView.loadHeroImageData();
    }

    @Override
    public void onDestroyView() {
        if (heroImageView != null) {
            // Hides the hero view before the framework drops the fragment's view; the hero view
            // object is kept, so adding the fragment again lets onCreateView show it.
            heroImageView.hideHeroImageView();
        }
        super.onDestroyView();
    }

    /**
     * Expects heroImageView to be set, so it belongs between newInstance or a rebuild and the next
     * save.
     */
    public void loadData() {
        heroImageView.loadHeroImageData();
    }

    /**
     * Destroys the hero view but leaves the field pointing at it.
     */
    public void cleanupData() {
        heroImageView.destroy();
    }

    @Override
    public void onViewStateChanged(ViewState viewState) {
        // DATA_LOADED shows the view inside the fragment's current root view; every other state
        // hides it.
        if (viewState == ViewState.DATA_LOADED) {
            heroImageView.showHeroImageView(getView());
        } else {
            heroImageView.hideHeroImageView();
        }
    }
}
