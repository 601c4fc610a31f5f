/*
 * Lists the members-injection entry points for the TV screens. Each method fills the @Inject
 * fields and methods of the object passed in. Dagger injects according to the declared parameter
 * type, so a subclass passed to a base-class overload receives only the members that the base
 * class and its supertypes declare. A new screen therefore needs its own inject method if it
 * declares injected members of its own.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.bueller.photos.activity.BaseGalleryPhotosActivity;
import com.amazon.bueller.photos.activity.BaseTagActivity;
import com.amazon.bueller.photos.activity.ColdBootActivity;
import com.amazon.bueller.photos.activity.DebugActivity;
import com.amazon.bueller.photos.activity.HomeActivity;
import com.amazon.bueller.photos.activity.LauncherActivity;
import com.amazon.bueller.photos.activity.ListGroupsActivity;
import com.amazon.bueller.photos.activity.PeopleActivity;
import com.amazon.bueller.photos.activity.PeopleDetailsActivity;
import com.amazon.bueller.photos.activity.PlaceDetailsActivity;
import com.amazon.bueller.photos.activity.PlacesActivity;
import com.amazon.bueller.photos.activity.SearchResultsPhotosActivity;
import com.amazon.bueller.photos.activity.ThisDayActivity;
import com.amazon.bueller.photos.activity.TvActivity;
import com.amazon.bueller.photos.activity.TvOnboardingActivity;
import com.amazon.bueller.photos.activity.TvSingleViewActivity;
import com.amazon.bueller.photos.activity.UpsellActivity;
import com.amazon.bueller.photos.activity.WhisperPlayActivity;
import com.amazon.gallery.framework.kindle.action.TvActionFactory;
import com.amazon.gallery.framework.ui.base.presenter.SearchResultsViewModel;
import com.amazon.gallery.thor.app.ui.menu.MediaItemTvMenu;

/**
 * Activity-level graph of the TV screens, built on top of TvAppComponent (see
 * DaggerTvActivityComponent).
 */
public interface TvActivityComponent {
    void inject(HomeActivity homeActivity);
    void inject(TvActivity tvActivity);
    void inject(ColdBootActivity coldBootActivity);
    void inject(BaseGalleryPhotosActivity baseGalleryPhotosActivity);
    void inject(PeopleDetailsActivity peopleDetailsActivity);
    void inject(PlaceDetailsActivity placeDetailsActivity);
    /**
     * Like the overload above, this injects only the members that BaseTagActivity and its
     * supertypes declare.
     */
    void inject(BaseTagActivity baseTagActivity);
    void inject(TvSingleViewActivity tvSingleViewActivity);
    void inject(WhisperPlayActivity whisperPlayActivity);
    /**
     * TvActivityModule creates TvActionFactory with new, so its injected fields are set only when
     * the instance is passed to this method.
     */
    void inject(TvActionFactory tvActionFactory);
    /**
     * Non-activity objects such as menus and view models are not constructed by this graph;
     * whoever creates them has to pass them in here to fill their fields.
     */
    void inject(MediaItemTvMenu mediaItemTvMenu);
    void inject(SearchResultsPhotosActivity searchResultsPhotosActivity);
    void inject(DebugActivity debugActivity);
    void inject(UpsellActivity upsellActivity);
    void inject(LauncherActivity launcherActivity);
    void inject(TvOnboardingActivity tvOnboardingActivity);
    void inject(PeopleActivity peopleActivity);
    void inject(PlacesActivity placesActivity);
    void inject(ThisDayActivity thisDayActivity);
    /**
     * The view model is injected from this activity-level graph, so it can receive the same
     * bindings as the TV activities.
     */
    void inject(SearchResultsViewModel searchResultsViewModel);
    void inject(ListGroupsActivity listGroupsActivity);
}
