/*
 * Extends AppComponent with TV-specific entry points of two kinds: void inject methods, which fill
 * the injectable members of an object the caller already created, and no-argument getters, which
 * return a fully built object from the graph. Callers such as activities, views, services and
 * dashboard rows hand themselves to the matching inject overload, typically before using their
 * injected fields. Because all inject methods share one name, Java picks the overload from the
 * argument's compile-time type, so passing a subclass through a supertype reference only injects
 * the members declared for that supertype.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.bueller.photos.whisperPlay.WhisperPlayServer;
import com.amazon.bueller.photos.service.AppUpgradeNotificationService;
import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.activity.BaseTagDetailsActivity;
import com.amazon.bueller.photos.activity.PhotosAppDisabledActivity;
import com.amazon.bueller.photos.activity.PhotosAppDisconnectedActivity;
import com.amazon.bueller.photos.activity.PhotosAppSettingsActivity;
import com.amazon.bueller.photos.activity.WhisperPlayConnectActivity;
import com.amazon.bueller.photos.metrics.FullScreenDialogFragmentMetricsHelper;
import com.amazon.bueller.photos.metrics.TakeoverActivityMetricsHelper;
import com.amazon.bueller.photos.metrics.TakeoverChooserMetricsHelper;
import com.amazon.bueller.photos.metrics.TvUpsellMetricsHelper;
import com.amazon.bueller.photos.settings.PhotosAppAccessibilityManager;
import com.amazon.gallery.framework.gallery.metrics.GridViewNavigationLoadTimeMetrics;
import com.amazon.gallery.framework.kindle.util.VoiceIntentBuilder;
import com.amazon.gallery.framework.preferences.PhotosAppDisablePreferences;
import com.amazon.gallery.framework.preferences.WhisperConnectPreferences;
import com.amazon.gallery.framework.ui.view.GalleryGridPhotoContentView;
import com.amazon.gallery.framework.ui.view.GroupsGridGalleryContentView;
import com.amazon.gallery.framework.ui.view.PeopleGridSearchableContentView;
import com.amazon.gallery.framework.ui.view.PhotoDisplayInfoProvider;
import com.amazon.gallery.framework.ui.view.PlacesGridSearchableContentView;
import com.amazon.gallery.framework.ui.view.SearchResultsGridPhotoContentView;
import com.amazon.gallery.framework.ui.view.TagGridGalleryContentView;
import com.amazon.gallery.thor.LegacyFiretvAppDataCleanupTask;
import com.amazon.gallery.thor.app.service.ThisDayRecommendationsService;
import com.amazon.gallery.thor.app.ui.widget.GroupsDashboardRow;
import com.amazon.gallery.thor.app.ui.widget.PeopleDashboardRow;
import com.amazon.gallery.thor.app.ui.widget.PlacesDashboardRow;
import com.amazon.gallery.thor.app.ui.widget.ThisDayDashboardRow;
import com.amazon.gallery.thor.app.ui.widget.heroimage.HeroViewFragment;

/**
 * Location to add any and all injections for TV related items.
 */
public interface TvAppComponent extends AppComponent {

    void inject(PhotosAppDisabledActivity photosAppDisabledActivity);

    void inject(PhotosAppDisconnectedActivity photosAppDisconnectedActivity);

    /**
     * This type is both injected in place here and built by the graph through
     * getPhotosAppDisablePreferences, so it can be obtained either way.
     */
    void inject(PhotosAppDisablePreferences photosAppDisablePreferences);

    void inject(GalleryGridPhotoContentView galleryGridPhotoContentView);

    void inject(SearchResultsGridPhotoContentView searchResultsGridPhotoContentView);

    void inject(PeopleGridSearchableContentView peopleGridSearchableContentView);

    void inject(GroupsGridGalleryContentView groupsGridGalleryContentView);

    void inject(PlacesGridSearchableContentView placesPhotoDetailsContentView);

    void inject(TagGridGalleryContentView tagGridGalleryContentView);

    void inject(PhotoDisplayInfoProvider photoDisplayInfoProvider);

    void inject(VoiceIntentBuilder voiceIntentBuilder);

    /**
     * Lets the Application object have its own members filled once it exists, since the framework
     * constructs it and not the graph.
     */
    void inject(GalleryApplication application);

    /**
     * The nested content view is injected separately from its enclosing dashboard row; calling
     * inject on the row does not fill the view.
     */
    void inject(PeopleDashboardRow.PeopleRowContentView peopleRowContentView);

    /**
     * Getter entries like this return a graph-built object on demand rather than injecting into an
     * existing one.
     */
    GridViewNavigationLoadTimeMetrics getGridViewNavigationLoadTimeMetrics();

    FullScreenDialogFragmentMetricsHelper getFullScreenDialogFragmentMetricsHelper();

    TakeoverActivityMetricsHelper getTakeoverActivityMetricsHelper();

    TakeoverChooserMetricsHelper getTakeoverChooserMetricsHelper();

    /**
     * Returns a newly resolved instance from the graph, distinct from an instance a caller created
     * and passed to the inject overload above.
     */
    PhotosAppDisablePreferences getPhotosAppDisablePreferences();

    void inject(PlacesDashboardRow.PlacesRowContentView placesRowContentView);

    /**
     * WhisperConnectPreferences is also produced by TvApplicationModule, so this overload serves
     * instances created outside the graph.
     */
    void inject(WhisperConnectPreferences whisperplayConnectPreferences);

    void inject(ThisDayDashboardRow.ThisDayRowContentView thisDayRowContentView);

    /**
     * Row and row content view each have their own overload; callers needing both must inject
     * both.
     */
    void inject(ThisDayDashboardRow thisDayDashboardRow);

    void inject(LegacyFiretvAppDataCleanupTask legacyFiretvAppDataCleanupTask);

    void inject(PhotosAppSettingsActivity photosAppSettingsActivity);

    void inject(PhotosAppAccessibilityManager photosAppAccessibilityManager);

    void inject(WhisperPlayServer whisperPlayServer);

    void inject(WhisperPlayConnectActivity whisperPlayConnectActivity);

    void inject(AppUpgradeNotificationService appUpgradeNotificationService);

    void inject(GroupsDashboardRow.GroupsRowContentView groupsRowContentView);

    void inject(GroupsDashboardRow groupsDashboardRow);

    void inject(HeroViewFragment heroViewFragment);

    void inject(ThisDayRecommendationsService thisDayRecommendationsService);

    /**
     * The getter name differs from its return type, TvUpsellMetricsHelper; search by type when
     * looking for its uses.
     */
    TvUpsellMetricsHelper getTvUpsellMetrics();

    /**
     * Targets a nested presenter type, so the presenter must be passed with that static type for
     * this overload to be chosen.
     */
    void inject(BaseTagDetailsActivity.TagLoadPresenter activityTagLoadPresenter);
}
